/*
 * Disables a service policy using exactly the arguments built by AbstractServicePolicyCommand's
 * validate.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Disable service policy
 *
 */
public class DisableServicePolicy extends AbstractServicePolicyCommand {
	
	public DisableServicePolicy(WLSTShell wlst) {
		super(wlst);
	}
}
