/*
 * Validates and runs the install-library command. validate takes the library type from the
 * librarytype argument, or from getExtension when that argument is blank, and stores it on
 * library. createJob then sends library and an optional stream of file to deployLibrary and prints
 * the returned job, so it relies on validate having set the type. Any failure in validate,
 * including one from super.validate, reaches the caller as a CliException with the generic
 * validation message and the real cause attached.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.FileInputStream;
import java.util.Date;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.LibraryType;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class InstallLibrary extends UploadLibrary {
  private LibraryType libType = null;

  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public void validate() throws CliException {
    try {
      super.validate();
      String ext = command.getArgValue("librarytype");
      // A missing or blank librarytype falls back to getExtension.
      if (ext == null || ext.trim().equals("")) {
        ext = getExtension();
      }

      try {
        // valueOf matches constant names exactly, so the input is upper-cased first. A name that
        // matches no constant throws, and so does a null ext.
        ext = ext.toUpperCase();
        libType = LibraryType.valueOf(ext);
        library.setType(LibraryType.valueOf(ext));

      } catch (Exception e) {
        // The message lists every LibraryType value so the user can pick a valid one.
        throw new CliException(
          NLSUtil.localizeMessage(
            "NLS_ERR_SPECIFY_LIB_TYPE",
            new Object[] { ext, "librarytype", CloudUtil
              .getCommaSeparatedListOfString(CloudUtil
                .getEnumValuesAsList(LibraryType.class)) }));
      }
    } catch (Exception e) {
      // This also wraps the CliException above, which becomes the cause.
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  @Override
  public void createJob(LibraryManager client) throws Exception {
    FileInputStream in = null;
    // With no file, a null stream is passed to deployLibrary.
    if (file != null) {
      in = new FileInputStream(file);
    }
    try {
      job = client.deployLibrary(library, in);

      // A null job leaves nothing to track, so it is treated as a failure.
      if (job == null) { throw new Exception(
        "Un-expected system error. Could not get a job id for the deployment"); }

      createdJob = job;
      Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_LIBRARY_INSTALL_STARTED");
      BeanUtils.print(job, 1, false, false, new Date(), null);
    } finally {
      // Runs even when deployLibrary or printing throws, so the stream is always closed.
      if (in != null) {
        in.close();
      }
    }
  }

}
