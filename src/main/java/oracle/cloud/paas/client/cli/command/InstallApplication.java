/*
 * Installs an application package through the upload command's flow, adding the choice of
 * application type. validate() takes the type from the applicationtype option or from the file
 * extension and matches it, case-insensitively, to an ApplicationType constant. createJob()
 * streams the file to deployApplication, asking for the admin state when adminstate is set, and
 * stores the returned job. It then reports completion for a local run outside the UI, or prints
 * the started job otherwise.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.FileInputStream;
import java.util.Date;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloud.paas.model.ApplicationType;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class InstallApplication extends UploadApplication
{
  private ApplicationType appType = null;


  /* (non-Javadoc)
   * @see oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor#validate()
   */
  @Override
  public void validate() throws CliException
  {
    try
    {
      super.validate();
      String ext = command.getArgValue("applicationtype");
      // Without an explicit type, the file extension is upper-cased and must equal an
      // ApplicationType constant name.
      if (ext == null || ext.trim().equals(""))
        ext = getExtension();
      try
      {
        ext = ext.toUpperCase();
        this.appType = ApplicationType.valueOf(ext);
      }
      catch (Exception e)
      {
        // This message lists the allowed types. It is caught by the outer catch and kept as the
        // cause of the validation failure.
        throw new CliException(NLSUtil.localizeMessage("NLS_ERR_SPECIFY_APP_TYPE",
                                                       new Object[]{ext, "applicationtype",
                                                         CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(ApplicationType.class))}));
      }
    }
    catch (Exception e)
    {
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"),e ) ;
    }
  }

 
  @Override
  public void createJob(ApplicationManager client) throws Exception
  {

    // The stream is opened before the try block and is closed in the finally block whether or not
    // deployment succeeds.
    FileInputStream in = new FileInputStream(this.file);
    Logger.getDEFAULT().printlnDebug("Application name:" + this.applicationName);

    try
    {
      if (this.adminstate)
      {
        this.createdJob = client.deployApplication(this.tenantID, this.serviceID, this.applicationName, appType, in,
                                                   ApplicationState.STATE_ADMIN);
      }
      else
      {
        this.createdJob = client.deployApplication(this.tenantID, this.serviceID, this.applicationName, appType, in);
      }

      // A deployment without a job id is treated as an error, because the output below prints that
      // job.
      if (this.createdJob == null)
        throw new Exception("Un-expected system error. Could not get a job id for the deployment");

    

      // A local run outside the UI reports completion directly; otherwise the job has only
      // started, so its details are printed.
      if (isLocal() && !isOnUi())
        Logger.getDEFAULT().printlnInfo("The application installation operation is successfully completed.");
      else
      {
        Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_INSTALL_STARTED");
        BeanUtils.print(this.createdJob, 1, false, false, new Date(), null);
      }
    }
    finally
    {
      if (in != null)
        in.close();
    }
  }
}
