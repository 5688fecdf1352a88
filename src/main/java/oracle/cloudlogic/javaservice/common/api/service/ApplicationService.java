package oracle.cloudlogic.javaservice.common.api.service;

import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.types.AppStatus;
import oracle.cloudlogic.javaservice.types.ApplicationType;

/**
 * The applications deployed on the current service instance.
 */
public interface ApplicationService extends Service {

	List<ApplicationType> listApplications() throws ServiceException;

	/**
	 * Takes only the name, while startApplication also takes the state to reach.
	 */
	void stopApplication(String appName) throws ServiceException;

	/**
	 * Starts the application into the given state.
	 */
	void startApplication(String appName, AppStatus targetState) throws ServiceException;
}
