/*
 * Attaches a service policy; its validate override only delegates to the parent, so its arguments
 * match those of the other service policy commands.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

/**
 * Attach service policy 
 *
 */
public class AttachServicePolicy extends AbstractServicePolicyCommand {

	public AttachServicePolicy(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
	}
}
