/*
 * Stops an application, in admin state when adminstate is set, and reports the returned job: a
 * plain message for a local CLI run, otherwise a localized message and the job details. A null job
 * is treated as failure.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class StopApplication extends ChangeApplicationState
{
	@Override
	public void createJob(ApplicationManager client) throws Exception
	{
		if (adminstate)
			createdJob=client.stopApplication(tenantID, serviceID, applicationID, ApplicationState.STATE_ADMIN);
		else
			createdJob=client.stopApplication(tenantID, serviceID, applicationID);
		
		// The later printing needs a job, so a null result is raised as an error here.
		if (createdJob==null)
			throw new Exception("Application could not be stopped");

		if (isLocal() && !isOnUi()){
			Logger.getDEFAULT().printlnInfo("The application is stopped.");
		}else{
			Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_STOP");
			BeanUtils.print(createdJob, 1, false, false, new Date(), null);
		}
	}
}
