package standin;

/**
 * STAND-IN for the hosted Java application service: the service manager of a service instance (SKELETON, to be written).
 */
public class Resources implements oracle.cloudlogic.javaservice.common.api.ServiceManager, oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService {

	final Service service;
	final String domain;
	final String instance;

	public Resources(Service service, String domain, String instance) {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
	}

	@Override
	public <T extends oracle.cloudlogic.javaservice.common.api.service.Service> T getService(java.lang.Class<T> a0) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public <T extends oracle.cloudlogic.javaservice.common.api.service.Service> T getResourceService(java.lang.Class<T> a0) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloudlogic.javaservice.types.UserInstanceType describeService() throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

}
