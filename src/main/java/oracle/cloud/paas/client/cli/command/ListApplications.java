/*
 * Lists the applications of one identity domain and service instance, optionally sorted. validate
 * turns the sorton option into an ApplicationComparator.FIELD. invoke fetches the list, sorts it
 * when a field was chosen, prints it using the inherited grid and verbosity settings, and keeps it
 * for getList.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.ApplicationComparator;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.Application;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

public class ListApplications extends ServiceBaseGridVerboseExecutor {

  /**
   * Null means no sorting. Only validate sets it.
   */
  ApplicationComparator.FIELD sortField = null;
  List<Application> list = null;

  @Override
  public void validate() throws CliException {
    super.validate();
    try {
      // A null or blank sorton leaves sortField null, so the list keeps the order it was returned
      // in.
      if (sorton != null && !sorton.trim().equals("")) {
        try {
          // valueOf is case-sensitive, so the input is upper-cased. A name that matches nothing
          // makes the message list every FIELD value.
          sortField = ApplicationComparator.FIELD.valueOf(sorton.toUpperCase());

        } catch (Exception e) {
          throw new Exception(NLSUtil.localizeMessage(
            "NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] {
              "sorton",
              sorton,
              CloudUtil.getCommaSeparatedListOfString(CloudUtil
                .getEnumValuesAsList(ApplicationComparator.FIELD.class)) }));
        }
      }

    } catch (Exception e) {
      // Every failure, the invalid sorton included, is wrapped in the generic validation message
      // with the specific one as its cause.
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  @Override
  public void invoke(ApplicationManager client) throws Exception {

    list = client.listApplications(tenantID, serviceID);

    if (sortField != null) {
      // Sorts the fetched list in place, so getList returns the sorted order.
      Collections.sort(list, new ApplicationComparator(sortField, descending));
    }

    BeanUtils.printApplications(
      "identity domain=" + tenantID + " , service instance=" + serviceID,
      list, grid, gridWidth, full, true, 0);

  }

  /**
   * Null until invoke has run.
   */
  public List<Application> getList() {
    return list;
  }

}
