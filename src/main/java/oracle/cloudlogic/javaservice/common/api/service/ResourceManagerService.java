package oracle.cloudlogic.javaservice.common.api.service;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.types.UserInstanceType;

/**
 * Entry to the resources of the current service instance: credentials, data sources, SSL, files
 * and the configuration shell.
 */
public interface ResourceManagerService extends Service {

	/**
	 * Returns the resource service of the given type for the current service instance.
	 */
	<T extends Service> T getResourceService(Class<T> type) throws ServiceException;

	/**
	 * Describes the current service instance, including its associations.
	 */
	UserInstanceType describeService() throws ServiceException;
}
