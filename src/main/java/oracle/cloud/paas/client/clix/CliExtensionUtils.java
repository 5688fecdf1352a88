/*
 * Static CLI helpers. One pair parses partial date strings and fills the fields that the pattern
 * leaves out from the current date. putOnWait polls a job until it completes, fails or times out.
 * It drives a JobStatusWaitable, which supplies the poll interval, timeout, log path and property
 * names, receives the job status and last log name as properties after each poll, and decides
 * through iswaitfor whether polling goes on. On failure it can run the job-log-file command to
 * fetch the last log before throwing.
 */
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
     * @return Date corresponding to the passed date String by adding the missing fields of today's
     *         YY, MM and DD
     * @param format
     * @param date
     * @throws ParseException
     */
    public static Date parseDateWithOptionalField(String format,String date)throws ParseException{
        // Parses with the given pattern, then getIntendedDate fills the absent fields; on failure
        // the exception is rethrown with the pattern appended to its message and the same error
        // offset.
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
            Date d=simpleDateFormat.parse(date);
            return getIntendedDate(d,format);
        } catch( ParseException pe ){
            throw new ParseException(pe.getMessage()+" -> format " + format
                    ,pe.getErrorOffset());
        }
    }

    /**
     * The checks are case-sensitive substring tests on the pattern, so "mm" (minutes) does not
     * count as a month and "yyyy" counts as a year. For example, pattern "HH:mm" parsing "14:30"
     * gives 14:30 on 1 January 1970; month, day and year are then replaced with today's, giving
     * 14:30 today.
     */
    public static Date getIntendedDate(Date date,String format){
        Calendar calendar=Calendar.getInstance();
        // Today's month, year and day are read before the calendar is switched to the parsed date.
        calendar.setTime(new Date());
        int month=calendar.get(Calendar.MONTH);
        int year=calendar.get(Calendar.YEAR);
        int dayOfMonth=calendar.get(Calendar.DATE);
        calendar.setTime(date);
        if(!format.contains("MM"))
            calendar.set(Calendar.MONTH, month);
        if(!format.contains("dd"))
            calendar.set(Calendar.DATE, dayOfMonth);
        if(!format.contains("yy"))
            calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }


    /**
     * @param waitable
     * @return the waited job
     * @throws Exception
     */
    public static Job putOnWait(JobStatusWaitable waitable)
            throws Exception {
        // Same as the two-argument form with a null caption.
        return putOnWait(waitable, null);
    }


    /**
     * @param waitable
     * @param caption
     * @return the waited job
     * @throws Exception
     */
    public static Job putOnWait(JobStatusWaitable waitable, String caption )
            throws Exception {

        boolean wait=true;
        // The timeout counts from here, so the time spent in each poll counts toward it as well as
        // the sleeps.
        Date start=new Date();
        String downloadlastlogpath=waitable.getdownloadlastlogpath()
                ;
        int pollintervalmillis=waitable.getpollintervalmillis();
        int timeoutsecs=waitable.gettimeoutsecs();

        CommandLine cmd=waitable.getCurrentCommandLine();
        Job job=null;
        while(wait){
            DescribeJob descJob=null;
            // The caption is reset in finally even if poll throws, and holding the logger's
            // monitor keeps other code that synchronizes on it from interleaving while the caption
            // is set.
            synchronized (Logger.getDEFAULT()) {
                Logger.getDEFAULT().setCaption(caption);
                try {
                    descJob=waitable.poll();
                } finally {
                    Logger.getDEFAULT().reSetCaption();
                }
            }
            // Read after each poll; if the waitable says not to wait, the loop ends after this
            // pass and returns the job, unless it failed.
            wait=waitable.iswaitfor();
            job=descJob.getCreatedJob();
            List<Log> logs=descJob.getApplicationManager().listJobLogs(job.getJobId());
            // The status, and the last log name when there are logs, are published before any
            // failure handling, so the properties hold the final values even when an exception
            // follows.
            waitable.setProperty(waitable.getjobstatusproperty(), job.getStatus().toString());
            if(!logs.isEmpty()){
                waitable.setProperty(waitable.getlastlogproperty(), logs
                        .get(logs.size() - 1)
                        .getName());
            }
            // Every FAILED pass ends in an exception: the missing-log one, anything the log fetch
            // throws, or JobFailedException.
            if(job.getStatus()==JobStatus.FAILED){
                wait=false;//it may throw an exception below
                if(waitable.isdownloadlastlogonfailure()){
                    if(logs.isEmpty()){
                        throw new Exception("No log files found for job:"+descJob.getJobId()
                                );
                    }
                    CommandLine fetchlog=Main.allCommands.get("job-log-file").simpleClone();
                    // Each option of the cloned command takes the value of the same-named option
                    // on the current command line; jobid, output and log are set afterwards so
                    // they override whatever was copied.
                    for(NameValuePair<String,CommandLineArg> pair:fetchlog.getArgs().getList()){
                        CommandLineArg arg=pair.getValue();
                        arg.setOptionValue(cmd.getArgValue(arg.getOptionName()));
                    }
                    fetchlog.setValue("jobid", descJob.getJobId());
                    if(downloadlastlogpath!=null){
                        fetchlog.setValue("output", downloadlastlogpath);
                    }
                    // The last entry returned by listJobLogs is the one downloaded, matching the
                    // last-log property set above.
                    fetchlog.setValue("log", logs.get(logs.size()-1).getName());
                    fetchlog.perform(true);
                }
                throw new JobFailedException("Job failed.");
            }

            if(wait){
                // A COMPLETE status stops polling; any other status that is not a failure keeps
                // the loop waiting.
                wait=job.getStatus()!=JobStatus.COMPLETE;
            }
            if(wait){
                try {   
                    // A negative timeout disables both this cap and the timeout check. For
                    // example, timeoutsecs 60 with pollintervalmillis 90000 caps the interval at
                    // 60000, so the first sleep alone reaches the limit.
                    if(timeoutsecs >=0 && pollintervalmillis>timeoutsecs*1000){
                        Logger.getDEFAULT().printlnWarning("Poll interval is more than the timeout value. Resetting poll interval to timeout");
                        pollintervalmillis=timeoutsecs*1000;
                    }
                    Logger.getDEFAULT().printlnInfo("Current job-status is:"+job.getStatus().toString()+". Polling for the status for every "+TimeUtils.millisToLongDHMS(pollintervalmillis, true)); 
                    Thread.currentThread().sleep(pollintervalmillis);
                    if(timeoutsecs >=0){
                        //timeout 
                        long diff=new Date().getTime()-start.getTime();
                        // Elapsed time is checked only after sleeping, so with the values above
                        // diff is at least 60000 after one sleep, and the timeout exception is
                        // thrown instead of another poll.
                        if(diff <timeoutsecs*1000){
                            Logger.getDEFAULT().printlnInfo("Timeout will occur after "+TimeUtils.millisToLongDHMS(timeoutsecs*1000- diff, true)); 
                        } else {
                            throw new JobPollTimeoutException("Timeout has occurred after "+TimeUtils.millisToLongDHMS(diff, true));
                        }
                    }
                } catch(Exception e) {
                    throw e;
                }
            }
        }
        return job;
    }
}
