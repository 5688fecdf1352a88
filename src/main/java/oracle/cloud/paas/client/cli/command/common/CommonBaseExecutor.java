/*
 * Runs a service command through a ServiceManager that is taken from a static cache or created
 * from the admin URL, user, tenant, service instance and provider properties. validate reads the
 * service instance and the provider properties from the command line. execute then, optionally
 * under a temporary context class loader, gets the manager and hands it to the subclass's
 * invoke(ServiceManager). Failures whose cause chain holds an SSLException, or a ServiceException
 * when the thrown exception has a blank message, are rethrown as localized exceptions. execute
 * relies on the serviceID and provider properties that validate fills in.
 */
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

public abstract class CommonBaseExecutor extends BaseExecutor 
	implements ManagableExecutor, ClientConstants {
	
	/**
	 * Extra properties passed to ServiceManagerFactory. They are filled from the
	 * providerproperties argument in validate. On a cache miss they also get identitydomain and
	 * serviceinstance entries, which overwrite any command-line values of the same name.
	 */
	private Map<String, Object> providerProperties = new HashMap<String, Object>();
	
	@Override
	public void invoke() throws Exception {
		// The no-argument form is blocked; subclasses do their work in invoke(ServiceManager),
		// which execute calls instead.
		throw new Exception("Not allowed.");
	}
	
	/**
	 * Called from execute after validateAdditional has set serviceManager, which is null if the
	 * factory returned null.
	 */
	public abstract void invoke(ServiceManager appmgr) throws Exception;
	public abstract <T extends Service> Class<T> getServiceClass();
	public String getServiceID() {
		return serviceID;
	}
	
	/**
	 * Static, so it is shared by every executor in the JVM; later commands with the same
	 * connection and instance reuse one manager.
	 */
	public static final Map<String, ServiceManager> APP_MANAGER_CACHE_FOR_LOCAL = new HashMap<String, ServiceManager>(1);
	protected String serviceID=null;
	private boolean onUi=false;
	private String providerprops = null;
	
	/**
	 * Replaced on each execute by validateAdditional, either from the cache or by a new manager.
	 */
	ServiceManager serviceManager = null;
	
	@Override
	public void execute() throws Exception {
		if (command.toEnableDebug())
			Logger.getDEFAULT().addAllowed(Logger.LOG_MESSAGE_TYPES.DEBUG);
		ClassLoader old=null;
		try {
			
			// The current context loader is saved so the finally block can restore it; without
			// that, the URL class loader would stay on the thread after the command ends.
			if(additionalClassPath != null) {
				Logger.getDEFAULT().printlnDebug("Setting up new classpath with : "+additionalClassPath);
				old = Thread.currentThread().getContextClassLoader();
	            Thread.currentThread().setContextClassLoader(CloudUtil.createURLClassLoader(additionalClassPath));
			} 
					
			validateAdditional();
			invoke(serviceManager);
		} catch (Exception e) {
			// An SSL failure anywhere in the cause chain becomes a localized message naming the
			// trustservercert option, with the original kept as cause.
			if(CloudUtil.isCausedBy(e, SSLException.class)) {
				throw new RuntimeException(NLSUtil.localizeMessage(
						"NLS_EXCEPTION_SSL", new Object[]{"trustservercert"}),e);
			}
			// Exceptions with no ServiceException in their cause chain propagate unchanged.
			ServiceException me=CloudUtil.getCause(e, ServiceException.class);
			if(me == null)
				throw e;
			Logger.getDEFAULT().printlnThrowable(e);
			
			// Messages are folded into the cause first; below, only an exception whose own message
			// is null or blank is rewritten.
			me.translateMessagesIntoCause();
			if(e.getMessage() == null || e.getMessage().trim().equals("")) {
				ServiceResourceException sr = null;
				// Resource type and name are read from the thrown exception itself, so the four
				// resource cases apply only when e is a ServiceResourceException; which case
				// applies is decided by the cause me.
				if (ServiceResourceException.class.isAssignableFrom(e.getClass()))
					sr = (ServiceResourceException)e;
	
				if (sr != null) {
					if (DuplicateResourceException.class.isAssignableFrom(me.getClass()))
						throw new DuplicateResourceException(sr, NLSUtil.localizeMessage("NLS_RESOURCE_DUPLICATE",sr.getResourceType(),sr.getResourceName()));
					if (ResourceBusyException.class.isAssignableFrom(me.getClass()))
						throw new ResourceBusyException((ResourceBusyException) sr, NLSUtil.localizeMessage("NLS_RESOURCE_BUSY",sr.getResourceType(),sr.getResourceName()));
					if (UnknownResourceException.class.isAssignableFrom(me.getClass()))
						throw new UnknownResourceException(sr, NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND",sr.getResourceType(),sr.getResourceName()));
					if (ResourcePermissionException.class.isAssignableFrom(me.getClass()))
						throw new ResourcePermissionException(sr, NLSUtil.localizeMessage("NLS_RESOURCE_NO_PERMISSION",sr.getResourceType(),sr.getResourceName()));
				}
		
				// For an authentication failure the base class handler runs before the localized
				// exception is thrown.
				if (AuthenticationException.class.isAssignableFrom(me.getClass())) {
					super.handleAuthenticationException();
					throw new AuthenticationException(NLSUtil.localizeMessage("NLS_RESOURCE_AUTH_FAILED"));
				}
				if (MissingPropertyException.class.isAssignableFrom(me.getClass())) {
					throw new MissingPropertyException(((MissingPropertyException)me).getPropertyName(), 
					NLSUtil.localizeMessage("NLS_SERVICE_MISSING_PROPERTY",((MissingPropertyException)me).getPropertyName()));
				}
				if (NotAServiceUrlException.class.isAssignableFrom(me.getClass())) {
				    // The localized message names the admin URL that was used.
				    throw new NotAServiceUrlException(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_A_SERVICE_URL",adminUrl));
				}
				if (ServiceNotAvailableException.class.isAssignableFrom(me.getClass())) {
				    throw new ServiceNotAvailableException(NLSUtil.localizeMessage("NLS_SERVICE_NOT_AVAILABLE"));
				}
			}
			// Anything not matched above, including exceptions that already carry a message, is
			// rethrown as is.
			throw e;
		}
		finally {
            if (old != null)
                Thread.currentThread().setContextClassLoader(old);
			// The logger is flushed on every exit path, success or failure.
			Logger.getDEFAULT().flush();
		}
	}
	
	@Override
	public void validate() throws CliException {
		super.validate();
		
		// Null when the argument is absent; the cache key then holds the text null, and the
		// serviceinstance property is null.
		serviceID=command.getArgValue("serviceinstance");
		
		providerprops = command.getArgValue("providerproperties");
        if (providerprops != null) {
            OrderedMap<String, String> commandlineProperties = CloudUtil.parseCommandlineProperties(providerprops, null);
            for (NameValuePair<String, String> pair : commandlineProperties.getList()) {
                // Pairs with a null or blank name are dropped; if a name occurs more than once in
                // the list, the later value wins because put replaces it.
                if (pair.getName() != null && !"".equals(pair.getName().trim()))
                    providerProperties.put(pair.getName(), pair.getValue());
            }
        }
	}
	
	private void validateAdditional() throws Exception {
		// The cache is checked first, and the provider properties are filled in only on a miss.
		// A manager serves one service instance, so the instance is part of the key.
		String key = adminUrl+userName+"/"+tenantID+"/"+serviceID;
		serviceManager = APP_MANAGER_CACHE_FOR_LOCAL.get(key);
		if(serviceManager == null){
		    providerProperties.put("identitydomain", tenantID);
		    providerProperties.put("serviceinstance", serviceID);
		    Logger.getDEFAULT().printlnDebug("Creating Service manager");
		    // The password is passed as UTF-8 bytes, or as null when none was given.
		    serviceManager=ServiceManagerFactory.createServiceManager(null, adminUrl, userName, pwd == null ?  null : pwd.getBytes("UTF-8"), providerProperties);
		    // A null manager is not cached, so the next execute tries to create one again.
		    if(serviceManager != null){
		    	APP_MANAGER_CACHE_FOR_LOCAL.put(key, serviceManager);
		    	Logger.getDEFAULT().printlnDebug("Service Manager: "+serviceManager);
		    }
		} else {
			Logger.getDEFAULT().printlnDebug("Re-using application manager");
		}
	}

	@Override
	public void prepareToBeManaged(){
		// Only records that the executor runs under a managing UI; isOnUi reports it back.
		this.onUi=true;
	}
	
	@Override
	public boolean isOnUi(){
		return this.onUi;
	}	
	
}
