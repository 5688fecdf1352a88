package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

/**
 * Base for the shell commands that take -local: with it, the command works on the local file
 * system of the shell instead of the remote one.
 */
public abstract class FSLocalRunnableCommand extends FSBaseCommandExecutor {

	public FSLocalRunnableCommand(FSShell shell) {
		super(shell);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		// Switching fs here also points the inherited exists/isDir/isFile at the local side.
		if (command.getValueAsBoolean("local")) {
			// Without -local, fs stays as the base class left it. With it, the shell's local file
			// system is used for the rest of this command.
			fs = shell.getLocalfs();
		}
	}
}
