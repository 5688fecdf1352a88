/*
 * Downloads each named remote path as a zip into the local file system, using the current remote
 * location when no path is given. The local name is "remote" plus "_" and the last path element,
 * so "/a/b" becomes "remote_b.zip". An existing local file blocks the download unless force is
 * set.
 */
package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.File;
import java.io.InputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class ZGet extends FSBaseCommandExecutor {
	public ZGet(FSShell fs) {
		super(fs);
	}

	boolean force = false;

	@Override
	public void validate() throws CliException {
		super.validate();
		force = command.getValueAsBoolean("force");
	}

	@Override
	public void execute0() throws Exception {
		if (command.getExtraArgs().isEmpty()) {
			// Adds the location to the command's own argument list, so the loop treats it as if it
			// had been typed.
			command.getExtraArgs().add(fs.pwd());
		}
		for (String d : command.getExtraArgs()) {
			String dir = new File(d).getName();
			// A path whose last element is empty, such as "/", gives plain "remote.zip".
			if (!dir.equals("")) {
				dir = "_" + dir;
			}
			String localZip = "remote" + dir + ".zip";
			if (isLocalDir(new File(localZip).getName())) {
				// it is a directory
				throw new Exception("Local path \""
						+ new File(localZip).getName()
						+ "\" is not a file.");
			} else if (existLocal(localZip) && !force) {
				throw new Exception("Local file \""
						+ new File(localZip).getName()
						+ "\" exists, Please force the operation to overwrite.");
			} else {
				InputStream in = fs.readAsZip(d);
				shell.getLocalfs()
						.write(new File(localZip).getName(), in, force);
				Logger.getDEFAULT().printlnInfo("Downloaded:" + localZip);
			}
		}
	}
}
