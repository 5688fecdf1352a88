// STAND-IN for the hosted Java application service: the credential store.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.types.CredentialMapType;
import oracle.cloudlogic.javaservice.types.CredentialType;

/**
 * STAND-IN for the hosted Java application service: the credential store of a service instance.
 * Each map is the file credentials/&lt;map&gt;.properties in the instance folder, holding
 * "&lt;key&gt;.user", "&lt;key&gt;.password" and "&lt;key&gt;.description" for each of its keys.
 * Passwords are kept but never handed out.
 */
public class Credentials implements CredentialService {

	private static final String USER = ".user";
	private static final String PASSWORD = ".password";
	private static final String DESCRIPTION = ".description";

	private final File folder;

	public Credentials(File instanceFolder) {
		this.folder = new File(instanceFolder, "credentials");
	}

	@Override
	public List<CredentialType> listCredentials(String map) throws ServiceException {
		return credentials(load(map, true));
	}

	@Override
	public List<CredentialMapType> listCredentialMaps() throws ServiceException {
		List<CredentialMapType> list = new ArrayList<CredentialMapType>();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".properties"));
		if (files != null) {
			TreeSet<String> names = new TreeSet<String>();
			for (File f : files) {
				names.add(f.getName().substring(0, f.getName().length() - ".properties".length()));
			}
			for (String name : names) {
				CredentialMapType m = new CredentialMapType();
				m.setName(name);
				m.setCredentials(listCredentials(name));
				list.add(m);
			}
		}
		return list;
	}

	@Override
	public CredentialType getCredential(String map, String key) throws ServiceException {
		Properties p = load(map, true);
		if (p.getProperty(key + USER) == null) {
			throw new UnknownResourceException("credential", key);
		}
		return credential(p, key);
	}

	@Override
	public boolean setCredential(String map, CredentialType cred) throws ServiceException {
		Properties p = load(map, false);
		boolean existed = p.getProperty(cred.getKey() + USER) != null;
		p.setProperty(cred.getKey() + USER, cred.getUser());
		byte[] password = cred.getPassword() == null ? null : cred.getPassword().getValue();
		p.setProperty(cred.getKey() + PASSWORD, password == null ? "" : new String(password, StandardCharsets.UTF_8));
		if (cred.getDescription() == null) {
			p.remove(cred.getKey() + DESCRIPTION);
		} else {
			p.setProperty(cred.getKey() + DESCRIPTION, cred.getDescription());
		}
		store(map, p);
		return existed;
	}

	@Override
	public void deleteCredential(String map, String key) throws ServiceException {
		Properties p = load(map, true);
		if (p.getProperty(key + USER) == null) {
			throw new UnknownResourceException("credential", key);
		}
		p.remove(key + USER);
		p.remove(key + PASSWORD);
		p.remove(key + DESCRIPTION);
		store(map, p);
	}

	/**
	 * The credentials of the map, by key.
	 */
	private static List<CredentialType> credentials(Properties p) {
		List<CredentialType> list = new ArrayList<CredentialType>();
		for (String name : new TreeSet<String>(p.stringPropertyNames())) {
			if (name.endsWith(USER)) {
				list.add(credential(p, name.substring(0, name.length() - USER.length())));
			}
		}
		return list;
	}

	private static CredentialType credential(Properties p, String key) {
		CredentialType c = new CredentialType();
		c.setKey(key);
		c.setUser(p.getProperty(key + USER));
		c.setDescription(p.getProperty(key + DESCRIPTION));
		return c;
	}

	private File file(String map) {
		return new File(folder, map + ".properties");
	}

	/**
	 * The keys of the map; when the map does not exist, an empty one, or UnknownResourceException
	 * when it must exist.
	 */
	private Properties load(String map, boolean mustExist) throws ServiceException {
		Properties p = new Properties();
		File f = file(map);
		if (!f.isFile()) {
			if (mustExist) {
				throw new UnknownResourceException("credential map", map);
			}
			return p;
		}
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
		return p;
	}

	private void store(String map, Properties p) throws ServiceException {
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(file(map))) {
			p.store(out, "credential map " + map);
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
	}
}
