/*
 * Base for application commands that hold a job, exposed through getJob.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.model.Job;

public abstract class JobBaseExecutor extends ApplicationBaseExecutor
  implements JobProvider {

  protected Job job = null;

  public Job getJob() {
    return job;
  }
}
