package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class to invoke stop service.
 */

public class StopApplication extends ChangeApplicationState {


    @Override
    public void createJob(ApplicationManager client)
        throws Exception {

            // With adminstate the stop request carries the admin state; otherwise the plain stop
            // is used.
            if (adminstate) {
                createdJob = client.stopApplication(tenantID, serviceID, applicationID, ApplicationState.STATE_ADMIN);
            } else {
                createdJob = client.stopApplication(tenantID, serviceID, applicationID);
            }
            // A null job is treated as failure so nothing is printed for a stop that did not
            // start.
            if (createdJob == null) {
                throw new Exception("Application could not be stopped");
            }

            // Local runs outside the UI get a short message instead of the job listing.
            if(isLocal() && !isOnUi()) {
                Logger.getDEFAULT().printlnInfo("The application is stopped.");
            } else {
                Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_STOP");
                BeanUtils.print(createdJob, 1, false, false, new Date(), null);
            }
     }
}
