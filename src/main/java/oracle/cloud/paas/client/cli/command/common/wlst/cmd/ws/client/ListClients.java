/*
 * Lists web service clients across applications, reusing AllApplicationsBase validation and adding
 * a detail flag.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.AllApplicationsBase;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * List Web Services clients
 *
 */
public class ListClients extends AllApplicationsBase {

	public ListClients(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		// The verbose option becomes the string "true" or "false" for the WLST detail argument,
		// set only after the base validation succeeds.
		CommonUtils.setArg(cmd, "detail", String.valueOf(command.getValueAsBoolean("verbose")));
	}
}
