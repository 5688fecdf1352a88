package oracle.cloud.paas.client.cli.command.common.wlst;

import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;

/**
 * Makes the executor of a config-shell command, passing it the shell. The shell may be null when
 * only the help is built; the executor is made only when the command runs.
 */
public class WLSTExecutorProvider<T extends AbstractWLSTCommand> extends CliExecutorProvider<T> {

	/**
	 * Typed by T, so no unchecked cast is needed. Executor classes take the shell in their
	 * constructor, as Exit does.
	 */
	public WLSTExecutorProvider(WLSTShell shell, Class<T> executorClass) {
		super(executorClass, WLSTShell.class, shell);
	}
}
