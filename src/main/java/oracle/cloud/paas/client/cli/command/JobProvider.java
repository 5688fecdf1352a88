/*
 * Lets callers read the job a command created and any blocking job.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.model.Job;

public interface JobProvider {

  public Job getCreatedJob();

  public Job getActiveJob();
}
