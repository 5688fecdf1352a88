package oracle.cloudlogic.javaservice.common.api.service.resource;

import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.types.CredentialMapType;
import oracle.cloudlogic.javaservice.types.CredentialType;

/**
 * The credential store: maps of keys, each with a user, a password and a description.
 */
public interface CredentialService extends Service {

	/**
	 * Lists the credentials of one map; the map names come from listCredentialMaps.
	 */
	List<CredentialType> listCredentials(String map) throws ServiceException;

	List<CredentialMapType> listCredentialMaps() throws ServiceException;

	/**
	 * UnknownResourceException when the key does not exist in the map.
	 */
	CredentialType getCredential(String map, String key) throws ServiceException;

	/**
	 * Creates or replaces the credential of cred's key; returns true when the key existed.
	 */
	boolean setCredential(String map, CredentialType cred) throws ServiceException;

	/**
	 * The key names the credential within the map, as in getCredential.
	 */
	void deleteCredential(String map, String key) throws ServiceException;
}
