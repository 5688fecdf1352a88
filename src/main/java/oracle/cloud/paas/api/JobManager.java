package oracle.cloud.paas.api;

import java.io.OutputStream;
import java.util.List;

import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Log;

/**
 * Job operations shared by the managers. Failures are reported as the unchecked
 * oracle.cloud.paas.exception.ManagerException.
 */
public interface JobManager {

	/**
	 * The job with this id, with its current status.
	 */
	public Job describeJob(String jobId);

	/**
	 * The jobs that match the query, in a list the caller may sort.
	 */
	public List<Job> listJobs(JobQuery query);

	/**
	 * The logs attached to a job, in a list the caller may sort.
	 */
	public List<Log> listJobLogs(String jobId);

	/**
	 * Copies the content of the named log of a job into out. The stream is not closed.
	 */
	public void fetchJobLog(String jobId, String logName, OutputStream out);
}
