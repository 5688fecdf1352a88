/*
 * Command that looks up one application in a service instance and prints it. validate reads the
 * application argument after the inherited arguments. invoke then asks the manager for that
 * application, fails with a not-found message when it gets null, and prints the result through
 * BeanUtils.printApplications.
 */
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
public class DescribeApplication extends ServiceBaseGridExecutor {

  String applicationID = null;

  @Override
  public void validate() throws CliException {
    super.validate();
    applicationID = command.getArgValue("application");
  }

  @Override
  public void invoke(ApplicationManager client) throws Exception {

    // tenantID and serviceID are the fields filled by the inherited validate.
    Application application = client.describeApplication(tenantID, serviceID, applicationID);
    if (application == null) {
      throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "application", applicationID));
    }

    // The application is wrapped in a single-element list because the printer takes a list. The
    // title names the identity domain and service instance it came from.
    BeanUtils.printApplications(
      "identity domain=" + tenantID + " , service instance=" + serviceID,
      Collections.singletonList(application), grid, gridWidth, true, false, 0);
  }
}
