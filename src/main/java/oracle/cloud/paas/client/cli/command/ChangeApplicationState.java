package oracle.cloud.paas.client.cli.command;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

/**
 * Base of start and stop: reads the service instance, the application and the adminstate flag.
 */
public abstract class ChangeApplicationState extends ApplicationJobBaseExecutor
{
	protected String serviceID=null;
	protected String applicationID=null;
	protected boolean adminstate=false;

	@Override
	public void validate() throws CliException
	{
		// The shared connection arguments are read first.
		super.validate();
		serviceID= command.getArgValue("serviceinstance");
		applicationID=command.getArgValue("application");
		adminstate=command.getValueAsBoolean("adminstate");
	}
}
