/*
 * Disables a client policy; its arguments come entirely from AbstractClientPolicyCommand's
 * validate, unchanged here.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Disable Web Service Client Policy
 *
 */
public class DisableClientPolicy extends AbstractClientPolicyCommand {
   
	public DisableClientPolicy(WLSTShell wlst) {
		super(wlst);
	}
}
