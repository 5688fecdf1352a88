package oracle.cloud.paas.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An application installed in a service instance. The state is never null (a new application is
 * STATE_NEW) and the list of URLs, one per web module, is never null.
 */
public class Application implements Serializable {

	private static final long serialVersionUID = 1L;

	private String applicationName = null;
	/**
	 * Starts at STATE_NEW, and setState falls back to it, so getState never returns null.
	 */
	private ApplicationState state = ApplicationState.STATE_NEW;
	/**
	 * getApplicationUrls returns this list itself, so callers that change it change the
	 * application.
	 */
	private List<String> applicationUrls = new ArrayList<String>();
	/**
	 * Unlike state, type has no default and stays null until set.
	 */
	private ApplicationType type = null;
	private String groupName = null;
	private String instanceName = null;

	public Application() {
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public ApplicationState getState() {
		return state;
	}

	public void setState(ApplicationState state) {
		// A null state resets to STATE_NEW rather than being stored.
		this.state = (state == null ? ApplicationState.STATE_NEW : state);
	}

	public List<String> getApplicationUrls() {
		return applicationUrls;
	}

	public void setApplicationUrls(List<String> applicationUrls) {
		// The given list is kept, not copied; null becomes a new empty list.
		this.applicationUrls = (applicationUrls == null ? new ArrayList<String>() : applicationUrls);
	}

	public ApplicationType getType() {
		return type;
	}

	public void setType(ApplicationType type) {
		this.type = type;
	}

	/**
	 * The identity domain of the application.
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
}
