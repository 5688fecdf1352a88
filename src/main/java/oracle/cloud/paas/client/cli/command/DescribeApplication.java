package oracle.cloud.paas.client.cli.command;

import java.util.Collections;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.Application;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Describes one application of a service instance: its state, URLs and type.
 */
public class DescribeApplication extends ServiceBaseExecutor {

  private boolean grid = false;
  private int gridWidth = 180;
  String applicationID = null;

  @Override
  public void validate() throws CliException {
    super.validate();
    try {
      applicationID = command.getArgValue("application");
      if (applicationID == null || applicationID.trim().equals("")) {
        throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "application"));
      }
      grid = command.getValueAsBoolean("grid");

      String gw = command.getArgValue("gridwidth");
      if (gw != null) {
        try {
          gridWidth = Integer.parseInt(gw);
          if (gridWidth < 0) { throw new NumberFormatException(
            "gridwidth must be a positive integer"); }
        }
        catch (NumberFormatException e) {
          throw new CliException("Please enter valid value for gridwidth", e);
        }
      }
    }
    catch (Exception e) {
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  @Override
  public void invoke(ApplicationManager client) throws Exception {

    Application application = client.describeApplication(tenantID, serviceID, applicationID);
    if (application == null) {
      throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "application", applicationID));
    }

    BeanUtils.printApplications(
      "identity domain=" + tenantID + " , service instance=" + serviceID,
      Collections.singletonList(application), grid, gridWidth, true, false, 0);
  }
}
