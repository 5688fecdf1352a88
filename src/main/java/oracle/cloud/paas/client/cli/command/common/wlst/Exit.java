package oracle.cloud.paas.client.cli.command.common.wlst;

import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;

/**
 * Ends the shell once the current command line has run. With -retain the session stays open on
 * the service, to be attached again by the next shell; without it the shell closes the session.
 */
public class Exit extends AbstractWLSTCommand {
	public Exit(WLSTShell wlst) {
		super(wlst);
	}

	/**
	 * Sends nothing to the session: the shell goes offline and ends the session itself.
	 */
	@Override
	public void execute() throws Exception {
		// Assigned on every exit, so a -retain given to an earlier exit does not carry over.
		shell.retainonexit = command.getValueAsBoolean("retain");
		shell.exit = true;
	}
}
