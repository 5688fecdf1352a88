/*
 * Makes sure a path exists by describing it. Only when that throws UnknownResourceException does
 * it write an empty byte stream there, with overwrite set. An existing path is left as it is. Only
 * the first extra argument is used, and any others are ignored.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.ByteArrayInputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Touch extends FSLocalRunnableCommand {
	public Touch(FSShell fs) {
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
		try {
			fs.describe(command.getExtraArgs().get(0));
		} catch (UnknownResourceException un) {
			fs.write(command.getExtraArgs().get(0), new ByteArrayInputStream(new byte[0]), true);
		}
	}

}
