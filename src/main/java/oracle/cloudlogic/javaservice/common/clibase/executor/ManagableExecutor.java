package oracle.cloudlogic.javaservice.common.clibase.executor;

/**
 * An object that can be driven by a managing program (a UI) rather than by the command line.
 */
public interface ManagableExecutor {

	/**
	 * Called before a managing program drives the object instead of the command line.
	 */
	public void prepareToBeManaged();
}
