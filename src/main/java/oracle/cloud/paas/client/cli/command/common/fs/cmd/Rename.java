/*
 * Renames one path to another in the shell's file system and passes the force flag read in
 * validate straight to fs.rename. execute0 relies on validate's check for exactly two arguments,
 * because with fewer arguments get(1) would throw.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Rename extends FSLocalRunnableCommand {
	public Rename(FSShell fs) {
		super(fs);
	}

	boolean force = false;

	@Override
	public void validate() throws CliException {
		super.validate();
		if (command.getExtraArgs().size() != 2) {
			throw new CliException("Invalid command format. Please specify in the right format. E.g) " + command.getCommandName() + " <old path> <new path>");
		}
		force = command.getValueAsBoolean("force");
	}

	@Override
	public void execute0() throws Exception {
		String source = command.getExtraArgs().get(0);
		String dest = command.getExtraArgs().get(1);
		fs.rename(source, dest, force);
	}

}
