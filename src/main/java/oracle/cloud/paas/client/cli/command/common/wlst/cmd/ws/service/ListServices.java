/*
 * Lists web services across applications through AllApplicationsBase, adding a detail flag taken
 * from the verbose option.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.AllApplicationsBase;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * List Web Services
 *
 */
public class ListServices extends AllApplicationsBase {

	public ListServices(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException {
		// Unlike ListClients, the detail flag is set before the base validation, so it is already
		// present when that validation runs.
		CommonUtils.setArg(cmd, "detail", String.valueOf(command.getValueAsBoolean("verbose")));
		super.validate();
	}
}
