package oracle.cloud.paas.api;

import java.net.URL;
import java.util.ServiceLoader;

/**
 * Creates the ApplicationManager for an admin URL. The provider "cloud" reaches the service over
 * HTTP; any other provider is looked up with java.util.ServiceLoader through the current thread's
 * context class loader.
 */
public class ApplicationManagerConnectionFactory {

	/**
	 * The manager, or null when no implementation of the provider is found.
	 */
	public static ApplicationManager createServiceEndpoint(String provider, URL adminUrl, String tenant,
			String user, String password) throws Exception {
		if ("cloud".equals(provider)) {
			// The session is null, so no session properties go with the calls of this manager.
			return RemoteInvocationHandler.create(ApplicationManager.class, adminUrl, user, password, null);
		}
		// Only the first implementation the loader finds is returned; the loader decides the order
		// among several providers.
		for (ApplicationManager manager : ServiceLoader.load(ApplicationManager.class,
				Thread.currentThread().getContextClassLoader())) {
			return manager;
		}
		return null;
	}
}
