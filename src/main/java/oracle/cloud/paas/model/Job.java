package oracle.cloud.paas.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A job the service runs for an operation (deploy, start, restart, ...) on a service instance or
 * one of its applications. The status is never null: a new job is NEW.
 */
public class Job implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jobId = null;
	/**
	 * Starts at NEW, and setStatus maps null to NEW, so getStatus never returns null.
	 */
	private JobStatus status = JobStatus.NEW;
	private String groupName = null;
	private String instanceName = null;
	private String applicationName = null;
	/**
	 * A free-form operation name such as deploy or start; it is not checked here.
	 */
	private String operation = null;
	/**
	 * The dates are null until set. Date objects are stored and returned as given, so changing one
	 * changes the job.
	 */
	private Date startedOn = null;
	private Date endedOn = null;
	private Date updatedOn = null;

	public Job() {
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public JobStatus getStatus() {
		return status;
	}

	public void setStatus(JobStatus status) {
		this.status = (status == null ? JobStatus.NEW : status);
	}

	/**
	 * The identity domain of the job.
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Date getStartedOn() {
		return startedOn;
	}

	public void setStartedOn(Date startedOn) {
		this.startedOn = startedOn;
	}

	public Date getEndedOn() {
		return endedOn;
	}

	public void setEndedOn(Date endedOn) {
		this.endedOn = endedOn;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}
}
