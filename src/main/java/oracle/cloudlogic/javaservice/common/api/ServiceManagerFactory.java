package oracle.cloudlogic.javaservice.common.api;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import oracle.cloud.paas.api.RemoteInvocationHandler;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceNotAvailableException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Creates the ServiceManager of a service instance at an admin URL, reached over HTTP. The
 * provider properties (identity domain, service instance and the user's own) go with every call;
 * the service checks the user and password when the manager is made.
 */
public final class ServiceManagerFactory {

	public static ServiceManager createServiceManager(String provider, String adminUrl, String userName,
			byte[] password, Map<String, Object> providerProperties) throws ServiceException {
		try {
			// Password bytes are decoded as UTF-8, and null stays null. providerProperties is
			// copied, so later changes by the caller do not reach the manager. A null map fails
			// here and ends up as a plain ServiceException.
			ServiceManager manager = RemoteInvocationHandler.create(ServiceManager.class, new URL(adminUrl), userName,
					password == null ? null : new String(password, StandardCharsets.UTF_8),
					new HashMap<String, Object>(providerProperties));
			// The ping makes a wrong URL or a rejected login fail here, not on the first service
			// call.
			RemoteInvocationHandler.ping(manager);
			return manager;
		} catch (ServiceException e) {
			// Rethrown as it is, so subclasses such as AuthenticationException keep their type.
			throw e;
		} catch (IOException e) {
			// A malformed URL is an IOException too, so it also lands here.
			ServiceException se = new ServiceNotAvailableException(
					NLSUtil.localizeMessage("NLS_EXCEPTION_UNALBE_TO_CONNECT_TO_URL", adminUrl) + ": " + e);
			se.initCause(e);
			throw se;
		} catch (Exception e) {
			ServiceException se = new ServiceException(e.toString());
			se.initCause(e);
			throw se;
		}
	}
}
