package oracle.cloud.paas.client.cli.command;

import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ServiceInstance;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Class used for listing all Oracle Cloud service instances in an identity
 * domain
 */
public class ListServiceInstances extends ApplicationBaseExecutor {

  private boolean grid = false;
  private int gridWidth = ClientConstants.DEF_GRID_WIDTH;
  private boolean full = false;
  List<ServiceInstance> list = null;

  /**
   * Method to fetch the value of all the service instances in an Oracle Cloud
   * identity domain.
   */
  public List<ServiceInstance> getList() {
    return list;
  }

  /**
   * Validation logic for command to list all Oracle Cloud service instances in
   * an Oracle Cloud identity domain. Validation logic is required for arguments
   * and environment dependencies.
   */

  @Override
  public void validate() throws CliException{
    super.validate();
    try {
      // This class keeps its own grid, width and verbose fields and reads them here.
      full = command.getValueAsBoolean("verbose");
      grid = command.getValueAsBoolean("grid");

      String gw = command.getArgValue("gridwidth");
      if (gw != null) {
        try {
          gridWidth = Integer.parseInt(gw);
          // Zero is accepted. Only negative widths are rejected.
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

  /**
   * Method to invoke the ApplicationManager library for list all the Oracle
   * Cloud service instances in an Oracle Cloud identity domain.
   */
  @Override
  public void invoke(ApplicationManager client) throws Exception {

    // list is assigned before printing, so getList() returns it even when the empty check below
    // fails.
    list = client.listServiceInstances(tenantID);

    // Printing happens before the empty check, so an empty listing is still printed before the
    // command fails.
    BeanUtils.printServiceInstances(tenantID, list, grid, gridWidth, full,
      true, 0);

    if (list.isEmpty()) { throw new Exception("No service instances found"); }
  }
}
