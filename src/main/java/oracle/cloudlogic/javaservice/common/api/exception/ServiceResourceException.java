package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * Failure about one resource, named by its type (such as "file", "certificate" or
 * "credential") and its name. Created with a null message, the command line builds a localized
 * message from the type and name; created with a message, that message is shown as it is.
 */
public class ServiceResourceException extends ServiceException {

	private static final long serialVersionUID = 1L;

	private String resourceType;
	private String resourceName;

	/**
	 * A null message, so the command line writes its own text from type and name.
	 */
	public ServiceResourceException(String resourceType, String resourceName) {
		// The null message is what tells the command line to build its own text.
		this(resourceType, resourceName, null);
	}

	public ServiceResourceException(String resourceType, String resourceName, String message) {
		super(message);
		this.resourceType = resourceType;
		this.resourceName = resourceName;
	}

	/**
	 * A copy of src with a new message; src becomes the cause.
	 */
	protected ServiceResourceException(ServiceResourceException src, String message) {
		// src becomes the cause, so its own message stays reachable through getCause.
		super(message, src);
		// A null src throws NullPointerException here.
		this.resourceType = src.getResourceType();
		this.resourceName = src.getResourceName();
	}

	public String getResourceType() {
		return resourceType;
	}

	public String getResourceName() {
		return resourceName;
	}
}
