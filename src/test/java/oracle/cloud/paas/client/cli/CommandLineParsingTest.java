/*
 * Each test passes an argument array through run or runWithInput from CliTestSupport, which calls
 * MainBase's doCommand while user.home points at a temporary folder. It then checks the returned
 * status and the captured text in out. No service is started, so only parsing and the messages
 * printed before any connection are exercised.
 */
package oracle.cloud.paas.client.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * The rules by which a command line is read: where the command stands, shortcuts, booleans given
 * without a value, and defaults from javacloud.properties.
 */
public class CommandLineParsingTest extends CliTestSupport {

	@Test
	public void commandMayStandAnywhereWithAHyphen() {
		// The command name comes after two options and carries a leading hyphen, and -search must
		// still take wss as its value.
		assertEquals(0, run("-search", "wss", "-list-commands", "-grid"));
		assertTrue(out.contains("Listing 5 commands matching \"wss\""));

		assertEquals(0, run("-list-commands", "-search", "jndi"));
		assertTrue(out.contains("add-datasource-jndiname"));
	}

	@Test
	public void shortcutsAndBooleansWithoutValue() {
		assertEquals(0, run("list-commands", "-search", "library", "-grid", "-verbose", "-gw", "100"));
		assertTrue(out.contains("Mandatory Arguments"));

		// The word false after -grid is read as its value, so the list is printed without table
		// borders.
		assertEquals(0, run("list-commands", "-search", "library", "-grid", "false"));
		assertTrue(out.contains("describe-library") && !out.contains("+----"));

		assertNotEquals(0, run("list-commands", "-search"));
		assertTrue(out.contains("A value must follow the argument -search."));

		assertNotEquals(0, run("list-commands", "-nosuch", "x"));
		assertTrue(out.contains("The argument -nosuch is not known to the command list-commands."));
	}

	@Test
	public void defaultsComeFromJavacloudProperties() throws Exception {
		// The file is written under the temporary home, which user.home points at during the test.
		try (FileWriter w = new FileWriter(new File(home, "javacloud.properties"))) {
			w.write("search=ssl\ngrid=true\n");
		}
		assertEquals(0, run("list-commands"));
		assertTrue(out.contains("Listing 5 commands matching \"ssl\""));

		assertEquals(0, run("list-commands", "-search", "wss"));
		assertTrue("a given value wins over the default", out.contains("matching \"wss\""));
	}

	@Test
	public void missingPasswordIsAskedFor() {
		// The password is typed on standard input. Nothing is expected to listen on port 1, so the
		// command fails after the prompt.
		assertNotEquals(0, runWithInput("secret\n", "list-applications", "-user", "u", "-identitydomain", "d",
				"-serviceinstance", "s", "-adminurl", "http://localhost:1"));
		assertTrue(out.contains("Enter the value for -password: "));
		assertTrue(out.contains("Unable to connect to http://localhost:1"));
	}
}
