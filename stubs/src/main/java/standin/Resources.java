// STAND-IN for the hosted Java application service: the service manager and resource manager of an instance.
package standin;

import java.io.File;
import java.io.IOException;

import oracle.cloud.paas.model.Association;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.ApplicationService;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.common.api.service.resource.DataSourceJndiService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;
import oracle.cloudlogic.javaservice.common.api.service.resource.fileaccess.FileAccessShellService;
import oracle.cloudlogic.javaservice.common.api.service.resource.wlst.WLSTAccessShellService;
import oracle.cloudlogic.javaservice.common.impl.FileAccessShellServiceImpl;
import oracle.cloudlogic.javaservice.types.AssociationType;
import oracle.cloudlogic.javaservice.types.UserInstanceType;

/**
 * STAND-IN for the hosted Java application service: the service manager of one service instance
 * (the identity domain and service instance of the session) and its resource manager. It hands
 * out the services that keep their state in the instance folder: credentials, data-source JNDI
 * names, SSL and WSS trust stores, the files under customer/scratch, the config shell and the
 * application service.
 */
public class Resources implements ServiceManager, ResourceManagerService {

	final Service service;
	final String domain;
	final String instance;
	final File folder;

	/**
	 * @throws UnknownResourceException when the identity domain has no folder for the instance
	 */
	public Resources(Service service, String domain, String instance) throws UnknownResourceException {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
		this.folder = service.instance(domain, instance);
		if (folder == null) {
			throw new UnknownResourceException("service instance", instance);
		}
	}

	@Override
	public <T extends oracle.cloudlogic.javaservice.common.api.service.Service> T getService(Class<T> type) throws ServiceException {
		if (type == ResourceManagerService.class) {
			return type.cast(this);
		}
		if (type == KeyStoreManagerService.class) {
			return type.cast(new TrustStores(folder));
		}
		if (type == ApplicationService.class) {
			return type.cast(new AppService(service, domain, instance));
		}
		throw new UnknownResourceException("service", type.getName());
	}

	@Override
	public <T extends oracle.cloudlogic.javaservice.common.api.service.Service> T getResourceService(Class<T> type) throws ServiceException {
		if (type == CredentialService.class) {
			return type.cast(new Credentials(folder));
		}
		if (type == DataSourceJndiService.class) {
			return type.cast(new DataSources(service, folder));
		}
		if (type == SSLService.class) {
			return type.cast(new TrustStores(folder));
		}
		if (type == FileAccessShellService.class) {
			File scratch = new File(folder, "customer/scratch");
			scratch.mkdirs();
			try {
				return type.cast(new FileAccessShellServiceImpl(scratch.getCanonicalPath()));
			} catch (IOException e) {
				throw new ServiceException(e.toString(), e);
			}
		}
		if (type == WLSTAccessShellService.class) {
			return type.cast(ConfigShell.session(service, domain, instance));
		}
		throw new UnknownResourceException("service", type.getName());
	}

	/**
	 * The instance with its associations, as given by instance.properties.
	 */
	@Override
	public UserInstanceType describeService() throws ServiceException {
		UserInstanceType description = new UserInstanceType();
		try {
			for (Association a : service.associations(folder)) {
				AssociationType at = new AssociationType();
				at.setType(a.getTargetServiceType().toString());
				at.setName(a.getTargetInstanceName());
				description.getAssociation().add(at);
			}
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
		return description;
	}
}
