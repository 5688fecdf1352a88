/*
 * Sets override properties on a service policy: besides the service base arguments, it passes one
 * policy URI and the override properties converted into WLST form.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Set service policy override properties
 *
 */
public class SetServicePolicyOverride extends AbstractServiceCommand {

	public SetServicePolicyOverride(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		super.validate();
		String configs = command.getArgValue("overrideprops");
		// Unlike the policy commands, the URI is passed as given, not parsed into a bracketed
		// list.
		CommonUtils.setArg(cmd, "policyURI",  command.getArgValue("policyuri"));
		// The raw overrideprops text is converted by the static helper in SetServiceConfiguration
		// rather than by its own parsing.
		CommonUtils.setArg(cmd, "properties", SetServiceConfiguration.propertiesToWLSTArg(configs));
	}
	
}
