/*
 * Base for client-side web service commands: after the parent's validation, it copies the module,
 * client type, service reference and port options into the WLST arguments under the names WLST
 * expects.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ApplicationWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Client Command base for most of the client set-configuration command. 
 *
 */
public abstract class AbstractClientCommand extends ApplicationWLSTCommand {
	public AbstractClientCommand(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		// The parent's validation runs first, so these options are mapped only if it does not
		// throw.
		super.validate();
		CommonUtils.setArg(cmd, "moduleOrCompName", command.getArgValue("module"));
		CommonUtils.setArg(cmd, "moduleType", command.getArgValue("clienttype"));
		CommonUtils.setArg(cmd, "serviceRefName", command.getArgValue("serviceref"));
		CommonUtils.setArg(cmd, "portInfoName", command.getArgValue("port"));
	}
}
