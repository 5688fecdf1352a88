/*
 * When executed, calls goOnlineWLST on the shell's WLST object; adds no validation of its own.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

public class WLSTConnect extends AbstractWLSTCommand {
  
  public WLSTConnect(WLSTShell wlst) {
    super(wlst);
  }


  
  public void execute() throws Exception {    
    shell.getWLST().goOnlineWLST();
  }
  
}
