package oracle.cloud.paas.client.cli.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.JobQuery;
import oracle.cloud.paas.api.JobQueryBuilder;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.bean.JobComparator;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class ListJobs extends ServiceBaseGridVerboseExecutor {

  List<String> applicationIDs = null;
  List<JobStatus> status = new ArrayList<JobStatus>();
  JobComparator.FIELD sortField = null;
  JobQueryBuilder builder = null;
  /**
   * -1 means no limit. Only positive values reach the builder, so 0 or negative values also list
   * without a limit.
   */
  int limit = -1;

  @SuppressWarnings({"rawtypes","unchecked"})
  @Override
  public void validate() throws CliException {
    super.validate();
    try {

      String lim = command.getArgValue("limit");
      if (lim != null && !lim.trim().equals("")) {
        try {
          limit = Integer.parseInt(lim);
        }
        catch (NumberFormatException e) {
          // Caught by the outer catch and wrapped under the generic validation message.
          throw new CliException("Please enter valid value for limit", e);
        }
      }

      String allStatus = command.getArgValue("status");

      if (allStatus != null && !allStatus.trim().equals("")) {
        // Parse the comma separated status values, ignoring duplicates.
        List<String> st = null;
        st = CloudUtil.parseString(allStatus, ",");
        if (st != null) {
          for (String s : st) {
            if (s != null && !s.trim().equals("")) {
              JobStatus sv;
              try {
                // Matching is case-insensitive, so "failed,FAILED" yields a single FAILED entry.
                sv = JobStatus.valueOf(s.toUpperCase());

                if (!status.contains(sv)) {
                  status.add(sv);
                }

              } catch (Exception e) {
                // The error lists the values declared on the status option itself.
                throw new Exception(NLSUtil.localizeMessage(
                  "NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] {
                    "status",
                    s,
                    CloudUtil.getCommaSeparatedListOfString(((CommandLineArg)command
                      .getArgs().get("status")).getPossibleEnumValues()) }));
              }
            }
          }
        }
      }

      String applicationIDList = command.getArgValue("application");
      if (applicationIDList != null) {
        applicationIDs = CloudUtil.parseString(applicationIDList, ",");
      }

      if (sorton != null && !sorton.trim().equals("")) {
        try {
          sortField = JobComparator.FIELD.valueOf(sorton.toUpperCase());
        }
        catch (Exception e) {
          throw new Exception(NLSUtil.localizeMessage(
            "NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] {
              "sorton",
              sorton,
              CloudUtil.getCommaSeparatedListOfString(CloudUtil
                .getEnumValuesAsList(JobComparator.FIELD.class)) }));
        }
      }
    }
    catch (Exception e) {
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  @Override
  public void invoke(ApplicationManager client) {
    if (isLocal() && !isOnUi()){
      throw new ManagerException(
          "Un-supported operation from CLI against local domain");
    }
    
    // set different filter depending on option.
    builder = JobQueryBuilder.createBuilder();
    if (limit > 0) {
      builder.limit(limit);
    }
    builder.identityDomain(tenantID);
    String title = "identity domain=" + tenantID;
    boolean includeInstance = true;
    boolean includeApplication = true;
    boolean includestatus = true;

    // An empty service instance is treated as absent, so the query covers all instances.
    if ("".equals(serviceID)) {
      serviceID = null;
    }
    if (serviceID != null) {
      builder.service(serviceID);

    }
    // An empty application list counts as no application filter.
    if (applicationIDs != null && applicationIDs.isEmpty()) {
      applicationIDs = null;
    }
    for (JobStatus st : status) {
      builder.status(st);
    }

    List<Job> list = null;

    // Without a service instance, application IDs never reach the builder, and the user is warned.
    if (serviceID == null) {

      if (applicationIDs != null) {
        Logger.getDEFAULT().printlnWarning(
          "Argument \"application\" ignored as  serviceinstance,  is not specified.");
      }
      title += ", all service instances, all applications";

    } else {
      title += ", service instance=" + serviceID;
      // The include flags drop columns whose value is already fixed in the title.
      includeInstance = false;

      if (applicationIDs != null) {

        // A single application goes into the title. With several, the column stays and each ID is
        // added as a filter.
        if (applicationIDs.size() == 1) {
          title += ", application=" + applicationIDs.get(0);
          includeApplication = false;
        }

        for (String app : applicationIDs) {
          builder.application(app);
        }

      } else {
        title += ", all applications";
      }

    }
    // Example title: "identity domain=t1, service instance=s1, application=a1, status=FAILED".
    if (status.size() == 1) {
      title += ", status=" + status.get(0).toString();
      includestatus = false;
    }
    JobQuery query = builder.build();
    Logger.getDEFAULT().printlnDebug("JobQuery:" + query.getFilter());
    list = client.listJobs(query);


    // allfailed stays true for an empty list as well. Only then is the client passed to printJobs.
    boolean allfailed = true;
    for (Job j:list) {
      if (j.getStatus() != JobStatus.FAILED) {
        allfailed=false;
        break;
      }
    }
    // Sorting happens after the all-failed check, which does not depend on order.
    if (sortField != null) {
      Collections.sort(list, new JobComparator(sortField, descending));
    }

    BeanUtils.printJobs(includeInstance, includeApplication, includestatus,
      title, list, (isLocal() && !isOnUi()), grid, gridWidth, full, new Date(),(allfailed?client:null));
  }

}
