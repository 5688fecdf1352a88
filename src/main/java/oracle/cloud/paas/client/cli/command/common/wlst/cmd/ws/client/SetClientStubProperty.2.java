package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.SetServiceConfiguration;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Set client stub properties
 *
 */
public class SetClientStubProperty extends AbstractClientCommand {

	public SetClientStubProperty(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		// Reuses the service property formatter, so an empty stubprops value fails with a
		// CliException.
		super.validate();
		String configs = command.getArgValue("stubprops");
		// The result looks like [("k1","v1"),("k2","v2")].
		CommonUtils.setArg(cmd, "properties", SetServiceConfiguration.propertiesToWLSTArg(configs));
	}
}
