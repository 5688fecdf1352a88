// STAND-IN for the hosted Java application service: the application manager.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.lang.management.ThreadMXBean;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.JobQuery;
import oracle.cloud.paas.api.ServiceInstanceLogCriteria;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecords;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Application;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloud.paas.model.ApplicationType;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Log;
import oracle.cloud.paas.model.Metric;
import oracle.cloud.paas.model.ServiceInstance;

/**
 * STAND-IN for the hosted Java application service: its application manager, working for real on
 * the service's folder. An application is kept in &lt;instance&gt;/applications/&lt;name&gt;/: its
 * archive (&lt;name&gt;.war or &lt;name&gt;.ear) and application.properties (type, state, the time
 * it started running). Each operation runs as a job of the Service, with a log and a log record;
 * a restart runs in the background for a short time, during which the instance is busy. Metrics
 * are measured from this JVM at each query; log records are the Service's, filtered by the
 * criteria.
 */
public class Applications implements ApplicationManager {

	/** How long a restart keeps the instance busy. */
	static final long RESTART_MILLIS = 2000;

	final Service service;

	public Applications(Service service) {
		this.service = service;
	}

	// ---- applications

	@Override
	public Job deployApplication(String tenant, String service, String appName, ApplicationType type, InputStream archive) {
		return deployApplication(tenant, service, appName, type, archive, null);
	}

	@Override
	public Job deployApplication(String tenant, String service, String appName, ApplicationType type, InputStream archive,
			ApplicationState startState) {
		File instance = idleInstance(tenant, service);
		if (appFolder(instance, appName).isDirectory()) {
			throw refuse(tenant, service, appName, "The application " + appName + " already exists in " + tenant + "/" + service + ".");
		}
		ApplicationState state = (startState == null ? ApplicationState.STATE_ACTIVE : startState);
		byte[] bytes = read(archive);
		// Deploying here only stores the archive and its properties and never loads or runs the
		// application, unlike the hosted service, which runs it.
		return done(this.service.run(tenant, service, appName, "deploy", log -> {
			List<String> contexts = contexts(appName, type, bytes);
			File dir = appFolder(instance, appName);
			dir.mkdirs();
			Files.write(new File(dir, archiveName(appName, type)).toPath(), bytes);
			log.append("Kept the archive ").append(archiveName(appName, type)).append(" (").append(bytes.length).append(" bytes).\n");
			Properties p = new Properties();
			p.setProperty("type", type.toString());
			save(dir, p, state);
			log.append("Deployed ").append(type).append(" application ").append(appName).append(" in state ").append(state)
					.append(", web contexts ").append(contexts).append(".\n");
		}));
	}

	@Override
	public Job redeployApplication(String tenant, String service, String appName, InputStream archive) {
		return redeployApplication(tenant, service, appName, archive, null);
	}

	@Override
	public Job redeployApplication(String tenant, String service, String appName, InputStream archive,
			ApplicationState startState) {
		File dir = application(idleInstance(tenant, service), tenant, service, appName);
		ApplicationState state = (startState == null ? ApplicationState.STATE_ACTIVE : startState);
		byte[] bytes = read(archive);
		return done(this.service.run(tenant, service, appName, "redeploy", log -> {
			Properties p = properties(dir);
			ApplicationType t = ApplicationType.valueOf(p.getProperty("type"));
			List<String> contexts = contexts(appName, t, bytes);
			Files.write(new File(dir, archiveName(appName, t)).toPath(), bytes);
			log.append("Replaced the archive ").append(archiveName(appName, t)).append(" (").append(bytes.length).append(" bytes).\n");
			p.remove("started");
			save(dir, p, state);
			log.append("Redeployed ").append(appName).append(" in state ").append(state).append(", web contexts ")
					.append(contexts).append(".\n");
		}));
	}

	@Override
	public Job undeployApplication(String tenant, String service, String appName) {
		File dir = application(idleInstance(tenant, service), tenant, service, appName);
		return done(this.service.run(tenant, service, appName, "undeploy", log -> {
			delete(dir);
			log.append("Removed the application ").append(appName).append(" and its archive.\n");
		}));
	}

	@Override
	public Job startApplication(String tenant, String service, String appName) {
		return startApplication(tenant, service, appName, null);
	}

	@Override
	public Job startApplication(String tenant, String service, String appName, ApplicationState state) {
		return changeState(tenant, service, appName, "start", state == null ? ApplicationState.STATE_ACTIVE : state);
	}

	@Override
	public Job stopApplication(String tenant, String service, String appName) {
		return stopApplication(tenant, service, appName, null);
	}

	@Override
	public Job stopApplication(String tenant, String service, String appName, ApplicationState state) {
		return changeState(tenant, service, appName, "stop", state == null ? ApplicationState.STATE_PREPARED : state);
	}

	private Job changeState(String tenant, String service, String appName, String operation, ApplicationState state) {
		File dir = application(idleInstance(tenant, service), tenant, service, appName);
		return done(this.service.run(tenant, service, appName, operation, log -> {
			Properties p = properties(dir);
			String old = p.getProperty("state");
			if (state.toString().equals(old)) {
				log.append("The application ").append(appName).append(" is already in state ").append(state).append(".\n");
				return;
			}
			save(dir, p, state);
			log.append("The application ").append(appName).append(" went from state ").append(old).append(" to ").append(state)
					.append(".\n");
		}));
	}

	@Override
	public Application describeApplication(String tenant, String service, String appName) {
		File instance = instance(tenant, service);
		return describe(tenant, service, application(instance, tenant, service, appName));
	}

	@Override
	public List<Application> listApplications(String tenant, String service) {
		List<Application> list = new ArrayList<Application>();
		for (File dir : applications(instance(tenant, service))) {
			list.add(describe(tenant, service, dir));
		}
		return list;
	}

	private Application describe(String tenant, String service, File dir) {
		try {
			Properties p = properties(dir);
			Application a = new Application();
			a.setApplicationName(dir.getName());
			a.setGroupName(tenant);
			a.setInstanceName(service);
			a.setType(ApplicationType.valueOf(p.getProperty("type")));
			a.setState(ApplicationState.valueOf(p.getProperty("state")));
			List<String> urls = new ArrayList<String>();
			for (String context : contexts(dir.getName(), a.getType(), Files.readAllBytes(archive(dir).toPath()))) {
				urls.add("http://localhost/" + context);
			}
			a.setApplicationUrls(urls);
			return a;
		} catch (Exception e) {
			throw new ManagerException("The application " + dir.getName() + " cannot be read: " + e.getMessage(), e);
		}
	}

	// ---- service instances

	@Override
	public ServiceInstance describeServiceInstance(String tenant, String service) {
		return describeInstance(tenant, instance(tenant, service));
	}

	@Override
	public List<ServiceInstance> listServiceInstances(String tenant) {
		List<ServiceInstance> list = new ArrayList<ServiceInstance>();
		for (String name : this.service.instances(tenant)) {
			list.add(describeInstance(tenant, this.service.instance(tenant, name)));
		}
		return list;
	}

	private ServiceInstance describeInstance(String tenant, File instance) {
		try {
			ServiceInstance si = new ServiceInstance();
			si.setInstanceName(instance.getName());
			si.setState(this.service.activeJob(tenant, instance.getName()) == null ? "RUNNING" : "RESTARTING");
			si.setSize(this.service.instanceProperties(instance).getProperty("size"));
			si.setAssociations(this.service.associations(instance));
			return si;
		} catch (Exception e) {
			throw new ManagerException("The service instance " + instance.getName() + " cannot be read: " + e.getMessage(), e);
		}
	}

	/**
	 * Starts the restart job and ends it in the background after RESTART_MILLIS; the instance is
	 * busy meanwhile. The applications that ran start again, their uptime counted anew.
	 */
	@Override
	public Job restartService(String tenant, String service, boolean force, int timeoutMillis) {
		File instance = idleInstance(tenant, service);
		Job job = this.service.newJob(tenant, service, null, "restart");
		StringBuilder log = new StringBuilder();
		log.append("Started restart on ").append(tenant).append("/").append(service).append(" at ").append(job.getStartedOn())
				.append(" (").append(force ? "forced" : "graceful").append(" shutdown, timeout ").append(timeoutMillis)
				.append(" ms).\n");
		this.service.record(tenant, service, null,
				force ? ApplicationLogRecord.SEVERITY.WARNING : ApplicationLogRecord.SEVERITY.NOTIFICATION,
				"The server " + server(service) + " is shutting down" + (force ? ", forced: requests in progress are dropped." : "."),
				null);
		Thread t = new Thread(() -> {
			try {
				// The restart always ends after RESTART_MILLIS, and timeoutMillis and force only
				// change the log text and record, unlike the hosted service, whose restart lasts
				// as long as its server takes to stop and start.
				Thread.sleep(RESTART_MILLIS);
			} catch (InterruptedException e) {
				// end the job now
			}
			synchronized (this.service) {
				Throwable failure = null;
				try {
					for (File dir : applications(instance)) {
						Properties p = properties(dir);
						if (p.getProperty("started") != null) {
							p.remove("started");
							save(dir, p, ApplicationState.valueOf(p.getProperty("state")));
							log.append("Started the application ").append(dir.getName()).append(" again.\n");
						}
					}
					log.append("The server ").append(server(service)).append(" is running again.\n");
				} catch (Exception e) {
					failure = e;
				}
				this.service.endJob(job, log.toString(), failure);
			}
		});
		t.setDaemon(true);
		t.start();
		return copy(job);
	}

	// ---- jobs

	@Override
	public Job describeJob(String jobId) {
		return copy(job(jobId));
	}

	/**
	 * The matching jobs, newest first.
	 */
	@Override
	public List<Job> listJobs(JobQuery query) {
		if (query.getService() != null) {
			instance(query.getIdentityDomain(), query.getService());
		}
		List<Job> list = new ArrayList<Job>();
		List<Job> all = this.service.jobs();
		for (int i = all.size() - 1; i >= 0; i--) {
			Job j = all.get(i);
			if (same(query.getIdentityDomain(), j.getGroupName())
					&& (query.getService() == null || query.getService().equals(j.getInstanceName()))
					&& (query.getStatuses().isEmpty() || query.getStatuses().contains(j.getStatus()))
					&& (query.getApplications().isEmpty() || query.getApplications().contains(j.getApplicationName()))
					&& (query.getLimit() <= 0 || list.size() < query.getLimit())) {
				list.add(copy(j));
			}
		}
		return list;
	}

	@Override
	public List<Log> listJobLogs(String jobId) {
		job(jobId);
		return this.service.jobLogs(jobId);
	}

	@Override
	public void fetchJobLog(String jobId, String logName, OutputStream out) {
		job(jobId);
		String text = this.service.jobLog(jobId, logName);
		if (text == null) {
			throw new ManagerException("The log " + logName + " of the job " + jobId + " not found.");
		}
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (IOException e) {
			throw new ManagerException(e);
		}
	}

	private Job job(String jobId) {
		Job job = this.service.job(jobId);
		if (job == null) {
			throw new ManagerException("The job " + jobId + " not found.");
		}
		return job;
	}

	// ---- metrics

	@Override
	public List<Metric> queryApplicationMetricsWithMetadata(String tenant, String service, String appName, String groupBy) {
		return queryApplicationMetricsWithMetadata(tenant, service, appName, null, groupBy);
	}

	@Override
	public List<Metric> queryApplicationMetricsWithMetadata(String tenant, String service, String appName, String metricName,
			String groupBy) {
		File dir = application(instance(tenant, service), tenant, service, appName);
		List<Metric> list = new ArrayList<Metric>();
		applicationMetrics(list, service, dir);
		return group(list, metricName, groupBy);
	}

	@Override
	public List<Metric> queryServiceInstanceMetricsWithMetadata(String tenant, String service, String groupBy) {
		return queryServiceInstanceMetricsWithMetadata(tenant, service, null, groupBy);
	}

	/**
	 * The metrics of the instance's server: its JVM, then each of its applications.
	 */
	@Override
	public List<Metric> queryServiceInstanceMetricsWithMetadata(String tenant, String service, String metricName, String groupBy) {
		File instance = instance(tenant, service);
		List<Metric> list = new ArrayList<Metric>();
		String server = server(service);
		MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		MemoryUsage nonHeap = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		ClassLoadingMXBean classes = ManagementFactory.getClassLoadingMXBean();
		list.add(metric(server, "JVM", "Heap", "MemoryUsed", heap.getUsed(), false, true, "Memory in use, in bytes"));
		list.add(metric(server, "JVM", "Heap", "MemoryCommitted", heap.getCommitted(), false, true, "Memory committed, in bytes"));
		list.add(metric(server, "JVM", "NonHeap", "MemoryUsed", nonHeap.getUsed(), false, true, "Memory in use, in bytes"));
		list.add(metric(server, "JVM", "NonHeap", "MemoryCommitted", nonHeap.getCommitted(), false, true, "Memory committed, in bytes"));
		list.add(metric(server, "JVM", "Threads", "ThreadCount", threads.getThreadCount(), false, false, "Live threads"));
		list.add(metric(server, "JVM", "Threads", "DaemonThreadCount", threads.getDaemonThreadCount(), false, false,
				"Live daemon threads"));
		list.add(metric(server, "JVM", "Threads", "PeakThreadCount", threads.getPeakThreadCount(), false, false,
				"Most live threads since the start"));
		list.add(metric(server, "JVM", "ClassLoading", "LoadedClassCount", classes.getLoadedClassCount(), false, false,
				"Classes loaded"));
		list.add(metric(server, "JVM", "Runtime", "Uptime", ManagementFactory.getRuntimeMXBean().getUptime(), true, false,
				"Time since the JVM started, in milliseconds"));
		for (File dir : applications(instance)) {
			applicationMetrics(list, service, dir);
		}
		return group(list, metricName, groupBy);
	}

	private void applicationMetrics(List<Metric> list, String service, File dir) {
		String name = dir.getName();
		Properties p = properties(dir);
		String started = p.getProperty("started");
		list.add(metric(server(service), name, name, "Uptime",
				started == null ? 0 : System.currentTimeMillis() - Long.parseLong(started), true, false,
				"Time since the application started running, in milliseconds"));
		list.add(metric(server(service), name, name, "ArchiveSize", archive(dir).length(), false, true, "Size of the archive, in bytes"));
	}

	/**
	 * Keeps the metrics of the name (all when null), and sums them by the groupBy keys: "Server",
	 * "Component" (the category), "ServerAndComponent", or none (null); durations take the largest.
	 */
	private List<Metric> group(List<Metric> metrics, String metricName, String groupBy) {
		boolean byServer = true;
		boolean byComponent = true;
		boolean byInstance = (groupBy == null || groupBy.trim().equals(""));
		if (!byInstance) {
			byServer = groupBy.equalsIgnoreCase("Server") || groupBy.equalsIgnoreCase("ServerAndComponent");
			byComponent = groupBy.equalsIgnoreCase("Component") || groupBy.equalsIgnoreCase("ServerAndComponent");
			if (!byServer && !byComponent) {
				throw new ManagerException("Unknown groupBy " + groupBy + ": use Server, Component or ServerAndComponent.");
			}
		}
		Map<String, Metric> groups = new LinkedHashMap<String, Metric>();
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Metric m : metrics) {
			if (metricName != null && !metricName.equalsIgnoreCase(m.getName())) {
				continue;
			}
			Metric g = metric(byServer ? m.getServer() : null, byComponent ? m.getCategory() : null,
					byInstance ? m.getComponent() : null, m.getName(), m.getValue(), m.isValueMiliSeconds(), m.isValueByte(),
					m.getDescription());
			String key = g.getServer() + "|" + g.getCategory() + "|" + g.getComponent() + "|" + g.getName();
			Metric old = groups.get(key);
			if (old == null) {
				groups.put(key, g);
				counts.put(key, 1);
			} else {
				old.setValue(old.isValueMiliSeconds() ? Math.max(old.getValue(), g.getValue()) : old.getValue() + g.getValue());
				counts.put(key, counts.get(key) + 1);
			}
		}
		List<Metric> list = new ArrayList<Metric>();
		for (Map.Entry<String, Metric> e : groups.entrySet()) {
			Metric m = e.getValue();
			int n = counts.get(e.getKey());
			if (n > 1) {
				m.setDescription(m.getDescription() + (m.isValueMiliSeconds() ? ", the largest of " : ", the sum of ") + n);
			}
			list.add(m);
		}
		return list;
	}

	private static Metric metric(String server, String category, String component, String name, double value, boolean millis,
			boolean bytes, String description) {
		Metric m = new Metric();
		m.setServer(server);
		m.setCategory(category);
		m.setComponent(component);
		m.setName(name);
		m.setValue(value);
		m.setValueMiliSeconds(millis);
		m.setValueByte(bytes);
		m.setDescription(description);
		return m;
	}

	private static String server(String service) {
		return service + "_server_1";
	}

	// ---- log records

	/**
	 * The records that match the criteria, as the interface says: last, then the filters, then
	 * limit keeps the newest; oldest first, as text or XML.
	 */
	@Override
	public InputStream queryServiceInstanceLogs(String tenant, String service, ServiceInstanceLogCriteria criteria) {
		instance(tenant, service);
		List<ApplicationLogRecord> all;
		synchronized (this.service) {
			all = new ArrayList<ApplicationLogRecord>(this.service.records(tenant, service));
		}
		if (criteria.getLast() > 0 && all.size() > criteria.getLast()) {
			all = all.subList(all.size() - criteria.getLast(), all.size());
		}
		List<ApplicationLogRecord> found = new ArrayList<ApplicationLogRecord>();
		for (ApplicationLogRecord r : all) {
			if (matches(r, criteria)) {
				found.add(r);
			}
		}
		if (criteria.getLimit() > 0 && found.size() > criteria.getLimit()) {
			found = found.subList(found.size() - criteria.getLimit(), found.size());
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (criteria.isReturnXML()) {
				ApplicationLogRecords records = new ApplicationLogRecords();
				records.getMsg().addAll(found);
				Marshaller m = JAXBContext.newInstance(ApplicationLogRecords.class).createMarshaller();
				m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				m.marshal(records, out);
			} else {
				for (ApplicationLogRecord r : found) {
					out.write((r + "\n").getBytes(StandardCharsets.UTF_8));
				}
			}
			return new ByteArrayInputStream(out.toByteArray());
		} catch (Exception e) {
			throw new ManagerException("The log records cannot be written: " + e.getMessage(), e);
		}
	}

	private static boolean matches(ApplicationLogRecord r, ServiceInstanceLogCriteria c) {
		if (c.isSystemLogs() ? r.getApplication() != null
				: !c.getApplications().isEmpty() && !c.getApplications().contains(r.getApplication())) {
			return false;
		}
		if (!c.getSeverities().isEmpty() && !c.getSeverities().contains(r.getType())) {
			return false;
		}
		for (String token : c.getContains()) {
			if (r.getText() == null || !r.getText().contains(token)) {
				return false;
			}
		}
		Date time = r.getDateTime();
		return (c.getAfter() == null || !time.before(c.getAfter())) && (c.getBefore() == null || !time.after(c.getBefore()));
	}

	// ---- the folder

	/**
	 * The instance folder; refused when there is none.
	 */
	File instance(String tenant, String service) {
		File f = this.service.instance(tenant, service);
		if (f == null) {
			throw new ManagerException("The service instance " + service + " not found in the identity domain " + tenant + ".");
		}
		return f;
	}

	/**
	 * The instance folder, refused when another job (a restart) holds the instance.
	 */
	File idleInstance(String tenant, String service) {
		File f = instance(tenant, service);
		Job active = this.service.activeJob(tenant, service);
		if (active != null) {
			throw new ResourceBusyException("The service instance " + tenant + "/" + service + " is busy with the job "
					+ active.getJobId() + " (" + active.getOperation() + ").", copy(active));
		}
		return f;
	}

	/**
	 * The folders of the deployed applications of the instance, by name.
	 */
	static List<File> applications(File instance) {
		List<File> list = new ArrayList<File>();
		File[] files = new File(instance, "applications").listFiles(File::isDirectory);
		if (files != null) {
			for (File f : files) {
				list.add(f);
			}
		}
		list.sort(null);
		return list;
	}

	/**
	 * The archive of a deployed application.
	 */
	static File archive(File dir) {
		Properties p = properties(dir);
		return new File(dir, archiveName(dir.getName(), ApplicationType.valueOf(p.getProperty("type"))));
	}

	private File application(File instance, String tenant, String service, String appName) {
		File dir = appFolder(instance, appName);
		if (appName == null || !dir.isDirectory()) {
			throw refuse(tenant, service, null, "The application " + appName + " not found in " + tenant + "/" + service + ".");
		}
		return dir;
	}

	private static File appFolder(File instance, String appName) {
		return new File(new File(instance, "applications"), String.valueOf(appName));
	}

	private static String archiveName(String appName, ApplicationType type) {
		return appName + "." + type.toString().toLowerCase();
	}

	static Properties properties(File dir) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(dir, "application.properties"))) {
			p.load(in);
		} catch (IOException e) {
			throw new ManagerException("The application " + dir.getName() + " cannot be read: " + e.getMessage(), e);
		}
		return p;
	}

	/**
	 * Saves the properties with the state; a running application keeps the time it started.
	 */
	private static void save(File dir, Properties p, ApplicationState state) {
		p.setProperty("state", state.toString());
		if (state == ApplicationState.STATE_PREPARED || state == ApplicationState.STATE_NEW) {
			p.remove("started");
		} else if (p.getProperty("started") == null) {
			p.setProperty("started", String.valueOf(System.currentTimeMillis()));
		}
		try (OutputStream out = new FileOutputStream(new File(dir, "application.properties"))) {
			p.store(out, "application " + dir.getName());
		} catch (IOException e) {
			throw new ManagerException("The application " + dir.getName() + " cannot be saved: " + e.getMessage(), e);
		}
	}

	/**
	 * A refusal: an ERROR log record of the instance, when there is one, and the exception to throw.
	 */
	ManagerException refuse(String tenant, String service, String appName, String message) {
		if (this.service.instance(tenant, service) != null) {
			this.service.record(tenant, service, appName, ApplicationLogRecord.SEVERITY.ERROR, message, null);
		}
		return new ManagerException(message);
	}

	/**
	 * What an operation returns for the job it ran: a copy of it.
	 */
	Job done(Job job) {
		return copy(job);
	}

	static Job copy(Job job) {
		Job c = new Job();
		c.setJobId(job.getJobId());
		c.setStatus(job.getStatus());
		c.setGroupName(job.getGroupName());
		c.setInstanceName(job.getInstanceName());
		c.setApplicationName(job.getApplicationName());
		c.setOperation(job.getOperation());
		c.setStartedOn(job.getStartedOn());
		c.setEndedOn(job.getEndedOn());
		c.setUpdatedOn(job.getUpdatedOn());
		return c;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	static byte[] read(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ManagerException("The archive cannot be read: " + e.getMessage(), e);
		}
	}

	static void delete(File f) throws IOException {
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				delete(c);
			}
		}
		Files.deleteIfExists(f.toPath());
	}

	// ---- archives

	/**
	 * The web contexts of an application archive: a war's is the application name; an ear's are
	 * the context roots of the web modules of its META-INF/application.xml (a module without one
	 * takes its file name without ".war"), or the application name when it has no
	 * application.xml. Fails when the bytes are not a zip archive.
	 */
	static List<String> contexts(String appName, ApplicationType type, byte[] archive) throws Exception {
		Map<String, byte[]> entries = entries(archive, "META-INF/application.xml");
		List<String> list = new ArrayList<String>();
		byte[] xml = entries.get("META-INF/application.xml");
		if (type != ApplicationType.EAR || xml == null) {
			list.add(appName);
			return list;
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
		NodeList webs = doc.getElementsByTagNameNS("*", "web");
		for (int i = 0; i < webs.getLength(); i++) {
			Element web = (Element) webs.item(i);
			String context = text(web, "context-root");
			if (context == null) {
				context = text(web, "web-uri");
				context = (context == null ? appName : context.replaceAll("\\.war$", ""));
			}
			list.add(context.replaceAll("^/+", ""));
		}
		return list;
	}

	private static String text(Element e, String name) {
		NodeList l = e.getElementsByTagNameNS("*", name);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	/**
	 * The named entries of a zip archive, by name (a name ending with "/" stands for any entry in
	 * that folder); fails when the bytes are missing or are not a zip archive.
	 */
	static Map<String, byte[]> entries(byte[] archive, String... names) throws IOException {
		if (archive == null) {
			throw new IOException("No archive was sent.");
		}
		Map<String, byte[]> map = new LinkedHashMap<String, byte[]>();
		int count = 0;
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(archive))) {
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				count++;
				for (String n : names) {
					if (n.equals(e.getName())) {
						map.put(n, in.readAllBytes());
					} else if (n.endsWith("/") && e.getName().startsWith(n)) {
						map.put(n, new byte[0]);
					}
				}
			}
		}
		if (count == 0) {
			throw new IOException("The archive is not a zip archive.");
		}
		return map;
	}
}
