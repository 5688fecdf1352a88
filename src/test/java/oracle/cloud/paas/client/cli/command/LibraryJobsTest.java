/*
 * Library commands go through library(), which puts the command first, adds -serviceinstance inst,
 * and then passes everything to service() for the login arguments. lib() builds a jar with one
 * class entry and the given manifest pairs. folder() maps a path into the instance's libraries
 * folder, laid out as name/spec version/impl version. Tests check the status, out, the kept
 * archive and its library.properties.
 */
package oracle.cloud.paas.client.cli.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * The shared-library jobs against the stand-in, then the rules they rest on: name and
 * versions from the manifest before the options, references through the manifest's
 * Extension-List, and the refusal to delete a referenced library.
 */
public class LibraryJobsTest extends ServiceTestSupport {

	/**
	 * Manifest attributes as name and value pairs: the library name and its spec and impl
	 * versions.
	 */
	private static final String[] MYLIB = { "Extension-Name", "mylib", "Specification-Version", "1.0",
			"Implementation-Version", "1.0.1" };

	private File lib(String fileName, String... manifest) throws Exception {
		return archive(fileName, manifest, "com/x/A.class", "code");
	}

	private String[] library(String command, String... args) {
		// Three slots come before args for the command, -serviceinstance and inst.
		String[] all = new String[args.length + 3];
		all[0] = command;
		all[1] = "-serviceinstance";
		all[2] = "inst";
		System.arraycopy(args, 0, all, 3, args.length);
		return service(all);
	}

	private File folder(String path) {
		return new File(inst(), "libraries/" + path);
	}

	@Test
	public void installTakesNameAndVersionsFromTheManifestBeforeTheOptions() throws Exception {
		// The manifest names mylib with versions 1.0 and 1.0.1, so the options other and 9 are
		// overridden and no folder for other is made.
		assertEquals(0, run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath(), "-library", "other",
				"-specversion", "9")));
		assertTrue(out.contains("The library installation operation has successfully started."));
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Operation +deploy-library.*"));
		assertTrue(new File(folder("mylib/1.0/1.0.1"), "library.jar").isFile());
		assertFalse(folder("other").exists());
	}

	@Test
	public void installTakesNameVersionsAndTypeFromTheOptions() throws Exception {
		// plain.jar has no manifest attributes, so every value comes from the options. Lowercase
		// war gives the type WAR and the file library.war.
		assertEquals(0, run(library("install-library", "-path", lib("plain.jar").getPath(), "-library", "util",
				"-specversion", "2.0", "-implversion", "2.0.5", "-librarytype", "war")));
		File dir = folder("util/2.0/2.0.5");
		assertTrue(new File(dir, "library.war").isFile());
		Properties p = properties(new File(dir, "library.properties"));
		assertEquals("WAR", p.getProperty("type"));
		assertEquals("CUSTOM", p.getProperty("deployType"));
		assertEquals("STATE_ACTIVE", p.getProperty("state"));
	}

	@Test
	public void updateReplacesTheArchive() throws Exception {
		run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath()));
		// The newer archive has the same manifest, so it maps to the same folder, and its bytes
		// must replace the old ones exactly.
		File newer = archive("mylib.jar", MYLIB, "com/x/A.class", "newer code", "com/x/B.class", "more");
		assertEquals(0, run(library("update-library", "-path", newer.getPath())));
		assertTrue(out.contains("The library is being updated."));
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Operation +redeploy-library.*"));
		assertArrayEquals(Files.readAllBytes(newer.toPath()),
				Files.readAllBytes(new File(folder("mylib/1.0/1.0.1"), "library.jar").toPath()));
	}

	@Test
	public void librariesAreListedAndDescribedWithTheApplicationsThatReferenceThem() throws Exception {
		run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath()));
		run(library("install-library", "-path", lib("util.jar").getPath(), "-library", "util", "-specversion", "2.0",
				"-implversion", "2.0.5"));
		// Extension-List names the prefixes x and y. Each prefix then gives a referenced library
		// name, and y also gives a spec version, so shop refers to util and to mylib 1.0.
		String[] ref = { "Extension-List", "x y", "x-Extension-Name", "util", "y-Extension-Name", "mylib",
				"y-Specification-Version", "1.0" };
		run(service("install", "-serviceinstance", "inst", "-path", war("shop.war", ref).getPath()));
		// Index 7 is the value of y-Specification-Version. blog therefore asks for mylib 2.0, and
		// only shop is expected to reference mylib 1.0.
		ref[7] = "2.0";
		run(service("install", "-serviceinstance", "inst", "-path", war("blog.war", ref).getPath()));

		assertEquals(0, run(library("list-libraries")));
		assertTrue(out.contains("There are 2 libraries."));
		assertTrue(out.matches("(?s).*1:Library Name +mylib\nSpec Version +1.0\nImpl Version +1.0.1\nType +JAR\n"
				+ "Deploy Type +CUSTOM\nState +STATE_ACTIVE\n.*2:Library Name +util.*"));

		// Descending by spec version puts util 2.0 above mylib 1.0, and -verbose adds the domain
		// and instance columns.
		assertEquals(0, run(library("list-libraries", "-grid", "-sorton", "specversion", "-descending", "-verbose")));
		assertTrue(out.matches("(?s).*\\| 1 \\| util +\\| 2.0 +\\| 2.0.5 +\\| JAR  \\| CUSTOM +\\| STATE_ACTIVE \\| dom +\\| inst +\\|\n"
				+ "\\| 2 \\| mylib .*"));

		assertEquals(0, run(library("describe-library", "-library", "mylib", "-specversion", "1.0", "-implversion", "1.0.1")));
		assertTrue(out.contains("Applications referencing the library mylib: shop\n"));
		assertEquals(0, run(library("describe-library", "-library", "util", "-specversion", "2.0", "-implversion", "2.0.5")));
		// blog is listed before shop even though shop was installed first.
		assertTrue(out.contains("Applications referencing the library util: blog, shop\n"));
	}

	@Test
	public void aReferencedLibraryIsDeletedOnlyWithForce() throws Exception {
		run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath()));
		run(library("install-library", "-path", lib("util.jar").getPath(), "-library", "util", "-specversion", "2.0",
				"-implversion", "2.0.5"));
		run(service("install", "-serviceinstance", "inst", "-path",
				war("shop.war", "Extension-List", "m", "m-Extension-Name", "mylib").getPath()));

		// No application references util, so it is deleted without -force.
		assertEquals(0, run(library("delete-library", "-library", "util", "-specversion", "2.0", "-implversion", "2.0.5")));
		assertTrue(out.matches("(?s).*The library is un-installing.*Status +COMPLETE.*Operation +undeploy-library.*"));
		assertFalse(folder("util").exists());

		String[] mylib = { "-library", "mylib", "-specversion", "1.0", "-implversion", "1.0.1" };
		assertNotEquals(0, run(library("delete-library", mylib)));
		assertTrue(out.contains("ERROR: The shared library could not be un-installed as it is being referenced by other applications."));
		assertTrue(folder("mylib/1.0/1.0.1").isDirectory());

		// copyOf to length 7 leaves an empty seventh slot after the six entries, which becomes
		// -force.
		String[] forced = java.util.Arrays.copyOf(mylib, 7);
		forced[6] = "-force";
		assertEquals(0, run(library("delete-library", forced)));
		assertFalse(folder("mylib").exists());
		File dir = tmp.newFolder("logs");
		// The jobs so far are two library installs, the shop install and the util delete. The
		// refused delete made no job, so the forced delete is job 5.
		run(service("job-log-file", "-jobid", "5", "-log", "undeploy-library-5", "-output", dir.getPath()));
		assertTrue(read(new File(dir, "undeploy-library-5.log")).contains("It was still referenced by [shop]."));
	}

	@Test
	public void harmlessMistakesAreRefusedClearly() throws Exception {
		assertNotEquals(0, run(library("install-library", "-path", lib("plain.jar").getPath(), "-library", "util")));
		assertTrue(out.contains("ERROR: The argument -specversion is required."));
		// folder("") is the libraries folder itself, and its absence shows that the refused
		// install left nothing behind.
		assertFalse(folder("").exists());

		assertNotEquals(0, run(library("describe-library", "-library", "nolib", "-specversion", "1", "-implversion", "1")));
		assertTrue(out.contains("ERROR: The library nolib (spec version 1, impl version 1) not found."));

		run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath()));
		// A second install with the same name and versions is refused.
		assertNotEquals(0, run(library("install-library", "-path", lib("mylib.jar", MYLIB).getPath())));
		assertTrue(out.contains("ERROR: The library mylib (spec version 1.0, impl version 1.0.1) already exists; use update-library."));
	}
}
