package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The given URL is not the administration URL of the service.
 */
public class NotAServiceUrlException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike ServiceNotAvailableException, here the URL is wrong rather than the service
	 * unreachable.
	 */
	public NotAServiceUrlException(String message) {
		super(message);
	}
}
