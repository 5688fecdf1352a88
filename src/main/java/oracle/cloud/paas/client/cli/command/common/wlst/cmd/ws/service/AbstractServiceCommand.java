/*
 * Base for service-side web service commands: after the parent's validation, it maps the subject,
 * module and service options into WLST arguments. The service policy and override commands build
 * on this mapping.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ApplicationWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Abstract Service command base for all service related commands
 *
 */
public abstract class AbstractServiceCommand extends ApplicationWLSTCommand {

	public AbstractServiceCommand(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		super.validate();
		CommonUtils.setArg(cmd, "subjectName", command.getArgValue("subject"));
		CommonUtils.setArg(cmd, "moduleOrCompName", command.getArgValue("module"));
		// The module type is fixed to "web" here, unlike the client base, which takes it from the
		// clienttype option.
		CommonUtils.setArg(cmd, "moduleType", "web");
		CommonUtils.setArg(cmd, "serviceName", command.getArgValue("service"));
	}
}
