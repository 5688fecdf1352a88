/*
 * Removes a shared library from a service instance as a job. validate requires a non-blank library
 * name, spec version, implementation version, identity domain and service instance, reads the
 * force flag, and builds the Library that createJob sends, so createJob depends on validate having
 * run. Unless forced, createJob refuses when any application still references the library.
 * Otherwise it asks the manager to undeploy the library, records the returned job and prints it.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.Library;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class to uninstall library.
 */

public class UninstallLibrary extends LibraryJobBaseExecutor {

	private String DomainName =null;
    private String InstanceName =null;
    private String libraryImplVersion =null;
    private String librarySpecVersion =null;
    private String libraryDeployType =null;
    private String libraryType =null;
    private boolean ForceOption;
    private Library library = null;
    String serviceID = null;
	String libraryName = null;
	
    
    @Override
    public void validate()
        throws CliException {
        // super.validate runs inside the try, so its CliException is also rewrapped as the cause
        // of a validation-failed error.
        try {
        	super.validate();
            libraryName = command.getArgValue("library");
            // Required options are checked in turn, so only the first missing one is reported, and
            // that CliException is itself wrapped by the catch below.
            if (libraryName == null || libraryName.trim().equals("")) {
                throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "library"));
            }

            librarySpecVersion = command.getArgValue("specversion");
            if (librarySpecVersion == null || librarySpecVersion.trim().equals("")) {
                throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "specversion"));
            }           
            
            libraryImplVersion = command.getArgValue("implversion");
            if (libraryImplVersion == null || libraryImplVersion.trim().equals("")) {
                throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "implversion"));
            }
           
            // Validating identitydomain option value
            DomainName = command.getArgValue("identitydomain");
            if (DomainName == null || DomainName.trim().equals("")) {
                throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "identitydomain"));
            }
            
            // Validating serviceinstance option value
            InstanceName = command.getArgValue("serviceinstance");
            if (InstanceName == null || InstanceName.trim().equals("")) {
                throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "serviceinstance"));
            }

            // Force is not stored in the Library; it only decides whether createJob runs the
            // reference check.
            ForceOption = command.getValueAsBoolean("force");
			
    		// The Library holds just the identifying values, which createJob passes to both the
    		// reference lookup and the undeploy call.
    		library = new Library();
			library.setDomainName(DomainName);
			library.setInstanceName(InstanceName);
			library.setName(libraryName);
			library.setSpecVersion(librarySpecVersion);
			library.setImplVersion(libraryImplVersion);
        } catch (Exception e) {
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
	}

    @Override
    public void createJob(LibraryManager client)
        throws Exception {

        // Example: without force and with one referencing application, the method throws here and
        // nothing is undeployed; with force the lookup is skipped.
        if(!ForceOption)
        {
        	List<String> applications = client.getReferencingApplicationNames(library);
        	if(!applications.isEmpty())
        		throw new Exception("The shared library could not be un-installed as it is being referenced by other applications. Use -force option to un-install forcefully.");
        }
        
    	// A null job is treated as failure; otherwise the job is stored in both the inherited job
    	// and createdJob fields before the info message and the job are printed.
    	job = client.undeployLibrary(library);
        if (job == null) {
            throw new Exception("The shared library could not be un-installed");
        }
		createdJob = job;
		Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_LIB_REMOVE");

		BeanUtils.print(job, 1, false, false, new Date(), null);

    }
}
