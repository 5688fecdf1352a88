package oracle.cloudlogic.javaservice.common.clibase.executor;

/**
 * A command that asks the user to confirm before it runs, unless its force argument is given.
 */
public interface ConfirmableExecutor {

	/**
	 * The argument that skips the confirmation.
	 */
	public String getForceArgumentName();

	public String getConfirmMessage();
}
