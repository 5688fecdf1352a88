package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.io.File;
import java.io.InputStream;

import oracle.cloud.paas.client.cli.command.common.fs.FSBaseCommandExecutor;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Downloads each remote path as a zip into the local working area, one file per argument.
 */
public class ZGet extends FSBaseCommandExecutor {

    public ZGet(FSShell fs) 
    {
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
        // With no arguments the current remote directory is zipped.
        if(command.getExtraArgs().isEmpty())
            command.getExtraArgs().add(fs.pwd());
        
        for (String d : command.getExtraArgs()) {
            // Only the last path segment names the zip, so "/a/b" and "/c/b" both give
            // "remote_b.zip".
            String dir = new File(d).getName();
            // An empty name (for example from "/") leaves the file called plain "remote.zip".
            if (!dir.equals("")) dir = "_"+dir;   
            String localZip = "remote" + dir + ".zip";
            // Refuses to write a zip over a local directory of the same name.
            if (isLocalDir(new File(localZip).getName())) {
                throw new Exception("Local path \"" + new File(localZip).getName() + "\" is not a file.");
            }
            // An existing file is overwritten only when force is set.
            if (existLocal(localZip) && !force) {
                throw new Exception("Local file \"" + new File(localZip).getName() + "\" exists, Please force the operation to overwrite.");
            }
            InputStream in = fs.readAsZip(d);
            // Force is passed down as well so the write itself may replace the file.
            shell.getLocalfs().write(new File(localZip).getName(), in, force);
            Logger.getDEFAULT().printlnInfo("Downloaded:" + localZip);
        }
    }

}
