package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * The user name or password was not accepted.
 */
public class AuthenticationException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; the user name is not kept.
	 */
	public AuthenticationException(String message) {
		super(message);
	}
}
