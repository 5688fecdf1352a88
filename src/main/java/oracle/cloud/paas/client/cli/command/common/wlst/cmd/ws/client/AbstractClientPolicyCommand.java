/*
 * Extends the client argument mapping for the policy attach, enable, disable and detach commands
 * by adding a policy URI list and a fixed subject type.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Client Command base for most of the client policy attach,enable,disable,detach command
 *
 */
public abstract class AbstractClientPolicyCommand extends AbstractClientCommand {

	public AbstractClientPolicyCommand(WLSTShell wlst) {
		super(wlst);
	}
	
	@Override
	public void validate() throws CliException { 
		super.validate();
		List<String> policyuri = CloudUtil.parseString(command.getArgValue("policyuri"));
		// The parsed URIs are joined with commas between "[" and "]", so the WLST argument reads
		// as one list value even for a single URI.
		CommonUtils.setArg(cmd, "policyURI", CloudUtil.getSeparatedListOfString(policyuri, "[", "]", true, ","));
		// The subject type is always "P" here and does not depend on any user option.
		CommonUtils.setArg(cmd, "subjectType", "P");
	}

}
