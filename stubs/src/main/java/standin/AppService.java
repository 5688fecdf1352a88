package standin;

/**
 * STAND-IN for the hosted Java application service: the application service of the config shell (SKELETON, to be written).
 */
public class AppService implements oracle.cloudlogic.javaservice.common.api.service.ApplicationService {

	final Service service;
	final String domain;
	final String instance;

	public AppService(Service service, String domain, String instance) {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
	}

	@Override
	public java.util.List<oracle.cloudlogic.javaservice.types.ApplicationType> listApplications() throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stopApplication(java.lang.String a0) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void startApplication(java.lang.String a0, oracle.cloudlogic.javaservice.types.AppStatus a1) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

}
