/*
 * Prints the registered commands whose name or description contains a search string, as a CLI
 * executor. The caller passes the command line through setCommandLine, validate copies its options
 * into fields, and execute reads those fields, so the calls must come in that order. Output is
 * either a numbered grid, which gains mandatory-argument and description columns under --verbose,
 * or plain lines of names or of name-and-description help text.
 */
package oracle.cloud.paas.client.cli.command.util;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliExitCodeException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Lists the available commands, optionally filtered by --search, as a grid (--grid, --gridwidth)
 * and with details (--verbose).
 */
public class ListCommands implements CliExecutor,ClientConstants{

   
    private MainBase main = null;
    protected boolean grid =false;
    /**
     * The default comes from ClientConstants, and validate replaces it only when gridwidth is
     * given. The value is the grid width and also the wrap width of the plain verbose text.
     */
    protected int  gridWidth =DEF_GRID_WIDTH;
    
   
    
    
    protected boolean descending=false;
    protected String sorton=null;
    protected boolean full= false;
    protected String grep=null;
    private CommandLine command;
    public ListCommands(MainBase main) {
        this.main=main;
        
    }
    
    @Override
    public void setCommandLine(CommandLine commandLine) {
        this.command =commandLine;
    }

    @Override
    public void validate() throws CliException {
        try {
            // Defaults to the empty string, which every name contains, so no search lists all
            // commands; execute relies on this value being set.
            grep = command.getArgValue("search","");
            grid = command.getValueAsBoolean("grid");
            descending = command.getValueAsBoolean("descending");
            sorton = command.getArgValue("sorton");
            // Only a warning: descending with a missing or blank sorton does not fail validation.
            if ( (sorton== null || sorton.trim().equals("") ) && descending) {
                Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
            }

            String gw = command.getArgValue("gridwidth");
            if (gw != null) {
                try{
                    gridWidth = Integer.parseInt(gw);
                    // Zero passes; a negative value becomes a NumberFormatException so it goes
                    // through the same invalid-number handling as unparsable text.
                    if (gridWidth<0) {
                        throw new NumberFormatException("gridwidth must be a positive integer");
                    }
                } catch (NumberFormatException e) {
                    throw new CliException("Please enter valid value for gridwidth", e);
                }
            }
            full = command.getValueAsBoolean("verbose");
        } catch(Exception e) {
            // This also catches the gridwidth CliException above, so the caller sees the localized
            // validation message, with the specific error kept as the cause.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"),e);
        }
    }
    


    public void execute()   throws Exception {
        List<CommandLine> list = new ArrayList<CommandLine>();
        OrderedMap<String, CommandLine> map = main.getAllCommands();
        for(NameValuePair<String,CommandLine> pair:map.getList()){
            CommandLine cmd=pair.getValue();
            // Case-sensitive substring match against either the name or the description.
            if (cmd.getCommandName().contains(grep)
                    || cmd.getDescription().contains(grep)) {
                list.add(cmd);
            }
        }
        if(list.isEmpty()) {
            // Exit code 100 signals that the search matched nothing.
            throw new CliExitCodeException(100,"No commands found.", null);
        }
        // The width is computed over the full command map, not the filtered list, so the name
        // column keeps the same width whatever is searched.
        int allignLength=CloudUtil.getKeyMaxLengthProcessEachCommand(map);
        if (grid) {
            Grid g = new Grid();
            g.addColumn("##");
            g.addColumn("Command Name");
            if (full) {
                g.addColumn("Mandatory Arguments");
                g.addColumn("Command Description");
            }
            g.getColumns().get("Command Name").setWidth(allignLength);
            int count = 0;
            for(CommandLine c:list){
                count++;
                int col=0;
                Row r= g.createNewRow();
                // col advances in the same order the columns were added, so each value lands under
                // its header; count gives 1-based row numbers.
                r.setObjectAt(String.valueOf(count), col++);
                r.setObjectAt(c.getCommandName(), col++);
                if (full) {
                    List<String> margs = new ArrayList<String>();
                    for(CommandLineArg a:c.getArgument()) {
                        if (a.isMandatory()) {
                            margs.add(a.getOptionName());
                        }
                    }
                    // The option names of this command's mandatory arguments, joined with commas.
                    r.setObjectAt(CommonUtils.getCommaSeparatedListOfString(margs,"","",false),col++);
                    r.setObjectAt(c.getDescription(), col++);
                }
            }
            BeanUtils.printGridRecursive(g,"commands matching \""+grep+"\"", gridWidth,true);
        } else {
            for(CommandLine c:list){
                if (full) {
                    // The name is padded to allignLength and followed by " - " and the
                    // description; allignLength+3 is the width of that prefix, for example
                    // 12+3=15, and is passed with gridWidth so wrapped text is laid out from where
                    // the description starts.
                    Logger.getDEFAULT().println(CloudUtil.convertToHelpText(CloudUtil.padChar(allignLength, ' ', c.getCommandName().trim(), allignLength, true)+" - "+c.getDescription(), gridWidth, allignLength+3));
                } else {
                    Logger.getDEFAULT().println(c.getCommandName());
                }
            }
        }
    }

}
