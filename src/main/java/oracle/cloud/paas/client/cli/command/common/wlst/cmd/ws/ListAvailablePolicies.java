/*
 * During validation, copies the category and subject arguments from command onto cmd under the
 * same names. Execution is inherited unchanged.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class ListAvailablePolicies extends AbstractWLSTCommand {
  
  public ListAvailablePolicies(WLSTShell wlst) {
    super(wlst);
  }

  public void validate() throws CliException {
    // Neither value is checked here, so whatever getArgValue returns is passed on as is.
    CommonUtils.setArg(cmd, "category", command.getArgValue("category"));
    CommonUtils.setArg(cmd, "subject", command.getArgValue("subject"));
  }
  
}
