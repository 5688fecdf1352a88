/*
 * Uploads each local path to the remote file system under its base name only, so dir/report.txt is
 * written remotely as report.txt. The checks run in a fixed order. An existing remote name without
 * force fails first, then a remote directory of that name fails. Only after both checks pass is
 * the local file read and written.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.File;
import java.io.InputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class Put extends FSBaseCommandExecutor {
	public Put(FSShell fs) {
		super(fs);
	}

	boolean force = false;

	@Override
	public void validate() throws CliException {
		super.validate();
		if (command.getExtraArgs().isEmpty()) {
			throw new CliException("path must be specified. E.g)" + command.getCommandName() + " <local path>");
		}
		force = command.getValueAsBoolean("force");
	}

	@Override
	public void execute0() throws Exception {
		for (String d : command.getExtraArgs()) {
			if (exists(new File(d).getName()) && !force) {
				throw new Exception("Remote file " + new File(d).getName() + " exists, Please force the operation to overwrite.");
			}
			if (isDir(new File(d).getName())) {
				throw new Exception("Remote path " + new File(d).getName() + " is not a file.");
			}
			InputStream in = shell.getLocalfs().read(d);
			fs.write(new File(d).getName(), in, force);
		}
	}

}
