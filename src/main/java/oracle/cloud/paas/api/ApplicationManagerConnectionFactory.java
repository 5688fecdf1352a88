package oracle.cloud.paas.api;

import java.net.URL;

/**
 * Creates the ApplicationManager for an admin URL.
 */
public class ApplicationManagerConnectionFactory {

	public static ApplicationManager createServiceEndpoint(String provider, URL adminUrl, String tenant,
			String user, String password) throws Exception {
		return null;
	}
}
