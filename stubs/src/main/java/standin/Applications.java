package standin;

/**
 * STAND-IN for the hosted Java application service: the application manager (SKELETON, to be written).
 */
public class Applications implements oracle.cloud.paas.api.ApplicationManager {

	final Service service;

	public Applications(Service service) {
		this.service = service;
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Metric> queryApplicationMetricsWithMetadata(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Metric> queryApplicationMetricsWithMetadata(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job deployApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, oracle.cloud.paas.model.ApplicationType a3, java.io.InputStream a4) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job deployApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, oracle.cloud.paas.model.ApplicationType a3, java.io.InputStream a4, oracle.cloud.paas.model.ApplicationState a5) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job redeployApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.io.InputStream a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job redeployApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.io.InputStream a3, oracle.cloud.paas.model.ApplicationState a4) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job undeployApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job startApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job startApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, oracle.cloud.paas.model.ApplicationState a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job stopApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2, oracle.cloud.paas.model.ApplicationState a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job stopApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Application describeApplication(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Application> listApplications(java.lang.String a0, java.lang.String a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.ServiceInstance describeServiceInstance(java.lang.String a0, java.lang.String a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.ServiceInstance> listServiceInstances(java.lang.String a0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job restartService(java.lang.String a0, java.lang.String a1, boolean a2, int a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Metric> queryServiceInstanceMetricsWithMetadata(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Metric> queryServiceInstanceMetricsWithMetadata(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.io.InputStream queryServiceInstanceLogs(java.lang.String a0, java.lang.String a1, oracle.cloud.paas.api.ServiceInstanceLogCriteria a2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job describeJob(java.lang.String a0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Job> listJobs(oracle.cloud.paas.api.JobQuery a0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Log> listJobLogs(java.lang.String a0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fetchJobLog(java.lang.String a0, java.lang.String a1, java.io.OutputStream a2) {
		throw new UnsupportedOperationException();
	}

}
