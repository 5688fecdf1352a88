/*
 * Shows or edits the default argument values kept by the shell's main object. Without extra
 * arguments it prints a grid of each known option that has a default, plus one last row that lists
 * the options without one as "--NOT SET--". With arguments, "key=value" stores a default for a
 * known option, a bare "key" removes an existing default, and an unknown key throws. In both cases
 * an empty WLST command runs afterwards.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CommandType;

public class Set extends AbstractWLSTCommand {
	public Set(WLSTShell wlst) {
		super(wlst);
	}

	/**
	 * Width for the listing grid, taken from the "gridwidth" option. Zero passes the check; a
	 * negative or non-numeric value becomes a CliException.
	 */
	protected int gridWidth = DEF_GRID_WIDTH;
	@Override
	public void validate() throws CliException {
		super.validate();
		String gw = command.getArgValue("gridwidth");
		if ( gw != null ) {
			try {
				gridWidth = Integer.parseInt(gw);
				if ( gridWidth < 0 ) throw new NumberFormatException("gridwidth must be a positive integer");
			} catch (NumberFormatException e) {
				throw new CliException("Please enter valid value for gridwidth",e);
			}
		}
	}
	

	@Override
	public void execute() throws Exception {
		if (command.getExtraArgs().isEmpty()) {
			OrderedMap<String, List<CommandLine>> map = shell.getMain()
					.getOptionsMap();
			Grid grid = new Grid();
			grid.addColumn("argument");
			grid.addColumn("value");
			List<String> unsetProps = new ArrayList<String>();
			Properties prop = shell.getMain().getDefaultProperties(command);
			for (String key : map.keySet()) {
				if (!prop.containsKey(key)) {
					unsetProps.add(key);
				} else {
					int col = 0;
					Row r = grid.createNewRow();
					r.setObjectAt(key, col++);
					r.setObjectAt(prop.get(key), col++);
				}
			}
			int col = 0;
			Row r = grid.createNewRow();
			// All unset option names are joined into one cell of a single final row.
			r.setObjectAt(CloudUtil.getSeparatedListOfString(unsetProps, "[",
					"]", false, ", "), col++);
			r.setObjectAt("--NOT SET--", col++, true);
			BeanUtils.printGridRecursive(grid,
					"argument(s) and their values.", gridWidth,true);
		} else {
			OrderedMap<String, List<CommandLine>> map = shell.getMain()
					.getOptionsMap();
			Properties prop = shell.getMain().getDefaultProperties(command);
			for (String line : command.getExtraArgs()) {
				line = line.trim();
				// Only the first "=" splits the line, so "k=a=b" stores "a=b" under "k". The key
				// is not trimmed, so "k =v" looks up "k ".
				int index = line.indexOf("=");
				if (line.equals("")) {
					continue;
				}
				if (index < 0) {
					// Removal checks the stored defaults, while adding checks the known options
					// map, so a bare key with no default throws even when it is a valid option.
					if (prop.containsKey(line)) {
						prop.remove(line);
						Logger.getDEFAULT().println("Removed:" + line);
					} else {
						throw new Exception("Argument not found:" + line);
					}
				} else {
					String key = line.substring(0, index);
					if (map.containsKey(key)) {
						Logger.getDEFAULT().println("Added:" + key);
						prop.put(key, line.substring(index + 1, line.length()));
					} else {
						throw new Exception("Argument not found:" + key);
					}
				}
			}
		}
		shell.getWLST().executeWLSTCommand(new CommandType());		
	}
}
