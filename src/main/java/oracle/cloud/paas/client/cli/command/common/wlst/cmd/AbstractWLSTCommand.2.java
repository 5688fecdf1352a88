package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CommandType;
import oracle.cloudlogic.javaservice.types.NameValuePairType;

/**
 * Base for CLI commands forwarded to WLST; subclasses copy arguments into cmd during validate, and
 * execute sends it through the shell.
 */
public abstract class AbstractWLSTCommand implements CliExecutor,ClientConstants {
  
  public AbstractWLSTCommand(WLSTShell wlst) {
    shell = wlst;  
  }
  
  public void validate() throws CliException {      
  }
  
  protected CommandType cmd = null;
  protected WLSTShell shell = null;
  protected CommandLine command = null;
  
  /**
   * Must be called before validate or execute, since both rely on command and on the CommandType
   * built here with the command's name.
   */
  public void setCommandLine(CommandLine command){
    this.command=command;
    this.cmd = new CommandType();
    cmd.setName(command.getCommandName());
  }

 

  /**
   * Argument values are logged at debug level, so sensitive arguments appear in debug output.
   */
  public void execute() throws Exception{    
    Logger.getDEFAULT().printlnDebug("Command:"+cmd.getName());
    for (NameValuePairType pair : cmd.getArguments()){
      Logger.getDEFAULT().printlnDebug("Arg:"+pair.getName());
      Logger.getDEFAULT().printlnDebug("Value:"+pair.getValue()+"\n");      
    }
    shell.getWLST().executeWLSTCommand(cmd);
  }

}
