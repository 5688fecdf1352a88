package oracle.cloudlogic.javaservice.common.clibase.exception;

/**
 * Ends a command with the given process exit code.
 */
public class CliExitCodeException extends CliException {

	private static final long serialVersionUID = 1L;

	private int exitCode;

	/**
	 * As a CliException, it is caught wherever one is, and it still carries the code.
	 */
	public CliExitCodeException(int exitCode, String message, Throwable cause) {
		super(message, cause);
		this.exitCode = exitCode;
	}

	public int getExitCode() {
		return exitCode;
	}
}
