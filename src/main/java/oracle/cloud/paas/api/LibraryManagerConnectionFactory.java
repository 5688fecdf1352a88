package oracle.cloud.paas.api;

import java.net.URL;

/**
 * Creates the LibraryManager for an admin URL; the provider "cloud" reaches the service over HTTP.
 */
public class LibraryManagerConnectionFactory {

	public static LibraryManager createServiceEndpoint(String provider, URL adminUrl, String tenant,
			String user, String password) throws Exception {
		if ("cloud".equals(provider)) {
			return RemoteInvocationHandler.create(LibraryManager.class, adminUrl, user, password, null);
		}
		// Any provider other than "cloud" has no implementation here, so callers get null.
		return null;
	}
}
