/*
 * Restarts one application by stopping it and then starting it in the active state, logging before
 * each step.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.api.service.ApplicationService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.AppStatus;
import oracle.cloudlogic.javaservice.types.CommandType;

public class RestartApplication extends AbstractWLSTCommand {
	public RestartApplication(WLSTShell wlst) {
		super(wlst);
	}

	/**
	 * Read from the "application" option; validate reads only this option and does not call
	 * super.validate().
	 */
	String appName = null;
	@Override
	public void validate() throws CliException {
		appName=command.getArgValue("application");
	}
	@Override
	public void execute() throws Exception {
		ApplicationService res = shell
				.getServiceManager().getService(ApplicationService.class);
		
		Logger.getDEFAULT().printlnInfo("Stopping the application " + appName);
		// Stop runs before start, so if stopping throws, no start is attempted.
		res.stopApplication(appName);
		Logger.getDEFAULT().printlnInfo("Starting the application " + appName);
		res.startApplication(appName, AppStatus.STATE_ACTIVE);
		shell.getWLST().executeWLSTCommand(new CommandType());		
	}

}
