package oracle.cloudlogic.javaservice.common.api.service.resource;

import java.io.InputStream;
import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.types.Certificate;
import oracle.cloudlogic.javaservice.types.CertificateDescription;

/**
 * One trust store: trusted certificates kept by alias.
 */
public interface CertificateService extends Service {

	/**
	 * Returns the certificate (DER bytes and description); UnknownResourceException when the
	 * alias does not exist.
	 */
	Certificate describeCertificate(String alias) throws ServiceException;

	/**
	 * Imports one X.509 certificate (DER or PEM) under the alias; DuplicateResourceException when
	 * the alias exists.
	 */
	void addCertificate(InputStream in, String alias) throws ServiceException;

	/**
	 * Describes every certificate of the store, in a list the caller may sort.
	 */
	List<CertificateDescription> listCertificates() throws ServiceException;

	/**
	 * Removes the alias; UnknownResourceException when it does not exist.
	 */
	void deleteCertificate(String alias) throws ServiceException;

	/**
	 * Restores the store to its newly provisioned content.
	 */
	void resetCertificateStore() throws ServiceException;
}
