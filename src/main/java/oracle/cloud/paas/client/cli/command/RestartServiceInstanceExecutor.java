/*
 * Restarts a service instance through ApplicationManager, with an optional force flag and a
 * timeout read in seconds and sent in milliseconds, then reports the returned job. A null job is
 * treated as failure.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class RestartServiceInstanceExecutor extends ApplicationJobBaseExecutor
{

	@Override
	public void createJob(ApplicationManager client) throws Exception
	{
		// Seconds to milliseconds: the default 180 becomes 180000.
		createdJob=client.restartService(tenantID, serviceID, this.force, this.timeoutInsSecs*1000);
		if (createdJob==null)
			throw new Exception("Service could not be started");

		// A local CLI run prints a plain message; otherwise a localized message and the job
		// details.
		if (isLocal() && !isOnUi()){
			Logger.getDEFAULT().printlnInfo("The service is re-started");
		}else{
			Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_SERVICE_RESTART");
			BeanUtils.print(createdJob, 1,  false, false, new Date(), null);
		}
		
	}
	
	
	protected boolean force=false;
	protected String serviceID=null;
	/**
	 * The default is also the minimum accepted by validate.
	 */
	protected int timeoutInsSecs=180;


	@Override
	public void validate() throws CliException 
	{
		super.validate();
		
		force= command.getValueAsBoolean("force");
		serviceID= command.getArgValue("serviceinstance");
		
		
		String lim= command.getArgValue("timeout");
		if (lim!=null && !lim.trim().equals(""))
		{
			try
			{
				int given=Integer.parseInt(lim);
				// Compared with the default still held in the field: "120" is rejected, "300" is
				// accepted. This CliException is not a NumberFormatException, so it propagates
				// without the "valid value" wrapping.
				if (given<timeoutInsSecs)
					throw new CliException("Timeout cannot be less than 180 seconds");
				
				timeoutInsSecs=given;
			}catch (NumberFormatException e)
			{
				throw new CliException("Please enter valid value for timeout",e);
			}
		}

		
	}	
}
