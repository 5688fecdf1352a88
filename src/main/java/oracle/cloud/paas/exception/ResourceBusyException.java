package oracle.cloud.paas.exception;

import oracle.cloud.paas.model.Job;

/**
 * Thrown when an operation is refused because another job is still working on the same resource;
 * carries that job.
 */
public class ResourceBusyException extends ManagerException {

	private static final long serialVersionUID = 1L;

	/**
	 * Final and set only by the constructor; null when the service named no job.
	 */
	private final Job activeJob;

	public ResourceBusyException(String message, Job activeJob) {
		super(message);
		this.activeJob = activeJob;
	}

	/**
	 * The job that holds the resource, or null when the service did not tell.
	 */
	public Job getActiveJob() {
		return activeJob;
	}
}
