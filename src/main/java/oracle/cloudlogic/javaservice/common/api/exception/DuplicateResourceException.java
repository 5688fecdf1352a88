package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The resource already exists.
 */
public class DuplicateResourceException extends ServiceResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * A null message, so the command line writes its own text from type and name.
	 */
	public DuplicateResourceException(String resourceType, String resourceName) {
		super(resourceType, resourceName);
	}

	/**
	 * A non-null message is shown as it is instead of the built text.
	 */
	public DuplicateResourceException(String resourceType, String resourceName, String message) {
		super(resourceType, resourceName, message);
	}

	/**
	 * A copy of src with a new message; src becomes the cause.
	 */
	public DuplicateResourceException(ServiceResourceException src, String message) {
		// Keeps src's resource type and name; only the message changes.
		super(src, message);
	}
}
