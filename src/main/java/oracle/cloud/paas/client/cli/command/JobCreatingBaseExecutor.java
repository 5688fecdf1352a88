/*
 * Wraps an application command's createJob. When the service reports the resource as busy, it
 * saves the blocking job for getActiveJob and rethrows the exception.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Job;

public abstract class JobCreatingBaseExecutor extends JobBaseExecutor {

  protected Job activeJob;


  @Override
  public Job getActiveJob(){
    return activeJob;
  }

  public abstract void createJob(ApplicationManager client) throws Exception;

  @Override
  public void invoke(final ApplicationManager client) throws Exception {
      try{
          createJob(client);
      }catch(ResourceBusyException rbe){
          // Saved before rethrowing so that callers catching the exception can still query
          // getActiveJob.
          this.activeJob = rbe.getActiveJob();
          throw rbe;
      }
  }

}
