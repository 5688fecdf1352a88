package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The resource is in use by another operation.
 */
public class ResourceBusyException extends ServiceResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * A null message, so the command line writes its own text from type and name.
	 */
	public ResourceBusyException(String resourceType, String resourceName) {
		super(resourceType, resourceName);
	}

	public ResourceBusyException(String resourceType, String resourceName, String message) {
		super(resourceType, resourceName, message);
	}

	/**
	 * A copy of src with a new message; src becomes the cause.
	 */
	public ResourceBusyException(ResourceBusyException src, String message) {
		// Unlike the sibling classes, src must itself be a ResourceBusyException, so the copy
		// keeps the busy kind.
		super(src, message);
	}
}
