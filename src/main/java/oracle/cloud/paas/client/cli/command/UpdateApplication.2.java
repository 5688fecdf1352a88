package oracle.cloud.paas.client.cli.command;

import java.io.FileInputStream;
import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class for update application.
 */

public class UpdateApplication extends UploadApplication {

 @Override
    public void createJob(ApplicationManager client)
        throws Exception {

        // The stream is opened before the try, so a missing file fails before any request is made.
        FileInputStream in = new FileInputStream(file);
        try {
            // adminstate redeploys the application into the admin state.
            if (adminstate) {
                createdJob = client.redeployApplication(tenantID, serviceID, applicationName, in, ApplicationState.STATE_ADMIN);
            } else {
                createdJob = client.redeployApplication(tenantID, serviceID, applicationName, in);
            }
            // A null job means the redeploy was not accepted; the message says installed although
            // this is an update.
            if (createdJob == null) {
                throw new Exception("The application could not be installed");
            }

            if(isLocal() && !isOnUi()) {
                Logger.getDEFAULT().printlnInfo("The application is updated.");
            } else {
                Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_UPDATE");
                BeanUtils.print(createdJob, 1, false, false, new Date(), null);
            }
        }
        finally {
            // The stream is closed whether the redeploy succeeds or throws.
            if (in != null) {
                in.close();
            }
        }
     }
}
