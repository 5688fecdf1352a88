/*
 * Adds the policy URI list to the service argument mapping for the policy attach, enable, disable
 * and detach commands.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Service Command base for most of the service policy attach,enable,disable,detach command
 *
 */
public abstract class AbstractServicePolicyCommand extends AbstractServiceCommand {
	public AbstractServicePolicyCommand(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		super.validate();
		List<String> policyuri = CloudUtil.parseString(command.getArgValue("policyuri"));
		// The WLST name here is the plural policyURIs, whereas the client side uses policyURI. The
		// list is joined inside brackets the same way, and no subject type is set.
		CommonUtils.setArg(cmd, "policyURIs", CloudUtil.getSeparatedListOfString(policyuri, "[", "]", true, ","));
	}
	
}
