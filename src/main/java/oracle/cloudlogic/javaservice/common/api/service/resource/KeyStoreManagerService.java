package oracle.cloudlogic.javaservice.common.api.service.resource;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;

/**
 * The keystores of the domain, as used by web-service security.
 */
public interface KeyStoreManagerService extends Service {

	/**
	 * Returns the trust service of the keystore with the given stripe and keystore names.
	 */
	CertificateService getTrustService(String stripe, String keystore) throws ServiceException;

	/**
	 * Returns the domain-level trust store.
	 */
	CertificateService getDomainLevelTrustService() throws ServiceException;
}
