/*
 * Detaches a client policy; its arguments come entirely from AbstractClientPolicyCommand's
 * validate, unchanged here.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Detach Web Service Client Policy
 *
 */
public class DetachClientPolicy extends AbstractClientPolicyCommand {

	public DetachClientPolicy(WLSTShell wlst) {
		super(wlst);
	}
}
