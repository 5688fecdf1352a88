package oracle.cloud.paas.client.cli.command;

import java.util.Collections;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ServiceInstance;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Describes one service instance of the identity domain: its state, size and associations.
 */
public class DescribeServiceInstance extends ServiceBaseExecutor {

  private boolean grid = false;
  private int gridWidth = 180;

  @Override
  public void validate() throws CliException {
    super.validate();
    try {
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

    ServiceInstance instance = client.describeServiceInstance(tenantID, serviceID);
    if (instance == null) {
      throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "service instance", serviceID));
    }

    BeanUtils.printServiceInstances(tenantID, Collections.singletonList(instance), grid, gridWidth, true,
      false, 0);
  }
}
