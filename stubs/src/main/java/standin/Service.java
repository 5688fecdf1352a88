// STAND-IN for the hosted Java application service: the state on the folder, the jobs, job logs and log records.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord;
import oracle.cloud.paas.model.Association;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloud.paas.model.Log;
import oracle.cloud.paas.model.ServiceType;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;

/**
 * STAND-IN for the hosted Java application service: the state it keeps on its folder, one
 * sub-folder per identity domain and one per service instance inside it (a user makes them with
 * mkdir), and the jobs, job logs and log records that its operations make, kept in memory.
 * <p>
 * An instance folder may hold instance.properties: "size=..." and one
 * "association.&lt;name&gt;=&lt;type&gt;" line per associated service, e.g.
 * "association.db1=DATABASE".
 */
public class Service {

	/**
	 * The work of a job: it writes what it does into the log, or throws.
	 */
	public interface Work {
		void run(StringBuilder log) throws Exception;
	}

	final File folder;
	private final Map<String, Job> jobs = new LinkedHashMap<String, Job>();
	private final Map<String, Map<String, String>> jobLogs = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, List<ApplicationLogRecord>> records = new LinkedHashMap<String, List<ApplicationLogRecord>>();
	int nextJob = 1;

	public Service(File folder) {
		this.folder = folder;
	}

	void registerRoots(Map<String, StandInServer.Root> roots) {
		final Applications applications = new Applications(this);
		final Libraries libraries = new Libraries(this);
		roots.put(ApplicationManager.class.getName(), session -> applications);
		roots.put(LibraryManager.class.getName(), session -> libraries);
		roots.put(ServiceManager.class.getName(), session -> new Resources(this, (String) session.get("identitydomain"),
				(String) session.get("serviceinstance")));
	}

	/**
	 * The folder of the service instance, or null when there is none.
	 */
	public File instance(String domain, String instance) {
		if (domain == null || instance == null) {
			return null;
		}
		File f = new File(new File(folder, domain), instance);
		return f.isDirectory() ? f : null;
	}

	/**
	 * The service instances of the identity domain, by name; empty when the domain has no folder.
	 */
	public List<String> instances(String domain) {
		List<String> list = new ArrayList<String>();
		File[] files = domain == null ? null : new File(folder, domain).listFiles(File::isDirectory);
		if (files != null) {
			for (File f : files) {
				list.add(f.getName());
			}
		}
		list.sort(null);
		return list;
	}

	public Properties instanceProperties(File instance) throws IOException {
		Properties p = new Properties();
		File f = new File(instance, "instance.properties");
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			}
		}
		return p;
	}

	public List<Association> associations(File instance) throws IOException {
		List<Association> list = new ArrayList<Association>();
		Properties p = instanceProperties(instance);
		for (String key : new java.util.TreeSet<String>(p.stringPropertyNames())) {
			if (key.startsWith("association.")) {
				Association a = new Association();
				a.setTargetInstanceName(key.substring("association.".length()));
				a.setTargetServiceType(ServiceType.valueOf(p.getProperty(key).trim().toUpperCase()));
				list.add(a);
			}
		}
		return list;
	}

	/**
	 * A new job, RUNNING.
	 */
	public synchronized Job newJob(String domain, String instance, String application, String operation) {
		Job job = new Job();
		job.setJobId(String.valueOf(nextJob++));
		job.setGroupName(domain);
		job.setInstanceName(instance);
		job.setApplicationName(application);
		job.setOperation(operation);
		job.setStatus(JobStatus.RUNNING);
		Date now = new Date();
		job.setStartedOn(now);
		job.setUpdatedOn(now);
		jobs.put(job.getJobId(), job);
		jobLogs.put(job.getJobId(), new LinkedHashMap<String, String>());
		return job;
	}

	/**
	 * Ends the job: COMPLETE, or FAILED when failure is not null. Its log is kept under
	 * "&lt;operation&gt;-&lt;id&gt;", and a log record tells the outcome.
	 */
	public synchronized Job endJob(Job job, String log, Throwable failure) {
		Date now = new Date();
		job.setStatus(failure == null ? JobStatus.COMPLETE : JobStatus.FAILED);
		job.setEndedOn(now);
		job.setUpdatedOn(now);
		String text = log + (failure == null ? "" : "Failed: " + failure.getMessage() + "\n")
				+ "The job " + job.getJobId() + " is " + job.getStatus() + ".\n";
		jobLogs.get(job.getJobId()).put(job.getOperation() + "-" + job.getJobId(), text);
		record(job.getGroupName(), job.getInstanceName(), job.getApplicationName(),
				failure == null ? ApplicationLogRecord.SEVERITY.NOTIFICATION : ApplicationLogRecord.SEVERITY.ERROR,
				"The job " + job.getJobId() + " (" + job.getOperation()
						+ (job.getApplicationName() == null ? "" : " of " + job.getApplicationName()) + ") is "
						+ job.getStatus() + (failure == null ? "." : ": " + failure.getMessage()),
				failure == null ? null : String.valueOf(failure));
		return job;
	}

	/**
	 * Runs the work as a job to its end.
	 */
	public Job run(String domain, String instance, String application, String operation, Work work) {
		Job job = newJob(domain, instance, application, operation);
		StringBuilder log = new StringBuilder();
		log.append("Started ").append(operation).append(application == null ? "" : " of " + application)
				.append(" on ").append(domain).append("/").append(instance).append(" at ").append(job.getStartedOn()).append(".\n");
		try {
			work.run(log);
			return endJob(job, log.toString(), null);
		} catch (Exception e) {
			return endJob(job, log.toString(), e);
		}
	}

	public synchronized Job job(String id) {
		return jobs.get(id);
	}

	public synchronized List<Job> jobs() {
		return new ArrayList<Job>(jobs.values());
	}

	/**
	 * The RUNNING job of the instance, or null.
	 */
	public synchronized Job activeJob(String domain, String instance) {
		for (Job j : jobs.values()) {
			if (j.getStatus() == JobStatus.RUNNING && domain.equals(j.getGroupName()) && instance.equals(j.getInstanceName())) {
				return j;
			}
		}
		return null;
	}

	public synchronized List<Log> jobLogs(String id) {
		List<Log> list = new ArrayList<Log>();
		Map<String, String> logs = jobLogs.get(id);
		if (logs != null) {
			for (String name : logs.keySet()) {
				Log l = new Log();
				l.setName(name);
				l.setContentType("text/plain");
				l.setLastModified(jobs.get(id).getUpdatedOn());
				list.add(l);
			}
		}
		return list;
	}

	/**
	 * The text of a job log, or null.
	 */
	public synchronized String jobLog(String id, String name) {
		Map<String, String> logs = jobLogs.get(id);
		return logs == null ? null : logs.get(name);
	}

	/**
	 * Why the FAILED job failed: the "Failed: " line of its log.
	 */
	public synchronized String failure(Job job) {
		String log = jobLog(job.getJobId(), job.getOperation() + "-" + job.getJobId());
		int i = log.indexOf("Failed: ") + "Failed: ".length();
		return log.substring(i, log.indexOf('\n', i));
	}

	/**
	 * Adds a log record to the instance; application is null for a system record.
	 */
	public synchronized void record(String domain, String instance, String application,
			ApplicationLogRecord.SEVERITY severity, String text, String detail) {
		ApplicationLogRecord r = new ApplicationLogRecord();
		r.setDateTime(new Date());
		r.setType(severity.toString());
		r.setLevel(severity.ordinal() + 1);
		r.setApplication(application);
		r.setText(text);
		r.setSuppl_detail(detail);
		records(domain, instance).add(r);
	}

	/**
	 * The log records of the instance, oldest first.
	 */
	public synchronized List<ApplicationLogRecord> records(String domain, String instance) {
		String key = domain + "/" + instance;
		if (!records.containsKey(key)) {
			records.put(key, new ArrayList<ApplicationLogRecord>());
		}
		return records.get(key);
	}
}
