package oracle.cloud.paas.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A service instance of an identity domain, with its state, its size and its associations to other
 * instances. The list of associations is never null.
 */
public class ServiceInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceName = null;
	/**
	 * state and size are plain strings as the service reports them, not enums; both are null until
	 * set.
	 */
	private String state = null;
	private String size = null;
	private List<Association> associations = new ArrayList<Association>();

	public ServiceInstance() {
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public List<Association> getAssociations() {
		return associations;
	}

	public void setAssociations(List<Association> associations) {
		// Null becomes a new empty list. A given list is kept, not copied, and getAssociations
		// returns that same list.
		this.associations = (associations == null ? new ArrayList<Association>() : associations);
	}
}
