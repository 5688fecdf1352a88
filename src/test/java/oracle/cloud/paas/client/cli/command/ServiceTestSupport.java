package oracle.cloud.paas.client.cli.command;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.Before;

import oracle.cloud.paas.client.cli.CliTestSupport;

/**
 * Runs the program against the stand-in service with the instance dom/inst, and builds the
 * archives it installs in the temporary folder.
 */
public abstract class ServiceTestSupport extends CliTestSupport {

	@Before
	public void startStandIn() throws Exception {
		startService();
	}

	protected File inst() {
		return new File(serviceFolder, "dom/inst");
	}

	/**
	 * An archive with the manifest attributes (name, value, ...) and the entries (name, content,
	 * ...).
	 */
	protected File archive(String fileName, String[] manifest, String... entries) throws Exception {
		// manifest and entries are alternating name/value pairs, and an odd length throws
		// ArrayIndexOutOfBoundsException.
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		for (int i = 0; i < manifest.length; i += 2) {
			m.getMainAttributes().putValue(manifest[i], manifest[i + 1]);
		}
		File f = new File(tmp.getRoot(), fileName);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), m)) {
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				// Entry contents are written as UTF-8.
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	protected File war(String fileName, String... manifest) throws Exception {
		// Every war gets the same web.xml and index page and differs only by its manifest.
		return archive(fileName, manifest, "WEB-INF/web.xml", "<web-app/>", "index.html", "hello");
	}

	/**
	 * An ear with the web modules (uri, context root or null, ...) in its application.xml.
	 */
	protected File ear(String fileName, String... modules) throws Exception {
		StringBuilder xml = new StringBuilder("<application xmlns=\"http://java.sun.com/xml/ns/javaee\">");
		for (int i = 0; i < modules.length; i += 2) {
			// A null context root leaves the element out. An ejb module is always appended after
			// the web modules.
			xml.append("<module><web><web-uri>").append(modules[i]).append("</web-uri>")
					.append(modules[i + 1] == null ? "" : "<context-root>" + modules[i + 1] + "</context-root>")
					.append("</web></module>");
		}
		return archive(fileName, new String[0], "META-INF/application.xml", xml + "<module><ejb>e.jar</ejb></module></application>");
	}

	/**
	 * Installs a war as the application.
	 */
	protected void install(String application) throws Exception {
		// The war is named after the application, so the installed application takes that name.
		run(service("install", "-serviceinstance", "inst", "-path", war(application + ".war").getPath()));
	}

	protected Properties properties(File f) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	protected String state(String application) throws Exception {
		// Returns null when the properties file has no state key.
		return properties(new File(inst(), "applications/" + application + "/application.properties")).getProperty("state");
	}
}
