/*
 * Copies one path to another in the shell's file system and passes along a recursive flag.
 * validate checks for exactly two extra arguments and reads the flag, so it must run before
 * execute0 or recursive stays false.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Copy extends FSLocalRunnableCommand {
	public Copy(FSShell fs) {
		super(fs);
	}

	boolean recursive = false;

	@Override
	public void validate() throws CliException {
		super.validate();
		if (command.getExtraArgs().size() != 2) {
			throw new CliException("Invalid command format. Please specify in the right format. E.g) " + command.getCommandName() + " <source file> <destination file>");
		}
		recursive = command.getValueAsBoolean("recursive");
	}

	@Override
	public void execute0() throws Exception {
		// The order is fixed: the first argument is the source and the second is the destination.
		String source = command.getExtraArgs().get(0);
		String dest = command.getExtraArgs().get(1);
		fs.copy(source, dest, recursive);
	}

}
