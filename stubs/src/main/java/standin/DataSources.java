// STAND-IN for the hosted Java application service: the data sources' JNDI names.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.cloud.paas.model.Association;
import oracle.cloud.paas.model.ServiceType;
import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourcePermissionException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.DataSourceJndiService;
import oracle.cloudlogic.javaservice.types.JndiNameType;
import oracle.cloudlogic.javaservice.types.JndiNamesType;

/**
 * STAND-IN for the hosted Java application service: the JNDI names of the data sources of a
 * service instance. There is one data source per DATABASE association of the instance
 * ("association.db1=DATABASE" in instance.properties gives the data source db1), bound under its
 * own read-only name "jdbc/&lt;datasource&gt;" and under the names added, which are kept in
 * datasources.properties in the instance folder ("&lt;datasource&gt;=name,name").
 */
public class DataSources implements DataSourceJndiService {

	private static final String JNDI_NAME = "JNDI name";

	private final Service service;
	private final File instanceFolder;
	private final File file;

	public DataSources(Service service, File instanceFolder) {
		this.service = service;
		this.instanceFolder = instanceFolder;
		this.file = new File(instanceFolder, "datasources.properties");
	}

	@Override
	public void addJndiName(String dataSource, String jndiName) throws ServiceException {
		Properties p = load();
		List<String> names = added(p, dataSource);
		if (jndiName.equals(readOnlyName(dataSource)) || names.contains(jndiName)) {
			throw new DuplicateResourceException(JNDI_NAME, jndiName);
		}
		names.add(jndiName);
		p.setProperty(dataSource, String.join(",", names));
		store(p);
	}

	@Override
	public void deleteJndiName(String dataSource, String jndiName) throws ServiceException {
		Properties p = load();
		List<String> names = added(p, dataSource);
		if (jndiName.equals(readOnlyName(dataSource))) {
			throw new ResourcePermissionException(JNDI_NAME, jndiName);
		}
		if (!names.remove(jndiName)) {
			throw new UnknownResourceException(JNDI_NAME, jndiName);
		}
		if (names.isEmpty()) {
			p.remove(dataSource);
		} else {
			p.setProperty(dataSource, String.join(",", names));
		}
		store(p);
	}

	@Override
	public JndiNamesType listJndiNames(String dataSource) throws ServiceException {
		JndiNamesType list = new JndiNamesType();
		List<String> names = added(load(), dataSource);
		names.add(0, readOnlyName(dataSource));
		for (String name : names) {
			JndiNameType n = new JndiNameType();
			n.setName(name);
			n.setReadonly(name.equals(readOnlyName(dataSource)));
			list.getJndiname().add(n);
		}
		return list;
	}

	private static String readOnlyName(String dataSource) {
		return "jdbc/" + dataSource;
	}

	/**
	 * The names added to the data source, in the order they were added; UnknownResourceException
	 * when the instance has no such data source.
	 */
	private List<String> added(Properties p, String dataSource) throws ServiceException {
		boolean known = false;
		try {
			for (Association a : service.associations(instanceFolder)) {
				known |= a.getTargetServiceType() == ServiceType.DATABASE && a.getTargetInstanceName().equals(dataSource);
			}
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
		if (!known) {
			throw new UnknownResourceException("data source", dataSource);
		}
		String value = p.getProperty(dataSource, "");
		return value.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split(",")));
	}

	private Properties load() throws ServiceException {
		Properties p = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				p.load(in);
			} catch (IOException e) {
				throw new ServiceException(e.toString(), e);
			}
		}
		return p;
	}

	private void store(Properties p) throws ServiceException {
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, "JNDI names added to the data sources");
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
	}
}
