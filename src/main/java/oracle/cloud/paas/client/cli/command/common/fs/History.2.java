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
		// Drops the history entry for this history command itself, so listing and id numbers
		// ignore it.
		shell.commands.remove(shell.commands.size() - 1);
		if (command.getExtraArgs().isEmpty()) {
			synchronized (Logger.getDEFAULT()) {
				if (shell.commands.isEmpty()) {
					Logger.getDEFAULT().printlnInfo("No history found.");
					return;
				}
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
		} else {
			for (String line : command.getExtraArgs()) {
				// Ids are 1-based as printed; a non-numeric id throws NumberFormatException.
				int ret = Integer.parseInt(line) - 1;
				if (ret < 0 || ret >= shell.commands.size()) {
					throw new Exception("No command found in the history.");
				}
				line = shell.commands.get(ret);
				// Replayed commands skip character validation and are not added to history again.
				shell.main.doCommand(StringUtils.parseWithQuote(line, " ").toArray(new String[0]));
			}
		}
	}

}
