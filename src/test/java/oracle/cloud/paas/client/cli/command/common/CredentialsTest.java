/*
 * Checks the credential commands against the test service. Every test starts from two stored
 * credentials: k1 for alice, with a description, in the default map oracle.wsm.security, and k2
 * for bob, without a description, in other.map. The tests compare the printed results and, through
 * map, the properties file written for each map. In that file every key is kept as key.user,
 * key.password and key.description.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.CliTestSupport;

/**
 * The credential commands against the stand-in: the store is kept per map in
 * credentials/&lt;map&gt;.properties of the instance folder.
 */
public class CredentialsTest extends CliTestSupport {

	@Before
	public void setUp() throws Exception {
		startService();
		// No -map is given here, so k1 lands in the default map oracle.wsm.security, as the later
		// map reads show.
		assertEquals(0, run(service("set-credential", "-serviceinstance", "inst", "-key", "k1", "-keyuser", "alice",
				"-keypassword", "s1", "-description", "first key")));
		assertEquals(0, run(service("set-credential", "-serviceinstance", "inst", "-map", "other.map", "-key", "k2",
				"-keyuser", "bob", "-keypassword", "s2")));
	}

	/**
	 * Reads a map's file directly from the service folder, so the tests see what was stored rather
	 * than what a command prints.
	 */
	private Properties map(String name) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(serviceFolder, "dom/inst/credentials/" + name + ".properties"))) {
			p.load(in);
		}
		return p;
	}

	@Test
	public void setCredentialCreatesThenUpdates() throws Exception {
		// k3 is new, so the service reports Create; k1 already exists from setUp, so the next call
		// reports Update and replaces its user, password and description.
		assertEquals(0, run(service("set-credential", "-serviceinstance", "inst", "-key", "k3", "-keyuser", "carol",
				"-keypassword", "s3")));
		assertTrue(out, out.contains("Create - OK"));
		assertEquals(0, run(service("set-credential", "-serviceinstance", "inst", "-key", "k1", "-keyuser", "alice2",
				"-keypassword", "s4", "-description", "changed")));
		assertTrue(out, out.contains("Update - OK"));
		Properties p = map("oracle.wsm.security");
		assertEquals("alice2", p.getProperty("k1.user"));
		assertEquals("s4", p.getProperty("k1.password"));
		assertEquals("changed", p.getProperty("k1.description"));
		assertEquals("carol", p.getProperty("k3.user"));
	}

	@Test
	public void listCredentials() {
		assertEquals(0, run(service("list-credentials", "-serviceinstance", "inst", "-verbose")));
		// Without -map only the default map is listed, holding one credential; the password s1
		// must not appear anywhere in the output.
		assertTrue(out, out.contains("Listing 1 Credential(s)"));
		assertTrue(out, out.matches("(?s).*Key +k1.*User +alice.*Description +first key.*"));
		assertFalse(out, out.contains("s1"));
		assertEquals(0, run(service("list-credentials", "-serviceinstance", "inst", "-map", "other.map", "-grid")));
		assertTrue(out, out.contains("[Identity Domain=dom, Service Instance=inst]"));
		assertTrue(out, out.matches("(?s).*\\| 1 +\\| k2 +\\| bob +\\|.*"));

		// The folder inst2 exists but has no stored credentials, so the default map is reported as
		// not found with exit code 1.
		new File(serviceFolder, "dom/inst2").mkdirs();
		assertEquals("another instance of the same service", 1, run(service("list-credentials", "-serviceinstance", "inst2")));
		assertEquals("ERROR: The credential map oracle.wsm.security not found.", out.trim());
	}

	@Test
	public void describeCredential() {
		assertEquals(0, run(service("describe-credential", "-serviceinstance", "inst", "-key", "k1")));
		// The description shows only the user and the description; the password is left out.
		assertTrue(out, out.matches("(?s)User +alice\\s+Description +first key\\s*"));
		assertEquals(1, run(service("describe-credential", "-serviceinstance", "inst", "-key", "nokey")));
		assertEquals("ERROR: The credential nokey not found.", out.trim());
	}

	@Test
	public void deleteCredential() throws Exception {
		assertEquals(0, run(service("delete-credential", "-serviceinstance", "inst", "-map", "other.map", "-key", "k2")));
		assertTrue(out, out.contains("Delete - OK"));
		// Deleting the map's only key leaves its file in place with no entries, since map would
		// fail on a missing file.
		assertTrue(map("other.map").isEmpty());
		assertEquals(1, run(service("delete-credential", "-serviceinstance", "inst", "-map", "nomap", "-key", "k2")));
		assertEquals("ERROR: The credential map nomap not found.", out.trim());
	}

	@Test
	public void listCredentialMaps() {
		assertEquals(0, run(service("list-credential-maps", "-serviceinstance", "inst", "-grid")));
		// Each map row sums up its credentials; k2 was stored without a description, so
		// Description= is empty.
		assertTrue(out, out.matches("(?s).*\\| 1 +\\| oracle.wsm.security +\\| S.NO=1, Key=k1, User=alice, Description=first key +\\|"
				+ "\\s+\\| 2 +\\| other.map +\\| S.NO=1, Key=k2, User=bob, Description= +\\|.*"));
	}
}
