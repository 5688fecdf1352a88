/*
 * Before each test, the executor's cached local managers are cleared and the context class loader
 * is wrapped so that META-INF/services lookups find nothing. standin.folder is then set to a
 * temporary folder holding dom/inst. local() adds -classpath with the location of
 * LocalApplicationManager's classes, and withoutClasspath() appends -local, a t3 admin URL and the
 * login. Results are checked through the files in that folder and through out.
 */
package oracle.cloud.paas.client.cli.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.LocalApplicationManager;

/**
 * -local: the application commands work on a local domain through the implementation
 * found on -classpath, here the stand-in's, on the folder of -Dstandin.folder. The tests run
 * with a context class loader that hides the providers of the test classpath, as the program's
 * own classpath has none.
 */
public class LocalJobsTest extends ServiceTestSupport {

	private ClassLoader old;
	private File folder;

	@Before
	public void hideProviders() throws Exception {
		// The cache is cleared so that a manager made in another test, with another folder or
		// loader, is not reused here.
		ApplicationBaseExecutor.APP_MANAGER_CACHE_FOR_LOCAL.clear();
		old = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(new ClassLoader(old) {
			@Override
			public Enumeration<URL> getResources(String name) throws IOException {
				// Only service-provider lookups are emptied. Every other resource still comes from
				// the parent loader.
				return name.startsWith("META-INF/services/") ? Collections.emptyEnumeration() : super.getResources(name);
			}
		});
		folder = tmp.newFolder("local");
		new File(folder, "dom/inst").mkdirs();
		System.setProperty("standin.folder", folder.getPath());
	}

	@After
	public void restore() {
		// The old loader, the property and an empty cache are restored so later tests see the
		// usual classpath.
		Thread.currentThread().setContextClassLoader(old);
		System.clearProperty("standin.folder");
		ApplicationBaseExecutor.APP_MANAGER_CACHE_FOR_LOCAL.clear();
	}

	/**
	 * The command against the local domain, with the stand-in's classes on -classpath.
	 */
	private String[] local(String... args) throws Exception {
		// The code source location is the folder or jar holding LocalApplicationManager, turned
		// into a file path.
		String jar = new File(LocalApplicationManager.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String[] all = Arrays.copyOf(args, args.length + 2);
		all[args.length] = "-classpath";
		all[args.length + 1] = jar;
		return withoutClasspath(all);
	}

	private String[] withoutClasspath(String... args) {
		String[] all = Arrays.copyOf(args, args.length + 9);
		System.arraycopy(new String[] { "-local", "-adminurl", "t3://localhost:7001", "-user", USER, "-password", PASSWORD,
				"-identitydomain", "dom" }, 0, all, args.length, 9);
		return all;
	}

	@Test
	public void localInstallAndListWorkOnTheFolder() throws Exception {
		assertEquals(0, run(local("install", "-serviceinstance", "inst", "-path", war("shop.war").getPath())));
		assertTrue(out.contains("INFO: The application installation operation is successfully completed."));
		assertTrue(new File(folder, "dom/inst/applications/shop/shop.war").isFile());

		assertEquals(0, run(local("list-applications", "-serviceinstance", "inst")));
		assertTrue(out.matches("(?s).*There is one application\\..*1:Application Name +shop\nState +STATE_ACTIVE.*"));

		// With the cache cleared, job-status must get a newly made manager, and job 1 is still
		// expected to be found.
		ApplicationBaseExecutor.APP_MANAGER_CACHE_FOR_LOCAL.clear();
		assertEquals(0, run(local("job-status", "-jobid", "1")));
		assertTrue(out, out.matches("(?s).*Job Id +1\n.*Status +COMPLETE\n.*Operation +deploy\n-+ +-+\n\n"));

		// list-jobs is not supported against a local domain and fails with this message.
		assertNotEquals(0, run(local("list-jobs", "-serviceinstance", "inst")));
		assertTrue(out.contains("ERROR: Un-supported operation from CLI against local domain"));
	}

	@Test
	public void withoutTheProviderOnTheClasspathTheTipsArePrinted() throws Exception {
		// With no -classpath and the providers hidden, no manager is found, so the tips and the
		// error are printed.
		assertNotEquals(0, run(withoutClasspath("list-applications", "-serviceinstance", "inst")));
		assertTrue(out.contains("TIP: Use the option \"classpath\" and pass localextension.jar"));
		assertTrue(out.contains("TIP: Make sure classpath contains localextension.jar."));
		assertTrue(out.contains("ERROR: System Error:Could not get Application Manager for provider:local."));
	}
}
