/*
 * When executed, calls goOffLineWLST on the shell's WLST object; adds no validation of its own.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;

public class WLSTDisconnect extends AbstractWLSTCommand {
  
  public WLSTDisconnect(WLSTShell wlst) {
    super(wlst);
  }

  
  public void execute() throws Exception {    
    shell.getWLST().goOffLineWLST();
  }
  
}
