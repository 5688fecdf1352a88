/*
 * During validation, copies the tokentype and issuer arguments onto cmd, storing tokentype under
 * the key type. Execution is inherited unchanged.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.saml;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class DisplaySAMLTrust extends AbstractWLSTCommand {
  
  public DisplaySAMLTrust(WLSTShell wlst) {
    super(wlst);
  }

  public void validate() throws CliException {
    // The rename matters: the value lands under type, and only issuer keeps its argument name.
    CommonUtils.setArg(cmd, "type", command.getArgValue("tokentype"));
    CommonUtils.setArg(cmd, "issuer", command.getArgValue("issuer"));    
  }
  
}
