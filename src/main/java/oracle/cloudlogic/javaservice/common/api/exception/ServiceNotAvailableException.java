package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The service cannot be reached or is not running.
 */
public class ServiceNotAvailableException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Also used for malformed admin URLs, which fail before any connection is made.
	 */
	public ServiceNotAvailableException(String message) {
		super(message);
	}
}
