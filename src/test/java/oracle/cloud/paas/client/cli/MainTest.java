/*
 * Runs the command line with no service and checks each call's exit status and captured out. Every
 * call goes through run, which replaces out, so each assertion reads only the output of the call
 * just before it. Success is status 0, and a search that finds nothing returns 100.
 */
package oracle.cloud.paas.client.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The jobs that need no service: the default command, list-commands, version, usage, help, and
 * the refusal of bad input.
 */
public class MainTest extends CliTestSupport {

	@Test
	public void noCommandRunsListCommands() {
		// run with no arguments gives the default list, where each command name ends its own line.
		assertEquals(0, run());
		assertTrue(out.contains("list-applications\n") && out.contains("fs-shell\n"));
	}

	@Test
	public void listCommandsSearchesNamesAndDescriptions() {
		assertEquals(0, run("list-commands", "-search", "cert"));
		assertTrue(out.contains("add-ssl-certificates") && out.contains("download-wss-certificates"));
		assertFalse(out.contains("list-applications"));

		assertEquals(0, run("list-commands", "-search", "cert", "-grid"));
		assertTrue(out.contains("Listing 10 commands matching \"cert\""));
		// The (?s) flag lets .* cross lines. The two spaces after 1 show that the row-number
		// column is padded to the width of 10, the last row number.
		assertTrue(out.matches("(?s).*\\| 1  \\| reset-ssl-certificate-store \\|.*"));

		assertEquals(100, run("list-commands", "-search", "nothing-like-this"));
		assertTrue(out.contains("ERROR: No commands found."));
	}

	@Test
	public void versionPrintsNameAndVersion() {
		assertEquals(0, run("version"));
		assertTrue(out.contains("javacloud.jar"));
		assertTrue(out.contains("Version:1.0"));
	}

	@Test
	public void usageWritesHtmlAndXml() throws Exception {
		File dir = tmp.newFolder("doc");
		// -output names a folder, and the files are then read from it by the fixed names
		// usage.html and usage.xml.
		assertEquals(0, run("usage", "-output", dir.getPath()));
		String html = read(new File(dir, "usage.html"));
		assertTrue(html.contains("<h2 id=\"install\">install</h2>"));
		assertTrue(html.contains("-serviceinstance"));

		assertEquals(0, run("usage", "-xml", "-output", dir.getPath()));
		String xml = read(new File(dir, "usage.xml"));
		assertTrue(xml.contains("<command name=\"list-jobs\">"));
		assertTrue(xml.contains("name=\"status\""));
		// followmillis is an argument of list-jobs that the XML must leave out.
		assertFalse("hidden arguments stay out", xml.contains("name=\"followmillis\""));

		File shells = tmp.newFolder("shells");
		// A separate folder keeps this usage.html apart from the one written above.
		assertEquals(0, run("usage", "-appconfigdoc", "-output", shells.getPath()));
		assertTrue(read(new File(shells, "usage.html")).contains("of the form {namespace}service"));
	}

	@Test
	public void helpPrintsTheArgumentsOfACommand() {
		assertEquals(0, run("install", "-help"));
		assertTrue(out.contains("Mandatory arguments:"));
		assertTrue(out.contains("-path <path>"));
		assertTrue(out.contains("-applicationtype (-at) <value>"));
		assertTrue(out.contains("Possible values: WAR, EAR"));
		assertFalse("hidden arguments are not shown", out.contains("-adminstate"));
	}

	@Test
	public void badInputIsRefused() {
		// The login is given but -serviceinstance is not, and the run is refused with that
		// message.
		assertNotEquals(0, run("list-applications", "-user", "u", "-password", "p", "-identitydomain", "d"));
		assertTrue(out.contains("ERROR: The argument -serviceinstance is required."));

		// -status takes only the listed values, and the message lists them in this order.
		assertNotEquals(0, run("list-jobs", "-user", "u", "-password", "p", "-identitydomain", "d", "-status", "BOGUS"));
		assertTrue(out.contains("The value \"BOGUS\" is not valid for the argument -status. The possible values are: FAILED, COMPLETE, RUNNING"));

		assertNotEquals(0, run("list-jobs", "-user", "u", "-password", "p", "-identitydomain", "d", "-limit", "ten"));
		assertTrue(out.contains("The value \"ten\" of the argument -limit is not a number."));

		// An unknown command name is refused and named in the message.
		assertNotEquals(0, run("no-such-command"));
		assertTrue(out.contains("The command no-such-command is not known."));
	}
}
