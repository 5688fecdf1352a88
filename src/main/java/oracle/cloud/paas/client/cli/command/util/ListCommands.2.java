package oracle.cloud.paas.client.cli.command.util;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.HeaderCell;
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
 * List commands utility.
 * <p>
 * This class lists all paas client commands. Can be greped using input
 * search string.
 */
public class ListCommands implements CliExecutor, ClientConstants {

	/**
	 * Whether to display results in grid format.
	 */
    protected boolean grid = false;

    /**
     * Grid display width.
     */
    protected int gridWidth = 180;

    /**
     * Whether to display results in descending order. Ignore when sorton is null
     */
    protected boolean descending = false;

    /**
     * Sort criteria for grid display
     */
    protected String sorton = null;

    /**
     * Whether to display full output irrespective of grid/list mode.
     */
    protected boolean full = false;

    /**
     * Case sensitive search string matched against command names and descriptions
     */
    protected String grep = null;

    /**
     * Hooking the paas main
     */
    private MainBase main = null;

    /**
     * Instance of {@link CommandLine} 
     */
    private CommandLine command;

    /**
     * Constructor with main
     * @param m
     */
    public ListCommands(final MainBase m) {
        this.main = m;
    }

    /**
     * Stores the command line instance
     * @param commandLine
     */
    @Override
    public void setCommandLine(final CommandLine commandLine) {
        this.command = commandLine;
    }

    /**
     * Validate for the arguments & options also loads their values
     * @throws CliException if unable to validate
     */
    @Override
    public void validate() throws CliException {
        try {
            // Defaults to the empty string so the contains() filter in execute() matches every
            // command when no search term is given.
            this.grep = command.getArgValue("search", "");
            this.grid = command.getValueAsBoolean("grid");
            this.descending  = command.getValueAsBoolean("descending");
            this.sorton = command.getArgValue("sorton");
            
            // Only a warning: descending is kept as set and validation still succeeds.
            if ((this.sorton == null || this.sorton.trim().equals(""))
            		&& this.descending) {
                Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
            }


            final String gw = command.getArgValue("gridwidth");
            if (gw != null) {
                try {
                    this.gridWidth = Integer.parseInt(gw);
                    if (this.gridWidth < 0) {
                        // Zero passes this check; only negative widths are rejected, and the parse
                        // failure and the sign check share one message.
                        throw new NumberFormatException("gridwidth must be a positive integer");
                    }
                } catch (NumberFormatException e) {
					throw new CliException("Please enter valid value for gridwidth", e);
                }
            }
            this.full = command.getValueAsBoolean("verbose");
        } catch (Exception e) {
            // Every failure, including the gridwidth CliException above, is rewrapped here under
            // the generic validation message.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
    }

    /**
     * Display all the commands
     * @throws Exception if operation fails
     */
    @Override
    public void execute() throws Exception {
        final List<CommandLine> list = new ArrayList<CommandLine>();
        final MainBase base = this.main;
        final OrderedMap<String, CommandLine> map = base.getAllCommands();
        for (final NameValuePair<String, CommandLine> pair : map.getList()) {
            final CommandLine cmd = pair.getValue();
            // Matching is case sensitive and checks both name and description, so a term found
            // only in a description still lists the command.
            if ((cmd.getCommandName().contains(this.grep))||(cmd.getDescription().contains(this.grep))) {
                list.add(cmd);
            } else {
                continue;
            }
        }

        if (list.isEmpty()) {
            // Exit code 100 signals that the search matched nothing, as distinct from a validation
            // error.
            throw new CliExitCodeException(100, "No commands found.", null);
        }
        // Width is computed over all commands, not just the matches, so alignment stays the same
        // whatever the search term.
        final int allignLength = CloudUtil.getKeyMaxLengthProcessEachCommand(map);

        if (this.grid) {
            final Grid g = new Grid();
            g.addColumn("##");
            g.addColumn("Command Name");

            if (this.full) {
                g.addColumn("Mandatory Arguments");
                g.addColumn("Command Description");
            }

            ((HeaderCell) g.getColumns().get("Command Name")).setWidth(allignLength);
            int count = 0;
            for (final CommandLine c : list) {
                ++count;
                int col = 0;
                final Row r = g.createNewRow();
                // Columns are filled by position, so this order must match the addColumn order
                // above.
                r.setObjectAt(String.valueOf(count), col++);
                r.setObjectAt(c.getCommandName(), col++);

                if (this.full) {
                    final List<String> margs = new ArrayList<String>();
                    for (final CommandLineArg a : c.getArgument()) {
                        if (a.isMandatory()) {
                            margs.add(a.getOptionName());
                        }
                    }
                    // Commands with no mandatory arguments get an empty cell.
                    r.setObjectAt(CommonUtils.getCommaSeparatedListOfString(margs, "", "", false), col++);
                    r.setObjectAt(c.getDescription(), col++);
                }
            }

            BeanUtils.printGridRecursive(g, "commands matching \"" + this.grep + "\"", this.gridWidth, true);
        } else {
            for (final CommandLine c : list) {
                if (this.full) {
                    // The name is padded to the common width and the description is wrapped at
                    // gridWidth, with continuation lines indented by width plus 3 to sit under the
                    // text after " - ".
                    Logger.getDEFAULT().println( CloudUtil.convertToHelpText( CloudUtil.padChar(allignLength, ' ', c.getCommandName().trim(), allignLength, true ) + " - " + c.getDescription(), this.gridWidth, allignLength + 3));
                    
                } else {
                    Logger.getDEFAULT().println(c.getCommandName());
                }
            }
        }
    }
}
