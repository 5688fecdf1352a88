/*
 * Redeploys a library using the file and Library from the upload command's validation, then
 * records and prints the resulting job.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.FileInputStream;
import java.util.Date;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Implmentation class for update library.
 */

public class UpdateLibrary extends UploadLibrary {

  @Override
    public void createJob(LibraryManager client)
        throws Exception {
        FileInputStream in = null;
        // With no file the stream stays null and null is passed to the redeploy call; the finally
        // block closes the stream only if one was opened, even when the redeploy throws.
        if(file != null)
        	in = new FileInputStream(file);
        try {
        	job = client.redeployLibrary(library, in);
            if (job == null) {
                throw new Exception("The library could not be installed");
            }
    		createdJob = job;
    		Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_LIB_UPDATE");
    		BeanUtils.print(job, 1, false, false, new Date(), null);
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
     }
}
