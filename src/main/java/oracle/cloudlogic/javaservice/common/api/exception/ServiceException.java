package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * Failure reported by a service.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	/**
	 * Used by the resource exceptions' copy constructors, which pass the original exception as the
	 * cause.
	 */
	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Moves the service's detail messages into the cause chain. The service's messages reach
	 * the client inside this exception and its causes, so none is left to move.
	 */
	public void translateMessagesIntoCause() {
	}
}
