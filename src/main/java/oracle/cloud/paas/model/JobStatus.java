package oracle.cloud.paas.model;

/**
 * The status of a job. A job is NEW until it starts, RUNNING while it works, and ends COMPLETE or
 * FAILED.
 */
public enum JobStatus {
	NEW,
	RUNNING,
	/**
	 * COMPLETE and FAILED are the end states.
	 */
	COMPLETE,
	FAILED
}
