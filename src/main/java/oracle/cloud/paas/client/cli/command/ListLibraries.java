package oracle.cloud.paas.client.cli.command;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.LibraryComparator;
import oracle.cloud.paas.client.cli.bean.LibraryPrintUtils;
import oracle.cloud.paas.model.Library;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

/**
 * Class used for listing all Oracle Cloud libraries in an Oracle Cloud service
 */
public class ListLibraries extends LibraryBaseExecutor {

  LibraryComparator.FIELD sortField = null;
  List<Library> list = null;

  /**
   * Validation logic for command to list all Oracle Cloud libraries in an
   * Oracle Cloud service. Validation logic is required for arguments and
   * environment dependencies.
   */
  @Override
  public void validate() throws CliException{

    super.validate();
    try {
      // A blank sorton keeps the returned order. An unknown name produces an error listing the
      // LibraryComparator.FIELD values.
      if (sorton != null && !sorton.trim().equals("")) {
        try {
          sortField = LibraryComparator.FIELD.valueOf(sorton.toUpperCase());

        } catch (Exception e) {
          throw new Exception(NLSUtil.localizeMessage(
            "NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] {
              "sorton",
              sorton,
              CloudUtil.getCommaSeparatedListOfString(CloudUtil
                .getEnumValuesAsList(LibraryComparator.FIELD.class)) }));
        }
      }

    } catch (Exception e) {
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);

    }
  }

  /**
   * This method invokes the LibraryManager library to list all the Oracle Cloud
   * libraries in an Oracle Cloud service.
   */
  @Override
  public void invoke(LibraryManager client) throws Exception {

    // This runs through the base invoke(), which builds the manager. tenantID and serviceID come
    // from the inherited validation.
    list = client.listLibraries(tenantID, serviceID);

    if (sortField != null) {
      // Sorts in place the list from listLibraries.
      Collections.sort(list, new LibraryComparator(sortField, descending));
    }

    // A null serviceID is printed as "null" in the title by string concatenation.
    LibraryPrintUtils.printLibraries(
      "identity domain= " + tenantID + ", service instance= " + serviceID, list, grid,
      gridWidth, full, true, 0);
  }

  /**
   * Method to fetch the value of all the libraries in an Oracle Cloud service.
   */
  public List<Library> getList() {
    return list;
  }
}
