/*
 * Prints the contents of each path given as an extra argument, one after another, to the default
 * logger. validate must run before execute0 so that an empty argument list fails with a
 * CliException instead of printing nothing.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.InputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

public class Cat extends FSLocalRunnableCommand {
	public Cat(FSShell fs) {
		super(fs);
	}

	@Override
	public void validate() throws CliException {
		super.validate();

		if (command.getExtraArgs().isEmpty()) {
			throw new CliException("Please specify a path.");
		}
	}

	@Override
	public void execute0() throws Exception {
		for (String d : command.getExtraArgs()) {
			InputStream in = fs.read(d);
			// The whole file is buffered in memory before it is printed.
			byte[] data = CommonUtils.readInputStream(in);
			Logger.getDEFAULT().printBinaryAsString(data);
		}
	}

}
