/*
 * Library counterpart of the job-creating base. invoke delegates to the subclass's createJob. On
 * ResourceBusyException it saves the busy resource's active job for getActiveJob and rethrows.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Job;

public abstract class LibraryJobBaseExecutor extends LibraryBaseExecutor
  implements JobProvider {

  /**
   * Stays null until a subclass assigns it after creating a job.
   */
  protected Job createdJob = null;
  protected Job activeJob;

  @Override
  public Job getCreatedJob() {
    return createdJob;
  }

  @Override
  public Job getActiveJob(){
    return activeJob;
  }

  @Override
  public abstract void createJob(LibraryManager client) throws Exception;

  @Override
  public void invoke(final LibraryManager client) throws Exception {
      try{
          this.createJob(client);
      }catch(ResourceBusyException rbe){
          // Saved before the rethrow so that the caller can still read it after catching.
          this.activeJob = rbe.getActiveJob();
          throw rbe;
      }
  }

}
