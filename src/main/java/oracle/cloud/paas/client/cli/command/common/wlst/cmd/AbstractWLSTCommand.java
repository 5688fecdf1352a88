/*
 * Base for commands run inside WLSTShell. setCommandLine must come first: it creates a fresh
 * CommandType named after the command, which subclass validate methods then fill with arguments,
 * and execute logs the name and arguments at debug level before sending the object through the
 * shell's WLST access service.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CommandType;
import oracle.cloudlogic.javaservice.types.NameValuePairType;

public abstract class AbstractWLSTCommand implements CliExecutor, ClientConstants {
    public AbstractWLSTCommand(WLSTShell wlst) {
        shell = wlst;
    }

    /**
     * Accepts everything; subclasses override it to check arguments and copy them into cmd.
     */
    @Override
    public void validate() throws CliException {

    }

    protected CommandType cmd = null;
    protected WLSTShell shell;

    @Override
    public void setCommandLine(CommandLine command) {
        this.command = command;
        cmd = new CommandType();
        cmd.setName(command.getCommandName());
    }

    protected CommandLine command = null;

    @Override
    public void execute() throws Exception {
        // display the cmd object if debug level
        Logger.getDEFAULT().printlnDebug("Command:" + cmd.getName());
        for (NameValuePairType pair : cmd.getArguments()) {
            Logger.getDEFAULT().printlnDebug("Arg:" + pair.getName());
            Logger.getDEFAULT().printlnDebug("Value:" + pair.getValue() + "\n");
        }
        shell.getWLST().executeWLSTCommand(cmd);
    }
}
