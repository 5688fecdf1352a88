package oracle.cloud.paas.client.cli.command;

import java.io.InputStream;
import java.util.Properties;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Provide version info.
 */

public class VersionProvider implements CliExecutor {
    private CommandLine command;
    private static final String Version_Path = "/config/version.properties";
    private static final String TOOL_VERSION_PROP = "JAVACLOUD-VERSION";
    private static final String TOOL_NAME_PROP = "JAVACLOUD-NAME";
    
    @Override    
    public void setCommandLine(CommandLine command) {
    	this.command = command;
    }
    
	@Override
	public void validate(){
    }

    @Override
	public void execute() throws Exception {
		// Read from the classpath, so the file must be packaged with the tool; without it only a
		// warning is printed and the command still succeeds.
		InputStream versionin = this.getClass().getResourceAsStream(
				Version_Path);
		if (versionin == null) {
			Logger.getDEFAULT().printlnWarning(
					"The resource " + Version_Path + " is not found.");
			return;
		}
		Properties props = new Properties();
		try {
			props.load(versionin);
		} finally {
			versionin.close();
		}
		String toolversion = props.getProperty(TOOL_VERSION_PROP);
		String toolnamme = props.getProperty(TOOL_NAME_PROP);
		// A missing key prints "null" rather than failing.
		Logger.getDEFAULT().println(toolnamme);
		Logger.getDEFAULT().println("Version:" + toolversion);
	}
}
