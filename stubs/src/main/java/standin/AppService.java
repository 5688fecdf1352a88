// STAND-IN for the hosted Java application service: the config shell's application service.
package standin;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.Application;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.ApplicationService;
import oracle.cloudlogic.javaservice.types.AppStatus;
import oracle.cloudlogic.javaservice.types.ApplicationType;

/**
 * STAND-IN for the hosted Java application service: the application service of the config shell,
 * over the applications that the application manager keeps for the instance. A failure of the
 * manager, or a job of it that fails, is a ServiceException.
 */
public class AppService implements ApplicationService {

	final Service service;
	final String domain;
	final String instance;

	public AppService(Service service, String domain, String instance) {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
	}

	@Override
	public List<ApplicationType> listApplications() throws ServiceException {
		List<ApplicationType> list = new ArrayList<ApplicationType>();
		try {
			for (Application a : new Applications(service).listApplications(domain, instance)) {
				ApplicationType t = new ApplicationType();
				t.setName(a.getApplicationName());
				list.add(t);
			}
		} catch (ManagerException e) {
			throw new ServiceException(e.getMessage(), e);
		}
		return list;
	}

	@Override
	public void stopApplication(String appName) throws ServiceException {
		try {
			check(new Applications(service).stopApplication(domain, instance, appName));
		} catch (ManagerException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	@Override
	public void startApplication(String appName, AppStatus targetState) throws ServiceException {
		try {
			check(new Applications(service).startApplication(domain, instance, appName,
					ApplicationState.valueOf(targetState.name())));
		} catch (ManagerException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Fails when the job has failed, with the reason that its log gives.
	 */
	private void check(Job job) throws ServiceException {
		if (job.getStatus() == JobStatus.FAILED) {
			throw new ServiceException("The job " + job.getJobId() + " has failed: " + service.failure(job));
		}
	}
}
