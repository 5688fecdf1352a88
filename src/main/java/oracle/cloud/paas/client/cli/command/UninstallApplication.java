/*
 * Undeploys an application from a service instance and reports the returned job: a plain message
 * for a local CLI run, otherwise a localized message and the job details. A null job is treated as
 * failure.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class UninstallApplication extends ApplicationJobBaseExecutor
{
	/**
	 * Both are filled by validate from the serviceinstance and application options and passed
	 * unchanged to undeployApplication.
	 */
	String serviceID=null;
	String applicationID=null;

	@Override
	public void validate() throws CliException
	{
		// super.validate runs inside the try, so its CliException is also rewrapped in the
		// validation-failed error.
		try{
			super.validate();
			serviceID= command.getArgValue("serviceinstance");
			applicationID=command.getArgValue("application");

		}catch (Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}


	}

	@Override
	public void createJob(ApplicationManager client) throws Exception
	{
		// Needs validate to have run first, otherwise both ids are still null.
		createdJob = client.undeployApplication(tenantID, serviceID, applicationID);
		if (createdJob==null)
			throw new Exception("The application could not be un-installed");

		if (isLocal() && !isOnUi()){
			Logger.getDEFAULT().printlnInfo("The application is un-installed");
		}else{
			Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_REMOVE");
			BeanUtils.print(createdJob, 1, false, false, new Date(), null);
		}
	}
}
