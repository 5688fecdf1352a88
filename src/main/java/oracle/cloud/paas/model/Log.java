/*
 * Carries the name, last-modified date and content type of one job log as a serializable bean
 * whose fields start null and take setter values unchecked.
 */
package oracle.cloud.paas.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A log file attached to a job.
 */
public class Log implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name = null;
	private Date lastModified = null;
	private String contentType = null;

	public Log() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Stores the caller's Date object itself, not a copy.
	 */
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
