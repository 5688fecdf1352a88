/*
 * Creates each directory named in the extra arguments, in order, through the shell's file system.
 * validate rejects an empty list with a usage message, and an exception on one name stops the
 * names after it.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Mkdir extends FSLocalRunnableCommand {
	public Mkdir(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();

		if (command.getExtraArgs().isEmpty()) {
			throw new CliException("directory must be specified. E.g)" + command.getCommandName() + " <dirname>");
		}

	}

	@Override
	public void execute0() throws Exception {
		for (String d : command.getExtraArgs()) {
			fs.mkdir(d);
		}
	}

}
