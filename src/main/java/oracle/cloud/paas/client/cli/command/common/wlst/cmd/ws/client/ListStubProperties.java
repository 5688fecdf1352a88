/*
 * Lists client stub properties using only the module, client type, service reference and port
 * arguments from AbstractClientCommand.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * List client stub properties
 *
 */
public class ListStubProperties extends AbstractClientCommand {

	public ListStubProperties(WLSTShell wlst) {
		super(wlst);
	}

}
