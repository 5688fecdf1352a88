package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;

/**
 * Makes the executor of a shell command, passing it the shell. The shell may be null when only
 * the help is built; the executor is made only when the command runs.
 */
public class FSExecutorProvider extends CliExecutorProvider<FSBaseCommandExecutor> {

	@SuppressWarnings("unchecked")
	public FSExecutorProvider(FSShell shell, Class<? extends FSBaseCommandExecutor> executorClass) {
		// The cast only widens the static type. Every class passed extends FSBaseCommandExecutor,
		// so the executors made are still of that type.
		super((Class<FSBaseCommandExecutor>) executorClass, FSShell.class, shell);
	}
}
