/*
 * Changes the shell's current directory. With no argument it calls the no-argument cd; otherwise
 * only the first extra argument is passed on, and any further arguments are ignored.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Cd extends FSLocalRunnableCommand {
	public Cd(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
	}

	@Override
	public void execute0() throws Exception {
		if (command.getExtraArgs().isEmpty()) {
			fs.cd();
		} else {
			fs.cd(command.getExtraArgs().get(0));
		}
	}

}
