package oracle.cloud.paas.client.cli.command.common.fs;

/**
 * Ends the shell once the current command line has run.
 */
public class Exit extends FSBaseCommandExecutor {
	public Exit(FSShell fs) {
		super(fs);
	}

	@Override
	public void execute0() throws Exception {
		// Only sets the flag; nothing is closed here.
		shell.exit = true;
	}
}
