/*
 * Lists the log entries of one job. validate reads the jobid, grid, gridwidth, sorton, descending
 * and verbose options and the viewlogs flag. invoke refuses to run against a local domain outside
 * the UI, fetches the job's logs, and sorts them when a sort field was given. It then hands them
 * to printLogs together with the client and job id, and keeps the list for getList.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.bean.JobLogComparator;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Log;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

public class ListJobLogs extends ApplicationBaseExecutor {

	String jobId;
	protected boolean grid = false;
	/**
	 * Used when no gridwidth option is given.
	 */
	protected int gridWidth = ClientConstants.DEF_GRID_WIDTH;
	protected boolean full = false;
	JobLogComparator.FIELD sortField = null;
	protected boolean descending = false;
	protected String sorton = null;
	/**
	 * Set from the viewlogs option and passed to printLogs together with the client and jobId.
	 */
	protected boolean autodownloadlogs = false;
	List<Log> list = null;

  @Override
  @SuppressWarnings({"rawtypes","unchecked"})
	public void validate() throws CliException {
		try {
			super.validate();
			jobId = command.getArgValue("jobid");
			grid = command.getValueAsBoolean("grid");
			descending = command.getValueAsBoolean("descending");
			sorton = command.getArgValue("sorton");
			full = command.getValueAsBoolean("verbose");
			autodownloadlogs = command.getValueAsBoolean("viewlogs");

			// A null or blank sorton leaves sortField null, so no sorting happens.
			if (sorton != null && !sorton.trim().equals("")) {
				try {
					// Upper-cased because valueOf matches names exactly. An unknown name produces
					// a message listing all JobLogComparator.FIELD values.
					sortField = JobLogComparator.FIELD.valueOf(sorton.toUpperCase());
				} catch (Exception e) {
					throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
							new Object[] { "sorton", sorton,
									CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(JobLogComparator.FIELD.class)) }));
				}
			}

			String gw = command.getArgValue("gridwidth");
			// gridwidth is optional. For example, "80" is accepted, "0" passes the check, "-5" is
			// rejected as negative and "abc" fails to parse. Both rejections become a
			// CliException.
			if (gw != null) {
				try {
					gridWidth = Integer.parseInt(gw);
					if (gridWidth < 0) {
						throw new NumberFormatException("gridwidth must be a positive integer");
					}
				} catch (NumberFormatException e) {
					throw new CliException("Please enter valid value for gridwidth", e);
				}
			}
		} catch (Exception e) {
			// Also wraps the gridwidth and sorton errors, so callers see the generic validation
			// message with the specific one as its cause.
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ApplicationManager client) throws Exception {
		// Fails before any remote call when the target is a local domain and the call does not
		// come from the UI.
		if (isLocal() && !isOnUi()){
			throw new ManagerException(
					"Un-supported operation from CLI against local domain");
		}
		list = client.listJobLogs(jobId);
		if (sortField != null) {
			// Sorts in place, ascending unless descending was set.
			Collections.sort(list, new JobLogComparator(sortField, descending));
		}
		// The title names the job, for example "job(id=42)" when jobId is 42.
		BeanUtils.printLogs(list, grid, gridWidth, true,
				0, "job(id=" + jobId + ")", full, new Date(), client,jobId,autodownloadlogs);
	}

	/**
	 * Null until invoke has fetched the logs.
	 */
	public List<Log> getList() {
		return list;
	}
}
