package oracle.cloud.paas.client.clix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.cli.command.DescribeJob;
import oracle.cloud.paas.client.clix.jobstatus.JobFailedException;
import oracle.cloud.paas.client.clix.jobstatus.JobPollTimeoutException;
import oracle.cloud.paas.client.clix.jobstatus.JobStatusWaitable;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloud.paas.model.Log;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class CliExtensionUtils implements ClientConstants {

	/**
	 * Parsing date with optional field
	 * @param format date format
	 * @param date date
	 * @return parsed date
	 * @throws ParseException if fails
	 */
	public static Date parseDateWithOptionalField(final String format, final String date) throws ParseException {
		try {
			final Date d = (new SimpleDateFormat(format)).parse(date);
			return getIntendedDate(d, format);
		} catch (final ParseException pe) {
			throw new ParseException(pe.getMessage() + " -> format " + format, pe.getErrorOffset());
		}
	}

	/**
	 * Returns the intended date
	 * @param date
	 * @param format
	 * @return intended date
	 */
	public static Date getIntendedDate(final Date date, final String format) {
		// Any date field the format leaves out is taken from today; the time of day always comes
		// from the parsed value.
		final Calendar c = Calendar.getInstance();
		c.setTime(new Date());

		final int month = c.get(Calendar.MONTH);
		final int year = c.get(Calendar.YEAR);
		final int d = c.get(Calendar.DATE);

		c.setTime(date);

		// These checks look for substrings only, so a format using "M" or "d" alone still counts
		// as lacking that field and gets today's value.
		if (!format.contains("MM")) {
			c.set(Calendar.MONTH, month);
		}

		if (!format.contains("dd")) {
			c.set(Calendar.DATE, d);
		}

		if (!format.contains("yy")) {
			c.set(Calendar.YEAR, year);
		}

		return c.getTime();
	}

	/**
	 * Putting the cli on wait
	 * @param waitable
	 * @return job
	 * @throws Exception
	 */
	public static Job putOnWait(final JobStatusWaitable waitable) throws Exception {
		return putOnWait(waitable, null);
	}

	/**
	 * Polls the job status until the job completes, fails or the timeout
	 * is reached. On failure the last job log can be downloaded.
	 * @param waitable
	 * @param caption logger caption used while polling
	 * @return job
	 * @throws Exception
	 */
	public static Job putOnWait(final JobStatusWaitable waitable, final String caption) throws Exception {
		// Poll the job status until 'complete' status
		boolean wait = true;
		// The timeout is measured from here, so time spent polling and fetching logs counts toward
		// it.
		final Date start = new Date();

		final String downloadlastlogpath = waitable.getdownloadlastlogpath();
		int pollintervalmillis = waitable.getpollintervalmillis();
		final int timeoutsecs = waitable.gettimeoutsecs();
		final CommandLine cmd = waitable.getCurrentCommandLine();
		Job job = null;

		while (wait) {
			DescribeJob descJob;
			// Holds the shared logger so the caption set for this poll is not mixed with other
			// threads' output.
			synchronized (Logger.getDEFAULT()) {
  	    Logger.getDEFAULT().setCaption(caption);
  	    descJob = waitable.poll();
  	    Logger.getDEFAULT().reSetCaption();
  		}
			// Read after each poll, so the waitable can stop the loop between iterations.
			wait = waitable.iswaitfor();
			job = descJob.getCreatedJob();
			final List<Log> logs = descJob.getApplicationManager().listJobLogs(job.getJobId());
			// The status and last log name are published before the failure check, so they are set
			// even when a failure is thrown.
			waitable.setProperty(waitable.getjobstatusproperty(), job.getStatus().toString());
			if (!logs.isEmpty()) {
				waitable.setProperty(waitable.getlastlogproperty(), logs.get(logs.size() - 1).getName());
			}
			if (job.getStatus() == JobStatus.FAILED) {
				wait = false;
				if (waitable.isdownloadlastlogonfailure()) {
					if (logs.isEmpty()) {
						throw new Exception("No log files found for job:" + descJob.getJobId());
					} else {
						// download the last log
						final CommandLine fetchlog = (CommandLine) Main.allCommands.get("job-log-file").simpleClone();
						for (final NameValuePair<String, CommandLineArg> pair : fetchlog.getArgs().getList()) {
							final CommandLineArg arg = pair.getValue();
							arg.setOptionValue(cmd.getArgValue(arg.getOptionName()));
						}

						fetchlog.setValue("jobid", descJob.getJobId());
						if (downloadlastlogpath != null) {
							fetchlog.setValue("output", downloadlastlogpath);
						}
						fetchlog.setValue("log", logs.get(logs.size() - 1).getName());
						fetchlog.perform(true);
					}
				}
				// Thrown whether or not a log was downloaded.
				throw new JobFailedException("Job failed.");
			}
			if (wait) {
				wait = !(job.getStatus() == JobStatus.COMPLETE);
			}
			if (wait) {
				try {
					// A negative timeout means wait with no limit; otherwise the sleep is capped,
					// e.g. 60000 ms polling with a 30 s timeout becomes 30000 ms.
					if ( timeoutsecs >= 0 && pollintervalmillis > timeoutsecs * 1000 ) {
						Logger.getDEFAULT().printlnWarning("Poll interval is more than the timeout value. Resetting poll interval to timeout");
						pollintervalmillis = timeoutsecs * 1000;
					}
					final String s = "Current job-status is:" + job.getStatus().toString() + ". Polling for the status for every "
							+ TimeUtils.millisToLongDHMS(pollintervalmillis, true);
					Logger.getDEFAULT().printlnInfo(s);

					Thread.currentThread().sleep(pollintervalmillis);
					if (timeoutsecs >= 0) {
						final long diff = new Date().getTime() - start.getTime();
						// The check runs only after sleeping, so the total wait can overrun the
						// timeout by up to one poll interval.
						if (diff < timeoutsecs * 1000) {
							Logger.getDEFAULT().printlnInfo("Timeout will occur after " + TimeUtils.millisToLongDHMS((timeoutsecs * 1000 - diff), true));
						} else {
							throw new JobPollTimeoutException("Timeout has occurred after " + TimeUtils.millisToLongDHMS(diff, true));
						}
					}
				} catch (final Exception e) {
					throw e;
				}
			}
		}
		return job;
	}
}
