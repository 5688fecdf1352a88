/*
 * Sets client stub properties: after the base client checks, it turns the "stubprops" option into
 * a WLST tuple list with SetServiceConfiguration.propertiesToWLSTArg and passes it as the
 * "properties" argument.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.SetServiceConfiguration;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class SetClientStubProperty extends AbstractClientCommand {

    public SetClientStubProperty(WLSTShell wlst) {
        super(wlst);
    }

    @Override
    public void validate() throws CliException {
        super.validate();
        String configs = command.getArgValue("stubprops");
        // An empty property set makes the converter throw, so validation fails here.
        CommonUtils.setArg(cmd, "properties", SetServiceConfiguration.propertiesToWLSTArg(configs));
    }
}
