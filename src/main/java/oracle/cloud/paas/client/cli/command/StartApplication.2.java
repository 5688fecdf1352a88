package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class to invoke start service.
 */

public class StartApplication extends ChangeApplicationState {


    @Override
    public void createJob(ApplicationManager client)
        throws Exception {

            // With adminstate the application is started in the admin state instead of the normal
            // state.
            if (adminstate) {
                createdJob = client.startApplication(tenantID, serviceID, applicationID, ApplicationState.STATE_ADMIN);
            } else {
                createdJob = client.startApplication(tenantID, serviceID, applicationID);
            }
            
            // A null job means the service gave nothing to track, which is treated as failure.
            if (createdJob == null) {
                throw new Exception("Application could not be started");
            }

            // Only non-local or UI runs print the localized message and the job.
            if(isLocal() && !isOnUi()) {
                Logger.getDEFAULT().printlnInfo("The application is started");
            } else {
                Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_START");
                BeanUtils.print(createdJob, 1, false, false, new Date(), null);
            }
     }
}
