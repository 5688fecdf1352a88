package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class to invoke restart service instance service.
 */

public class RestartServiceInstanceExecutor extends ApplicationJobBaseExecutor {

    protected boolean force = false;
    protected String serviceID = null;
    protected int    timeoutInsSecs = 180;

    @Override
    public void validate()
        throws CliException {
    	
        super.validate();

        // Parent validation runs first; this class then reads serviceinstance into its own
        // serviceID field.
        force = command.getValueAsBoolean("force"); 
        serviceID = command.getArgValue("serviceinstance");
        String lim = command.getArgValue("timeout");
        
        // An empty or missing timeout keeps the 180-second default.
        if (lim != null && !lim.trim().equals("")) {
           try{
                int given = Integer.parseInt(lim);
                // The default doubles as the floor: 120 is rejected, 300 is accepted and replaces
                // it.
                if(given < timeoutInsSecs) {
                    throw new CliException("Timeout cannot be less than 180 seconds");
                } else {
                    timeoutInsSecs = given;
                }            	
            } catch (NumberFormatException e) {
                throw new CliException("Please enter valid value for timeout", e);
            }
        }    
    }

    @Override
    public void createJob(ApplicationManager client)
        throws Exception {


            // The timeout is held in seconds but passed in milliseconds, so 180 becomes 180000.
            createdJob = client.restartService(tenantID, serviceID, force, timeoutInsSecs*1000);
            if (createdJob == null) {
                throw new Exception("Service could not be started");
            }

            // Local runs outside the UI get a plain message; otherwise the localized message and
            // the job details are printed.
            if(isLocal() && !isOnUi()) {
                Logger.getDEFAULT().printlnInfo("The service is re-started");
            } else {
                Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_SERVICE_RESTART");
                BeanUtils.print(createdJob, 1, false, false, new Date(), null);
            }
         }
}
