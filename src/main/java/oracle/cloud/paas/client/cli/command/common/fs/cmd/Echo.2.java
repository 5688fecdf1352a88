package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class Echo extends FSBaseCommandExecutor {
	public Echo(FSShell fs) {
		super(fs);
	}

	@Override
	public void execute0() throws Exception {
		// Arguments are joined with a trailing space after each, including the last.
		for (String s : command.getExtraArgs()) {
			Logger.getDEFAULT().print(s + " ");
		}
		Logger.getDEFAULT().println();
	}

}
