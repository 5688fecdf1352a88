package oracle.cloudlogic.javaservice.common.clibase.executor;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

/**
 * Runs one command: it receives the parsed command line, checks it, then does the work.
 */
public interface CliExecutor {

	public void setCommandLine(CommandLine commandLine);

	/**
	 * Throws CliException when the command line cannot run as given.
	 */
	public void validate() throws CliException;

	public void execute() throws Exception;
}
