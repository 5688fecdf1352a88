package oracle.cloud.paas.client.cli.command;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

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
		try{
			super.validate();
			serviceID= command.getArgValue("serviceinstance");
			applicationID=command.getArgValue("application");
			if (applicationID==null || applicationID.trim().equals(""))
				throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "application"));
			adminstate=command.getValueAsBoolean("adminstate");

		}catch (Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}
}
