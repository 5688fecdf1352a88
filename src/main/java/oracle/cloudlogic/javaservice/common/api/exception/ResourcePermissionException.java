package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The resource may not be accessed, for example because it lies outside the allowed folder.
 */
public class ResourcePermissionException extends ServiceResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * A null message, so the command line writes its own text from type and name.
	 */
	public ResourcePermissionException(String resourceType, String resourceName) {
		super(resourceType, resourceName);
	}

	public ResourcePermissionException(String resourceType, String resourceName, String message) {
		super(resourceType, resourceName, message);
	}

	/**
	 * A copy of src with a new message; src becomes the cause.
	 */
	public ResourcePermissionException(ServiceResourceException src, String message) {
		// src may be any ServiceResourceException. The copy is a permission failure with src's
		// type and name, and src as its cause.
		super(src, message);
	}
}
