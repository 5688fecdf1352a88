package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.model.Job;

/**
 * Base for application commands that start a job; the job the service returned is kept in
 * createdJob.
 */
public abstract class ApplicationJobBaseExecutor extends JobCreatingBaseExecutor {

  protected Job createdJob = null;

  @Override
  public Job getCreatedJob() {
    return createdJob;
  }
}
