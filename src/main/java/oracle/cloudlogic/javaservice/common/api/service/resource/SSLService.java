package oracle.cloudlogic.javaservice.common.api.service.resource;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;

/**
 * SSL settings of the service instance.
 */
public interface SSLService extends Service {

	/**
	 * Returns the trust store used for outbound SSL.
	 */
	CertificateService getSSLTrustService() throws ServiceException;
}
