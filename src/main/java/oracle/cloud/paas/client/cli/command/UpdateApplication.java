/*
 * Redeploys an application by streaming the inherited file to redeployApplication, in admin state
 * when adminstate is set, then reports the returned job. The stream is closed whether the call
 * succeeds, returns null or throws.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.FileInputStream;
import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class UpdateApplication extends UploadApplication
{
	@Override
	public void createJob(ApplicationManager client) throws Exception
	{
		// Opened before the try, so a missing file fails here and no redeploy call is made.
		FileInputStream in=new FileInputStream(file);
		
		try
		{
			if (adminstate)
				createdJob= client.redeployApplication(tenantID, serviceID, applicationName, in, ApplicationState.STATE_ADMIN);
			else
			  createdJob= client.redeployApplication(tenantID, serviceID, applicationName, in);
		
		
			// A null job is raised as an error; the finally block still closes the stream.
			if (createdJob==null)
			throw new Exception("The application could not be installed");
		
			if (isLocal() && !isOnUi()){
				Logger.getDEFAULT().printlnInfo("The application is updated.");
			}else{
				Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_UPDATE");
				BeanUtils.print(createdJob, 1, false, false, new Date(), null);
			}
		}
		finally
		{
			//always close the stream
			if (in!=null) in.close();
		}
	}
}
