package oracle.cloud.paas.client.cli.command;

import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Log;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Describes a job identified by -jobid: its status, times and, except against a local domain, its
 * logs. The described job is given by getCreatedJob().
 */
public class DescribeJob extends JobBaseExecutor
{
	String jobId = null;

	@Override
	public void validate() throws CliException
	{
		// Any failure, including a CliException from super.validate(), is wrapped again as a
		// validation failure.
		try{
			super.validate();
			jobId= command.getArgValue("jobid");

		}catch (Exception e){
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ApplicationManager client) throws Exception
	{
		// Stored in the inherited job field so that getCreatedJob() returns the described job.
		job = client.describeJob(jobId);
		if (job==null)
			throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "job", jobId));

		// Job logs are not available from the command line against a local domain.
		boolean local = isLocal() && !isOnUi();
		// null logs tell the printer there are none to show.
		List<Log> logs = local ? null : client.listJobLogs(jobId);
		BeanUtils.print(job, 1, true, local, new Date(), logs);
	}

	@Override
	public Job getCreatedJob()
	{
		return job;
	}

	/**
	 * Always null: describing a job starts none.
	 */
	@Override
	public Job getActiveJob()
	{
		return null;
	}

	public String getJobId()
	{
		return jobId;
	}
}
