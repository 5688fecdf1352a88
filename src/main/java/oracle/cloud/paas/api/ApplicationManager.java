package oracle.cloud.paas.api;

import java.io.InputStream;
import java.util.List;

import oracle.cloud.paas.model.Application;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloud.paas.model.ApplicationType;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Metric;
import oracle.cloud.paas.model.ServiceInstance;

/**
 * Manages the applications and service instances of an identity domain. The tenant is the identity
 * domain and the service is the service-instance name. Operations that change an application run
 * as jobs and return the job they started; lists returned may be sorted by the caller. Failures
 * are reported as the unchecked oracle.cloud.paas.exception.ManagerException, and as its subclass
 * ResourceBusyException when another job holds the resource.
 */
public interface ApplicationManager extends JobManager {

	/**
	 * Starts a job that deploys the archive as appName of the given type and returns that job; its
	 * id can be passed to describeJob and listJobLogs of JobManager.
	 */
	public Job deployApplication(String tenant, String service, String appName, ApplicationType type,
			InputStream archive);

	/**
	 * Deploys and leaves the application in the given state, for example STATE_ADMIN.
	 */
	public Job deployApplication(String tenant, String service, String appName, ApplicationType type,
			InputStream archive, ApplicationState startState);

	/**
	 * Redeploys appName from the archive; unlike deployApplication it takes no ApplicationType.
	 */
	public Job redeployApplication(String tenant, String service, String appName, InputStream archive);

	public Job redeployApplication(String tenant, String service, String appName, InputStream archive,
			ApplicationState startState);

	/**
	 * Like the deploy operations, returns the job it started rather than waiting for the
	 * application to go away.
	 */
	public Job undeployApplication(String tenant, String service, String appName);

	public Job startApplication(String tenant, String service, String appName);

	public Job startApplication(String tenant, String service, String appName, ApplicationState state);

	public Job stopApplication(String tenant, String service, String appName);

	public Job stopApplication(String tenant, String service, String appName, ApplicationState state);

	public Application describeApplication(String tenant, String service, String appName);

	/**
	 * The applications of the instance, in a list the caller may sort, for example with
	 * ApplicationComparator.
	 */
	public List<Application> listApplications(String tenant, String service);

	public ServiceInstance describeServiceInstance(String tenant, String service);

	/**
	 * Every service instance of the identity domain, so it takes no service name.
	 */
	public List<ServiceInstance> listServiceInstances(String tenant);

	/**
	 * Works on the service instance as a whole, so it takes no application name; returns the job
	 * it started.
	 */
	public Job restartService(String tenant, String service, boolean force, int timeoutMillis);

	/**
	 * Metrics of an application; groupBy is null, "Server", "Component" or "ServerAndComponent".
	 */
	public List<Metric> queryApplicationMetricsWithMetadata(String tenant, String service, String appName,
			String groupBy);

	/**
	 * As the overload above, narrowed to the single metric named metricName.
	 */
	public List<Metric> queryApplicationMetricsWithMetadata(String tenant, String service, String appName,
			String metricName, String groupBy);

	/**
	 * Metrics of the service instance as a whole rather than of one application.
	 */
	public List<Metric> queryServiceInstanceMetricsWithMetadata(String tenant, String service, String groupBy);

	public List<Metric> queryServiceInstanceMetricsWithMetadata(String tenant, String service,
			String metricName, String groupBy);

	/**
	 * The log records of the instance that match the criteria: plain text, one record per
	 * ApplicationLogRecord.toString(), or, when criteria.isReturnXML(), the XML document that
	 * oracle.cloud.paas.client.cli.bean.ApplicationLogRecords binds. The caller closes the stream.
	 */
	public InputStream queryServiceInstanceLogs(String tenant, String service, ServiceInstanceLogCriteria criteria);
}
