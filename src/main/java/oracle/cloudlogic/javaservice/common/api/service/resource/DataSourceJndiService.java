package oracle.cloudlogic.javaservice.common.api.service.resource;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.types.JndiNamesType;

/**
 * The JNDI names under which the data sources of the service instance are bound.
 */
public interface DataSourceJndiService extends Service {

	/**
	 * A data source may have several JNDI names. Each call adds or removes one, and listJndiNames
	 * returns them together.
	 */
	void addJndiName(String dataSource, String jndiName) throws ServiceException;

	void deleteJndiName(String dataSource, String jndiName) throws ServiceException;

	JndiNamesType listJndiNames(String dataSource) throws ServiceException;
}
