package oracle.cloudlogic.javaservice.common.api;

import java.util.Map;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;

/**
 * Creates the ServiceManager for an admin URL.
 */
public final class ServiceManagerFactory {

	public static ServiceManager createServiceManager(String provider, String adminUrl, String userName,
			byte[] password, Map<String, Object> providerProperties) throws ServiceException {
		return null;
	}
}
