/*
 * Reads the "application" argument from command during validation and copies it onto cmd under the
 * same name. Execution is inherited unchanged from AbstractWLSTCommand.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * WLST command that passes the application argument on to the command.
 */

public class ApplicationWLSTCommand extends AbstractWLSTCommand {
  
  public ApplicationWLSTCommand(WLSTShell wlst) {
    super(wlst);
  }


  /**
   * Holds the value read by validate and stays null until validate has run.
   */
  protected String application = null;
  
  public void validate() throws CliException {
    application = command.getArgValue("application");
    CommonUtils.setArg(cmd, "application", application);        
  }
  
}
