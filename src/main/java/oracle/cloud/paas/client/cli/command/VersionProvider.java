/*
 * Prints the tool name and version read from a properties resource on the classpath. It does no
 * validation; a missing resource only produces a warning.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.InputStream;
import java.util.Properties;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class VersionProvider implements CliExecutor
{
	private CommandLine command;
	
	private static final String Version_Path="/config/version.properties";
	private static final String TOOL_VERSION_PROP = "JAVACLOUD-VERSION";
	private static final String TOOL_NAME_PROP = "JAVACLOUD-NAME";

	@Override
	public void setCommandLine(CommandLine command)
	{
		this.command=command;
	}

	@Override
	public void validate()
	{
		//nothing
	}

	@Override
	public void execute() throws Exception
	{
		// The leading slash resolves the path from the classpath root rather than from this
		// class's package.
		InputStream versionin =getClass().getResourceAsStream(Version_Path);
		// A missing resource is not an error: a warning is printed and execute returns normally.
		if(versionin == null)
		{
			Logger.getDEFAULT().printlnWarning("The resource "+Version_Path+" is not found.");
			return;
		}
		
		Properties p = new Properties();
		try{
			p.load(versionin);
		}finally
		{
			// Closed in finally so the stream is released even when load throws.
			versionin.close();
		}
		
		//get version
		String toolversion=p.getProperty(TOOL_VERSION_PROP);
		String toolnamme=p.getProperty(TOOL_NAME_PROP);
		
		//print
		Logger.getDEFAULT().println(toolnamme);
		Logger.getDEFAULT().println("Version:"+toolversion);

	}

}
