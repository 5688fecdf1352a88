package oracle.cloud.paas.client.cli.command;

import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class to uninstall application.
 */

public class UninstallApplication extends ApplicationJobBaseExecutor {

	/**
	 * These fields hide any same-named fields in the parent; this class only uses its own copies.
	 */
	String serviceID = null;
	String applicationID = null;
	
    @Override
    public void validate()
        throws CliException {
        try {
        	// Parent validation is inside the try, so its CliException is also wrapped in the
        	// generic validation error.
        	super.validate();
        	serviceID = command.getArgValue("serviceinstance");
        	applicationID = command.getArgValue("application");    	
        } catch (Exception e) {
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }		
	}

    @Override
    public void createJob(ApplicationManager client)
        throws Exception {

    	// The job is only created here; waiting for it is left to the base executor.
    	createdJob = client.undeployApplication(tenantID, serviceID, applicationID);
        if (createdJob == null) {
            throw new Exception("The application could not be un-installed");
        }

        // Local runs outside the UI get a plain message; otherwise the localized message and job
        // details are printed.
        if(isLocal() && !isOnUi()) {
            Logger.getDEFAULT().printlnInfo("The application is un-installed");
        } else {
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_APP_REMOVE");
            BeanUtils.print(createdJob, 1, false, false, new Date(), null);
        }
     }

 }
