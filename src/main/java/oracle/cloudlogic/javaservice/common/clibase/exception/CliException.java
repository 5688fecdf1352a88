package oracle.cloudlogic.javaservice.common.clibase.exception;

/**
 * A command that cannot run as given: a missing or wrong argument, or a failed validation.
 */
public class CliException extends Exception {

	private static final long serialVersionUID = 1L;

	public CliException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause so the underlying failure can be found, as with CloudUtil.getCause.
	 */
	public CliException(String message, Throwable cause) {
		super(message, cause);
	}
}
