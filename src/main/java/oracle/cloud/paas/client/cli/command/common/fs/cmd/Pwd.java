/*
 * Prints the file-system shell's current location; extra arguments only produce a warning.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class Pwd extends FSLocalRunnableCommand {
	public Pwd(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		// Validation does not fail on extra arguments, so execute0 still runs.
		if (!command.getExtraArgs().isEmpty()) {
			Logger.getDEFAULT().printlnWarning("Arguments Ignored");
		}
	}

	@Override
	public void execute0() throws Exception {
		Logger.getDEFAULT().println(fs.pwd());
	}
}
