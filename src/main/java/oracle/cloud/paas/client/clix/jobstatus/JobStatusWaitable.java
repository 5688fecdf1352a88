/*
 * Declares what a job-waiting loop needs from a command: wait and last-log download settings,
 * property names, timeout and poll interval, and a way to record properties and poll for a
 * DescribeJob.
 */
package oracle.cloud.paas.client.clix.jobstatus;

import oracle.cloud.paas.client.cli.command.DescribeJob;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

public interface JobStatusWaitable {

	public boolean iswaitfor();
	
	public boolean isdownloadlastlogonfailure();
	
	public String getdownloadlastlogpath();
	
	public String getjobstatusproperty();
	
	public String getlastlogproperty();
	
	public int gettimeoutsecs();
	
	public int getpollintervalmillis();
	
	public void setProperty(final String name, final String value);
	
	/**
	 * Implementations may throw any Exception, so callers must handle or propagate it.
	 */
	public DescribeJob poll() throws Exception;
	
	public CommandLine getCurrentCommandLine();

}
