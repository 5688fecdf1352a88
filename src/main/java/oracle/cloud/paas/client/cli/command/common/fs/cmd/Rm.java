/*
 * Deletes each path given as an extra argument, in order, and passes the force flag read in
 * validate to every fs.delete call. An empty argument list is rejected before anything runs, and
 * an exception on one path leaves the later paths untouched.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Rm extends FSLocalRunnableCommand {
	public Rm(FSShell fs) {
		super(fs);
	}

	boolean force = false;

	@Override
	public void validate() throws CliException {
		super.validate();

		if (command.getExtraArgs().isEmpty()) {
			throw new CliException("path must be specified. E.g)" + command.getCommandName() + " <path>");
		}
		force = command.getValueAsBoolean("force");
	}

	@Override
	public void execute0() throws Exception {
		for (String d : command.getExtraArgs()) {
			fs.delete(d, force);
		}
	}

}
