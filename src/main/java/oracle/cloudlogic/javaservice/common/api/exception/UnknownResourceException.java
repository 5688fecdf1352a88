package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The resource does not exist.
 */
public class UnknownResourceException extends ServiceResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * A null message, so the command line writes its own text from type and name.
	 */
	public UnknownResourceException(String resourceType, String resourceName) {
		super(resourceType, resourceName);
	}

	public UnknownResourceException(String resourceType, String resourceName, String message) {
		super(resourceType, resourceName, message);
	}

	/**
	 * A copy of src with a new message; src becomes the cause.
	 */
	public UnknownResourceException(ServiceResourceException src, String message) {
		// Takes any ServiceResourceException, so another kind of failure can be raised again as
		// unknown, keeping its type and name.
		super(src, message);
	}
}
