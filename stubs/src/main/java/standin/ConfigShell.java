package standin;

/**
 * STAND-IN for the hosted Java application service: the config-shell session of a service instance (SKELETON, to be written).
 */
public class ConfigShell implements oracle.cloudlogic.javaservice.common.api.service.resource.wlst.WLSTAccessShellService {

	final Service service;
	final String domain;
	final String instance;

	/**
	 * The session of the instance, the same one until it is ended.
	 */
	public static ConfigShell session(Service service, String domain, String instance) {
		return new ConfigShell(service, domain, instance);
	}

	ConfigShell(Service service, String domain, String instance) {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
	}

	@Override
	public boolean initWLSTSession(java.io.PrintStream a0) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void goOnlineWLST() throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void goOffLineWLST() throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void executeWLSTCommand(oracle.cloudlogic.javaservice.types.CommandType a0) throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void endWLSTSession() throws oracle.cloudlogic.javaservice.common.api.exception.ServiceException {
		throw new UnsupportedOperationException();
	}

}
