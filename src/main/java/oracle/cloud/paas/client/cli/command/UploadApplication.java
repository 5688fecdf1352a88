/*
 * Base for application uploads. validate reads the admin state flag, service instance and archive
 * path, checks the archive file through CloudUtil, and derives the application name from the file
 * name when none is given. The file-name helpers need file to be set, so they work only after
 * validate has reached that step.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.File;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

/**
 * Implmentation class to upload application.
 */

public abstract class UploadApplication extends ApplicationJobBaseExecutor {

    protected File file      = null;
    protected String serviceID = null;
    protected String applicationName = null;
    protected boolean adminstate = false;
    
    /**
     * Splits at the last dot: "app.v2.war" gives "war", and a name with no dot gives an empty
     * string.
     */
    protected String getExtension() {
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        if ( index < 0 ) {
            return "";
        }
        return fileName.substring(index+1, fileName.length());
    }

    /**
     * Example: "app.v2.war" gives "app.v2"; a name with no dot gives an empty string, and so does
     * ".war".
     */
    protected String getBaseName() {
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        if ( index < 0 ) {
            return "";
        }
        return fileName.substring(0, index);
    }

    @Override
    public void validate()
        throws CliException {
        try {
        	super.validate();
                adminstate = command.getValueAsBoolean("adminstate");
                serviceID = command.getArgValue("serviceinstance");
                String archivePath = command.getArgValue("path");
                file = CloudUtil.validateInputFile(archivePath, "path");

                applicationName = command.getArgValue("application");
                if ( applicationName == null || applicationName.trim().equals("") ) {
                    // A file with no dot, or whose only dot comes first, yields an empty base name
                    // and so fails as a missing application option.
                    applicationName = getBaseName();
                    if ( applicationName == null || applicationName.trim().equals("") ) {
                        throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "application"));
                    }
                }
        } catch (Exception e) {
            // Every failure, including the missing-application CliException, ends up as the cause
            // of this validation-failed error.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
    }
}
