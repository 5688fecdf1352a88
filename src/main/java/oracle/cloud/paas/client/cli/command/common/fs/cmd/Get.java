/*
 * Downloads each remote path to the local file system under its base name only, so a/b/c.txt is
 * saved locally as c.txt. For each argument it refuses a local directory of that name. It also
 * refuses an existing local file unless force was set in validate. It then streams fs.read into
 * the local write.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.File;
import java.io.InputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Get extends FSBaseCommandExecutor {
	public Get(FSShell fs) {
		super(fs);
	}

	boolean force = false;

	@Override
	public void validate() throws CliException {
		super.validate();
		if (command.getExtraArgs().isEmpty()) {
			throw new CliException("path must be specified. E.g)" + command.getCommandName() + " <remote path>");
		}
		force = command.getValueAsBoolean("force");
	}

	@Override
	public void execute0() throws Exception {
		// An exception on one argument stops the loop, and files already written for earlier
		// arguments stay.
		for (String d : command.getExtraArgs()) {
			if (isLocalDir(new File(d).getName())) {
				throw new Exception("Local path \"" + new File(d).getName() + "\" is not a file.");
			}
			if (existLocal(new File(d).getName()) && !force) {
				throw new Exception("Local file " + new File(d).getName() + " exists, Please force the operation to overwrite.");
			}
			InputStream in = fs.read(d);
			shell.getLocalfs().write(new File(d).getName(), in, force);
		}
	}

}
