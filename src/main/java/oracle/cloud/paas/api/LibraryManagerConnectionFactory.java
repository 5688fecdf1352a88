package oracle.cloud.paas.api;

import java.net.URL;

/**
 * Creates the LibraryManager for an admin URL.
 */
public class LibraryManagerConnectionFactory {

	public static LibraryManager createServiceEndpoint(String provider, URL adminUrl, String tenant,
			String user, String password) throws Exception {
		return null;
	}
}
