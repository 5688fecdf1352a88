/*
 * Attaches a client policy; its arguments come entirely from AbstractClientPolicyCommand's
 * validate, unchanged here.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Attach Web Service Client Policy
 *
 */
public class AttachClientPolicy extends AbstractClientPolicyCommand {

	public AttachClientPolicy(WLSTShell wlst) {
		super(wlst);
	}
}
