package oracle.cloudlogic.javaservice.common.api;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;

/**
 * Handle to the services of one service instance, as made by ServiceManagerFactory.
 */
public interface ServiceManager {

	/**
	 * Returns the top-level service of the given type, for example ResourceManagerService,
	 * KeyStoreManagerService or ApplicationService.
	 */
	<T extends Service> T getService(Class<T> serviceClass) throws ServiceException;
}
