package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Ends the shell once the current command line has run.
 */
public class Exit extends FSBaseCommandExecutor {
	public Exit(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		if (!command.getExtraArgs().isEmpty()) {
			Logger.getDEFAULT().printlnWarning("Arguments Ignored");
		}
	}

	@Override
	public void execute0() throws Exception {
		shell.exit = true;
	}
}
