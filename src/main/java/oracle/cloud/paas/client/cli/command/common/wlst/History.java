/*
 * Shows and replays the WLST shell's command list in shell.commands. execute first drops the
 * newest entry, then may print a range selection given by the "dump" option as one
 * semicolon-joined line. With no extra arguments it prints a numbered table of the entries.
 * Otherwise each argument is a 1-based id whose stored line is run again through the main
 * dispatcher. An empty WLST command follows the table, and follows any replay that returns
 * nonzero.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.wlst.cmd.AbstractWLSTCommand;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.StringUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CommandType;

public class History extends AbstractWLSTCommand {
	public History(WLSTShell wlst) {
		super(wlst);
	}

	/**
	 * Raw "dump" option text, set by dumpIfEnabled.
	 */
	String dump = null;

	@Override
	public void validate() throws CliException {
		super.validate();
	}

	/**
	 * Ranges are 0-based and inclusive, unlike the 1-based table ids. With 5 entries, "1,3-"
	 * selects 1 and 3..4, "-2" selects 0..2, and a reversed "4-2" is swapped to 2..4. Indexes
	 * outside the list are skipped. An option of only commas dumps everything. A non-numeric part
	 * makes parseInt throw.
	 */
	public void dumpIfEnabled() throws Exception {
		dump = command.getArgValue("dump");
		if (dump != null) {
			StringBuffer buffer = new StringBuffer();
			OrderedMap<Integer, Integer> range = new OrderedMap<Integer, Integer>();
			List<String> list = StringUtils.parseWithQuote(dump, ",");
			for (String item : list) {
				item = item.trim();
				if (item.equals("")) {
					continue;
				}
				int index = item.indexOf("-");
				if (index < 0) {
					int i = Integer.parseInt(item);
					range.put(i, i);
					continue;
				} else {
					String left = item.substring(0, index).trim();
					String right = item.substring(index + 1, item.length())
							.trim();
					if (left.equals("")) {
						left = "0";
					}
					if (right.equals("")) {
						right = String.valueOf(shell.commands.size() - 1);
					}
					range.put(Integer.parseInt(left), Integer.parseInt(right));
				}
			}
			if (range.isEmpty() && !shell.commands.isEmpty()) {
				range.put(0, shell.commands.size() - 1);
			}
			for (NameValuePair<Integer, Integer> pair : range.getList()) {
				int left = pair.getName();
				int right = pair.getValue();
				if (left > right) {
					left = pair.getValue();
					right = pair.getName();
				}
				for (; left <= right; left++) {
					if (left >= 0 && left < shell.commands.size()) {
						buffer.append(shell.commands.get(left));
						buffer.append(";");
					}
				}
			}
			Logger.getDEFAULT().printlnInfo("----Dump Starts----");
			System.out.println(buffer.toString());
			Logger.getDEFAULT().printlnInfo("----Dump Ends----");
		}
	}

	@Override
	public void execute() throws Exception {
		// remove the last command for history!!
		shell.commands.remove(shell.commands.size() - 1);
		if (!shell.commands.isEmpty()) {
			dumpIfEnabled();
		}
		if (command.getExtraArgs().isEmpty()) {
			synchronized (Logger.getDEFAULT()) {
				if (shell.commands.isEmpty()) {
					Logger.getDEFAULT().printlnInfo("No history found.");
				} else {
					Logger.getDEFAULT().initMapText();
					Logger.getDEFAULT().addMapText("---",
							"----------------------------------------");
					Logger.getDEFAULT().addMapText("id", "command");
					Logger.getDEFAULT().addMapText("---",
							"----------------------------------------");
					int count = 1;
					for (String c : shell.commands) {
						Logger.getDEFAULT().addMapText(String.valueOf(count++),
								c);
					}
					Logger.getDEFAULT().addMapText("---",
							"----------------------------------------");
					Logger.getDEFAULT().endMapText(120);
				}
			}
			shell.getWLST().executeWLSTCommand(new CommandType());
		} else {
			for (String line : command.getExtraArgs()) {
				// Converts the 1-based id to an index; "0" or an id past the end throws.
				int index = Integer.parseInt(line) - 1;
				if (index < 0 || index >= shell.commands.size()) {
					throw new Exception("No command found in the history.");
				}
				line = shell.commands.get(index);
				// The stored line is split on spaces, honouring quotes, and dispatched as a fresh
				// command line.
				if (shell.main.doCommand(StringUtils.parseWithQuote(line, " ")
						.toArray(new String[0])) != 0) {
					shell.getWLST().executeWLSTCommand(new CommandType());
				}
			}
		}
	}
}
