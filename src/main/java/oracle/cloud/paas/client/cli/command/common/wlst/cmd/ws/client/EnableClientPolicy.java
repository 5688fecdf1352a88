/*
 * Enables a client policy; its arguments come entirely from AbstractClientPolicyCommand's
 * validate, unchanged here.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Enable Web Service Client Policy
 *
 */
public class EnableClientPolicy extends AbstractClientPolicyCommand {
	
	public EnableClientPolicy(WLSTShell wlst) {
		super(wlst);
	}
}
