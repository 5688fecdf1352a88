/*
 * Prints the count of applications from the application service, then each application name, then
 * runs an empty WLST command.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.api.service.ApplicationService;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.ApplicationType;
import oracle.cloudlogic.javaservice.types.CommandType;

public class ListApplications extends AbstractWLSTCommand {
	public ListApplications(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void execute() throws Exception {
		ApplicationService app = shell
				.getServiceManager().getService(ApplicationService.class);
		List<ApplicationType> list = app.listApplications();
		Logger.getDEFAULT().printlnInfo( "Listing " + list.size() + " applications.\n");
		for (ApplicationType a : list) {
			Logger.getDEFAULT().println(a.getName() );
		}
		// Sends an empty CommandType after the output, as the other WLST-shell commands here do.
		shell.getWLST().executeWLSTCommand(new CommandType());		
	}

}
