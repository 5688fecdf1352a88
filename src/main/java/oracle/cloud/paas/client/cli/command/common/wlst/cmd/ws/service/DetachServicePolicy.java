/*
 * Detaches a service policy using exactly the arguments built by AbstractServicePolicyCommand's
 * validate.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Detach service policy
 *
 */
public class DetachServicePolicy extends AbstractServicePolicyCommand {
	
	public DetachServicePolicy(WLSTShell wlst) {
		super(wlst);
	}
}
