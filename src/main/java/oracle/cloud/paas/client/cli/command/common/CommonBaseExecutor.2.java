package oracle.cloud.paas.client.cli.command.common;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.command.BaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.ServiceManagerFactory;
import oracle.cloudlogic.javaservice.common.api.exception.AuthenticationException;
import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.MissingPropertyException;
import oracle.cloudlogic.javaservice.common.api.exception.NotAServiceUrlException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourceBusyException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourcePermissionException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceNotAvailableException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.ManagableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Base class for commands that work through a service manager.
 */
public abstract class CommonBaseExecutor extends BaseExecutor implements
		ManagableExecutor, ClientConstants {

	/**
	 * Filled from -providerproperties in validate() and then given identitydomain and
	 * serviceinstance before the manager is created, so those two override any user-supplied
	 * values.
	 */
	private Map<String, Object> providerProperties = new HashMap<String, Object>();


	/**
	 * Shared by all executors in this process and keyed by admin URL plus user name, so later
	 * commands in the same session reuse one manager. Access is unsynchronized.
	 */
	public final static Map<String, ServiceManager> APP_MANAGER_CACHE_FOR_LOCAL = new HashMap<String, ServiceManager>(
			1);

	// Service manager for service instances.
	ServiceManager serviceManager = null;

	public String getServiceID() {
		return this.serviceID;
	}

	public abstract void invoke(ServiceManager manager) throws Exception;

	public abstract <T extends Service> Class<T> getServiceClass();

	// Service instance name
	protected String serviceID = null;

	// Will be set when it is invoked in UI process.
	private boolean onUi = false;

	private String providerprops = null;

	/**
	 * subclass should not use this method.
	 * 
	 * @see oracle.cloud.paas.client.cli.command.BaseExecutor#invoke()
	 */
	@Override
	public void invoke() throws Exception {
		// Subclasses implement invoke(ServiceManager); execute() calls that form after the manager
		// is set up.
		throw new Exception("Not allowed.");
	}

	@Override
	public void execute() throws Exception {
		if (command.toEnableDebug()) {
			Logger.getDEFAULT().addAllowed(Logger.LOG_MESSAGE_TYPES.DEBUG);
		}
		// Holds the previous context class loader only when it was replaced, so the finally block
		// restores it only in that case.
		ClassLoader old = null;
		try {
			if (additionalClassPath != null) {
				Logger.getDEFAULT().printlnDebug(
						"Setting up new classpath with : "
								+ additionalClassPath);
				old = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(
						CloudUtil.createURLClassLoader(additionalClassPath));
			}
			// The manager is created here, after the extra classpath is installed, so provider
			// classes can be found through the new loader.
			validateAdditional();
			invoke(serviceManager);
		} catch (Exception e) {
			// SSL failures are reported with a hint naming the trustservercert option, ahead of
			// any service exception translation.
			if (CloudUtil.isCausedBy(e, SSLException.class)) {
				throw new RuntimeException(
						NLSUtil.localizeMessage("NLS_EXCEPTION_SSL", new Object[]{"trustservercert"}),
						e);
			}
			// Only exceptions with a ServiceException somewhere in their cause chain get
			// translated; everything else propagates unchanged.
			ServiceException me = CloudUtil.getCause(e, ServiceException.class);
			if (me == null) {
				// just re-throw
				throw e;
			} else {
				Logger.getDEFAULT().printlnThrowable(e);
				// Following code converts the service exceptions into client
				// side exceptions.
				me.translateMessagesIntoCause();
				
					// Translation happens only when the thrown exception has no message of its
					// own; otherwise the original is rethrown at the end.
					if (e.getMessage() == null || e.getMessage().trim().equals("")) {
						// message is not detailed by the cause, so convert the
						// exceptions
						ServiceResourceException sr = null;
						// The resource type and name come from the thrown exception itself, so
						// resource-specific messages apply only when it is a
						// ServiceResourceException.
						if (ServiceResourceException.class
								.isAssignableFrom(e.getClass())) {
							sr = (ServiceResourceException) e;
						}
						if (sr != null) {
						
							if (DuplicateResourceException.class.isAssignableFrom(me.getClass())) {
								throw new DuplicateResourceException(
										sr,
										NLSUtil.localizeMessage("NLS_RESOURCE_DUPLICATE",
												sr.getResourceType(),
												sr.getResourceName()));
							} else if (ResourceBusyException.class
									.isAssignableFrom(me.getClass())) {
								throw new ResourceBusyException(
										(ResourceBusyException) sr,
										NLSUtil.localizeMessage("NLS_RESOURCE_BUSY",
												sr.getResourceType(),
												sr.getResourceName()));
							} else if (UnknownResourceException.class
									.isAssignableFrom(me.getClass())) {
								throw new UnknownResourceException(
										sr,
										NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND",
												sr.getResourceType(),
												sr.getResourceName()));
							} else if (ResourcePermissionException.class
									.isAssignableFrom(me.getClass())) {
								throw new ResourcePermissionException(
										sr,
										NLSUtil.localizeMessage("NLS_RESOURCE_NO_PERMISSION",
												sr.getResourceType(),
												sr.getResourceName()));
							}
						}
						if (AuthenticationException.class
								.isAssignableFrom(me.getClass())) {
							// Lets the base class react to failed authentication before the
							// localized error is thrown.
							super.handleAuthenticationException();
							throw new AuthenticationException(
									NLSUtil.localizeMessage("NLS_RESOURCE_AUTH_FAILED"));
						} else if (MissingPropertyException.class
								.isAssignableFrom(me.getClass())) {
							throw new MissingPropertyException(
									((MissingPropertyException) me)
											.getPropertyName(), NLSUtil.localizeMessage(
											"NLS_SERVICE_MISSING_PROPERTY",
											((MissingPropertyException) me).getPropertyName()));
						}
						 else if (NotAServiceUrlException.class.isAssignableFrom(me
								.getClass())) {
							 throw new NotAServiceUrlException(
								 NLSUtil.localizeMessage("NLS_RESOURCE_NOT_A_SERVICE_URL", adminUrl));
						 }
						else if (ServiceNotAvailableException.class
								.isAssignableFrom(me.getClass())) {
							 throw new ServiceNotAvailableException(
								NLSUtil.localizeMessage("NLS_SERVICE_NOT_AVAILABLE"));
						}
					}
				
				// Failed to translate the messages. Just re-throw.
				throw e;
			}
		} finally {
			// Restored even on failure so later work on this thread does not keep the extra
			// classpath loader.
			if (old != null) {
				Thread.currentThread().setContextClassLoader(old);
			}
			Logger.getDEFAULT().flush();
		}
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		// serviceID is optional
		this.serviceID = this.command.getArgValue("serviceinstance");
		this.providerprops = this.command.getArgValue("providerproperties");

		if (this.providerprops != null) {
			OrderedMap<String, String> commandlineProperties = CloudUtil
					.parseCommandlineProperties(this.providerprops, null);
			for (NameValuePair<String, String> pair : commandlineProperties
					.getList()) {
				// Entries with a blank name are dropped; a repeated name keeps its last value.
				if (pair.getName() != null
						&& !"".equals(pair.getName().trim())) {
					this.providerProperties.put(pair.getName(),
							pair.getValue());
				}
			}
		}
	}

	private void validateAdditional() throws Exception {

		// The key is a plain concatenation of URL and user name, with no separator between them.
		this.serviceManager = APP_MANAGER_CACHE_FOR_LOCAL
				.get(this.adminUrl + this.userName);
		// ServiceManager to re-use in this same session?
		if (this.serviceManager == null) {
			// first try
			this.providerProperties.put("identitydomain", tenantID);
			this.providerProperties.put("serviceinstance", this.serviceID);

			Logger.getDEFAULT().printlnDebug("Creating Service manager");
			this.serviceManager = ServiceManagerFactory.createServiceManager(
					null, this.adminUrl, this.userName,
					this.pwd == null ? null : this.pwd.getBytes("UTF-8"),
					this.providerProperties);

			if (this.serviceManager != null) {
				// A null manager is not cached, so the next command tries to create it again.
				APP_MANAGER_CACHE_FOR_LOCAL.put(this.adminUrl + this.userName,
						this.serviceManager);
				Logger.getDEFAULT().printlnDebug(
						"Service Manager: " + this.serviceManager);
			}
		} else {
			Logger.getDEFAULT().printlnDebug("Re-using application manager");
		}

	}

	@Override
	public void prepareToBeManaged() {
		onUi = true;

	}

	@Override
	public boolean isOnUi() {
		return onUi;
	}

}
