// STAND-IN for the hosted Java application service: the shared-library manager.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloud.paas.model.ApplicationState;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Library;
import oracle.cloud.paas.model.LibraryDeployType;
import oracle.cloud.paas.model.LibraryType;

/**
 * STAND-IN for the hosted Java application service: its shared-library manager, working for real
 * on the service's folder. A library is kept in
 * &lt;instance&gt;/libraries/&lt;name&gt;/&lt;spec version&gt;/&lt;impl version&gt;/: its archive
 * (library.jar, .war or .ear) and library.properties (type, deploy type CUSTOM, state). A deployed
 * application references a library through the Extension-List attributes of its archive's
 * manifest. Each operation runs as a job of the Service, with a log.
 */
public class Libraries implements LibraryManager {

	final Service service;
	private final Applications applications;

	public Libraries(Service service) {
		this.service = service;
		this.applications = new Applications(service);
	}

	@Override
	public List<Library> listLibraries(String tenant, String service) {
		List<Library> list = new ArrayList<Library>();
		File root = new File(applications.instance(tenant, service), "libraries");
		for (File name : folders(root)) {
			for (File spec : folders(name)) {
				for (File impl : folders(spec)) {
					Properties p = properties(impl);
					Library l = new Library();
					l.setDomainName(tenant);
					l.setInstanceName(service);
					l.setName(name.getName());
					l.setSpecVersion(spec.getName());
					l.setImplVersion(impl.getName());
					l.setType(LibraryType.valueOf(p.getProperty("type")));
					l.setDeployType(LibraryDeployType.valueOf(p.getProperty("deployType")));
					l.setState(ApplicationState.valueOf(p.getProperty("state")));
					list.add(l);
				}
			}
		}
		return list;
	}

	/**
	 * Installs the library under its name and versions, of its type or, when the type is not
	 * given, of the type its archive shows (WEB-INF/: WAR, META-INF/application.xml: EAR, else
	 * JAR).
	 */
	@Override
	public Job deployLibrary(Library library, InputStream archive) {
		applications.idleInstance(library.getDomainName(), library.getInstanceName());
		File dir = folder(library);
		if (dir.isDirectory()) {
			throw applications.refuse(library.getDomainName(), library.getInstanceName(), null,
					"The library " + describe(library) + " already exists; use update-library.");
		}
		byte[] bytes = Applications.read(archive);
		return Applications.copy(service.run(library.getDomainName(), library.getInstanceName(), null, "deploy-library", log -> {
			Applications.entries(bytes);
			LibraryType type = library.getType();
			dir.mkdirs();
			Files.write(new File(dir, "library." + type.toString().toLowerCase()).toPath(), bytes);
			Properties p = new Properties();
			p.setProperty("type", type.toString());
			p.setProperty("deployType", LibraryDeployType.CUSTOM.toString());
			p.setProperty("state", ApplicationState.STATE_ACTIVE.toString());
			save(dir, p);
			log.append("Installed the ").append(type).append(" library ").append(describe(library)).append(" (")
					.append(bytes.length).append(" bytes).\n");
		}));
	}

	/**
	 * Updates the library: its archive when one is sent (keeping its type unless another is
	 * given), else it is deployed again as it is.
	 */
	@Override
	public Job redeployLibrary(Library library, InputStream archive) {
		applications.idleInstance(library.getDomainName(), library.getInstanceName());
		File dir = library(library);
		byte[] bytes = Applications.read(archive);
		return Applications.copy(service.run(library.getDomainName(), library.getInstanceName(), null, "redeploy-library", log -> {
			Properties p = properties(dir);
			LibraryType type = (library.getType() != null ? library.getType() : LibraryType.valueOf(p.getProperty("type")));
			if (bytes != null) {
				Applications.entries(bytes);
				Files.deleteIfExists(archive(dir).toPath());
				Files.write(new File(dir, "library." + type.toString().toLowerCase()).toPath(), bytes);
				log.append("Replaced the archive of the library ").append(describe(library)).append(" (").append(bytes.length)
						.append(" bytes).\n");
			}
			p.setProperty("type", type.toString());
			p.setProperty("state", ApplicationState.STATE_ACTIVE.toString());
			save(dir, p);
			log.append("Redeployed the ").append(type).append(" library ").append(describe(library)).append(".\n");
		}));
	}

	@Override
	public Job undeployLibrary(Library library) {
		applications.idleInstance(library.getDomainName(), library.getInstanceName());
		File dir = library(library);
		List<String> users = getReferencingApplicationNames(library);
		return Applications.copy(service.run(library.getDomainName(), library.getInstanceName(), null, "undeploy-library", log -> {
			Applications.delete(dir);
			for (File f = dir.getParentFile(); f.list().length == 0 && !f.getName().equals("libraries"); f = f.getParentFile()) {
				Files.delete(f.toPath());
			}
			log.append("Removed the library ").append(describe(library)).append(".\n");
			if (!users.isEmpty()) {
				log.append("It was still referenced by ").append(users).append(".\n");
				service.record(library.getDomainName(), library.getInstanceName(), null, ApplicationLogRecord.SEVERITY.WARNING,
						"The library " + describe(library) + " was removed while " + users + " reference it.", null);
			}
		}));
	}

	/**
	 * The deployed applications whose archive manifest lists an extension of the library's name,
	 * with its versions when the manifest gives them.
	 */
	@Override
	public List<String> getReferencingApplicationNames(Library library) {
		File instance = applications.instance(library.getDomainName(), library.getInstanceName());
		library(library);
		List<String> list = new ArrayList<String>();
		for (File dir : Applications.applications(instance)) {
			try (JarFile jar = new JarFile(Applications.archive(dir))) {
				Manifest m = jar.getManifest();
				if (m != null && references(m.getMainAttributes(), library)) {
					list.add(dir.getName());
				}
			} catch (IOException e) {
				// not an archive with a manifest: no reference
			}
		}
		return list;
	}

	private static boolean references(Attributes a, Library library) {
		String extensions = a.getValue(Attributes.Name.EXTENSION_LIST);
		if (extensions == null) {
			return false;
		}
		for (String e : extensions.trim().split("\\s+")) {
			String spec = a.getValue(e + "-" + Attributes.Name.SPECIFICATION_VERSION);
			String impl = a.getValue(e + "-" + Attributes.Name.IMPLEMENTATION_VERSION);
			if (library.getName().equals(a.getValue(e + "-" + Attributes.Name.EXTENSION_NAME))
					&& (spec == null || spec.equals(library.getSpecVersion()))
					&& (impl == null || impl.equals(library.getImplVersion()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The folder of the library, refused when it is not installed.
	 */
	private File library(Library library) {
		File dir = folder(library);
		if (!dir.isDirectory()) {
			throw applications.refuse(library.getDomainName(), library.getInstanceName(), null,
					"The library " + describe(library) + " not found.");
		}
		return dir;
	}

	private File folder(Library library) {
		File instance = applications.instance(library.getDomainName(), library.getInstanceName());
		return new File(new File(new File(new File(instance, "libraries"), library.getName()), library.getSpecVersion()),
				library.getImplVersion());
	}

	private static String describe(Library library) {
		return library.getName() + " (spec version " + library.getSpecVersion() + ", impl version " + library.getImplVersion() + ")";
	}

	private static File archive(File dir) {
		return new File(dir, "library." + properties(dir).getProperty("type").toLowerCase());
	}

	private static List<File> folders(File dir) {
		List<File> list = new ArrayList<File>();
		File[] files = dir.listFiles(File::isDirectory);
		if (files != null) {
			for (File f : files) {
				list.add(f);
			}
		}
		list.sort(null);
		return list;
	}

	private static Properties properties(File dir) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(dir, "library.properties"))) {
			p.load(in);
		} catch (IOException e) {
			throw new ManagerException("The library in " + dir + " cannot be read: " + e.getMessage(), e);
		}
		return p;
	}

	private static void save(File dir, Properties p) throws IOException {
		try (OutputStream out = new FileOutputStream(new File(dir, "library.properties"))) {
			p.store(out, "library");
		}
	}
}
