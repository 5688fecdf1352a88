package oracle.cloud.paas.client.cli.command;

import java.io.File;
import java.io.FileOutputStream;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Downloads one log of a job into a local file, overwriting it. When -output is a directory (by
 * default the current one) the file is &lt;log&gt;.log inside it.
 */
public class FetchJobLog extends ApplicationBaseExecutor
{
	/**
	 * Set by validate and read by invoke, so invoke relies on validate having run first.
	 */
	String jobId = null;
	String logName = null;
	File file = null;

	@Override
	public void validate() throws CliException
	{
		try{
			super.validate();
			jobId= command.getArgValue("jobid");
			logName= command.getArgValue("log");
			String output= command.getArgValue("output", "./");

			// A directory, or a path ending with a separator, receives <log>.log.
			File out= new File(output);
			// The separator test catches a directory that does not exist yet: "logs/" with -log
			// server becomes logs/server.log.
			if (out.isDirectory() || output.endsWith("/") || output.endsWith(File.separator))
				out= new File(output, logName + ".log");
			// Checked again after the join, because <log>.log may itself be an existing directory.
			if (out.isDirectory())
				throw new Exception(out.getAbsolutePath() + " is a directory.");
			// An existing file is kept as it is and overwritten later; only a new path goes
			// through validateOutputFile.
			if (!out.exists())
				out= CloudUtil.validateOutputFile(out.getPath(), true);
			file= out;

		}catch (Exception e){
			// Every failure above is reported as one validation error, with the first exception
			// kept as its cause.
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ApplicationManager client) throws Exception
	{
		// Job logs are not available from the command line against a local domain.
		if (isLocal() && !isOnUi()){
			throw new ManagerException("Un-supported operation from CLI against local domain");
		}

		Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_WRITING_FILE_AT", file.getAbsolutePath());
		// Opening truncates the file before the fetch, so a failed fetch leaves it empty or
		// partial.
		FileOutputStream out= new FileOutputStream(file);
		try
		{
			client.fetchJobLog(jobId, logName, out);
		}
		finally
		{
			// Runs even when the fetch throws.
			out.close();
		}
	}
}
