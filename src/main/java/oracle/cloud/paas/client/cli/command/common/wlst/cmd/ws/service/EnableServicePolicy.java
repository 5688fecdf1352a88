/*
 * Enables a service policy using exactly the arguments built by AbstractServicePolicyCommand's
 * validate.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

/**
 * Enable service policy
 *
 */
public class EnableServicePolicy extends AbstractServicePolicyCommand {
	
	public EnableServicePolicy(WLSTShell wlst) {
		super(wlst);
	}
}
