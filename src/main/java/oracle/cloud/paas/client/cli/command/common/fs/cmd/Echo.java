/*
 * Writes each extra argument to the default logger followed by a space, then ends the line.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class Echo extends FSBaseCommandExecutor {
	public Echo(FSShell fs) {
		super(fs);
	}

	@Override
	public void execute0() throws Exception {
		for (String s : command.getExtraArgs()) {
			Logger.getDEFAULT().print(s + " ");
		}
		// Runs even with no arguments, so a bare echo prints an empty line.
		Logger.getDEFAULT().println();
	}
}
