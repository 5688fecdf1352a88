/*
 * Prints the shell's user name to the default logger. It takes no arguments and does not override
 * validate.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class Who extends FSBaseCommandExecutor {
	public Who(FSShell fs) {
		super(fs);
	}

	@Override
	public void execute0() throws Exception {
		Logger.getDEFAULT().println(shell.getUserName());
	}

}
