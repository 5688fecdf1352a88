/*
 * Command that fetches one service instance of the identity domain, identified by the inherited
 * serviceID field. It fails with a not-found message when the manager returns null, and otherwise
 * prints the instance as a one-element list through BeanUtils.printServiceInstances.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Collections;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.ServiceInstance;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Describes one service instance of the identity domain: its state, size and associations.
 */
public class DescribeServiceInstance extends ServiceBaseGridExecutor {

  @Override
  public void invoke(ApplicationManager client) throws Exception {

    ServiceInstance instance = client.describeServiceInstance(tenantID, serviceID);
    if (instance == null) {
      throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "service instance", serviceID));
    }

    // The first argument here is only the identity domain, not a built title string as in the
    // application description.
    BeanUtils.printServiceInstances(tenantID, Collections.singletonList(instance), grid, gridWidth, true,
      false, 0);
  }
}
