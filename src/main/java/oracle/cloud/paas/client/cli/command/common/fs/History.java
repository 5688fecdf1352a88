/*
 * Implements the hist command over the shell's command list: with no arguments it prints a
 * numbered table of past commands, otherwise it replays each listed entry through FSMain.
 */
package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.StringUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class History extends FSBaseCommandExecutor {
	public History(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();
	}

	@Override
	public void execute0() throws Exception {
		
		// drop the "hist" entry itself from the history
		shell.commands.remove(shell.commands.size()-1);
		
		// The table is built while holding the logger's monitor, with ids counting from 1 in
		// history order.
		if (command.getExtraArgs().isEmpty()) {
		synchronized (Logger.getDEFAULT()) {
				if (shell.commands.isEmpty()) {
					Logger.getDEFAULT().printlnInfo("No history found.");
				}
				else {
					Logger.getDEFAULT().initMapText();
					Logger.getDEFAULT().addMapText("---", "--------------------");
					Logger.getDEFAULT().addMapText("id", "command");
					Logger.getDEFAULT().addMapText("---", "--------------------");
					int count = 1;
					for (String c : shell.commands) {
						Logger.getDEFAULT().addMapText(String.valueOf(count++), c);
					}
					Logger.getDEFAULT().addMapText("---", "--------------------");
					Logger.getDEFAULT().endMapText();	
				}
			}
		} else {
			for (String line: command.getExtraArgs()) {

				// Ids are 1-based: "hist 2" replays commands.get(1); non-numeric text fails in
				// parseInt. Replays go straight to doCommand, skipping the character check and
				// history updates.
				int index = Integer.parseInt(line) - 1;
				if(index<0||index>=shell.commands.size())
					throw new Exception("No command found in the history.");
				line = shell.commands.get(index);
				shell.main.doCommand(StringUtils.parseWithQuote(line, " ").toArray(new String[0]));
			}
		}
	}
}
