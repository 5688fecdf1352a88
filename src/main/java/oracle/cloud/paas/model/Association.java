package oracle.cloud.paas.model;

import java.io.Serializable;

/**
 * A link from a service instance to another service instance, for example its database.
 */
public class Association implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields stay null until set. An association names its target only by type and instance
	 * name.
	 */
	private ServiceType targetServiceType = null;
	private String targetInstanceName = null;

	public Association() {
	}

	public ServiceType getTargetServiceType() {
		return targetServiceType;
	}

	public void setTargetServiceType(ServiceType targetServiceType) {
		this.targetServiceType = targetServiceType;
	}

	public String getTargetInstanceName() {
		return targetInstanceName;
	}

	public void setTargetInstanceName(String targetInstanceName) {
		this.targetInstanceName = targetInstanceName;
	}
}
