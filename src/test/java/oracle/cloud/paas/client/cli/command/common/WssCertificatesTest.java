/*
 * Tests the WSS certificate commands against a running service. Before each test, two PEM
 * certificates go into the domain trust store and three JKS entries go into the owsm keystore.
 * Each test then lists, inspects or resets those stores. The named helper appends the stripe and
 * keystore options, so the same command targets the owsm keystore rather than the domain store.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * The WSS certificate commands against the stand-in: the domain trust store is
 * truststores/wss.p12 of the instance folder; -stripe owsm with -keystore keystore names
 * truststores/owsm/keystore.p12.
 */
public class WssCertificatesTest extends CertificateTestSupport {

	private static final String[] NAMED = { "-stripe", "owsm", "-keystore", "keystore" };

	@Before
	public void setUp() throws Exception {
		startService();
		// twoPem holds two certificates, so the count in the output shows that both were added;
		// they appear later under the aliases pembeta and pemgamma.
		assertEquals(0, run(inst("add-wss-certificates", "-path", twoPem.getPath())));
		assertTrue(out, out.contains("2 certificate(s) added."));
		// The JKS is opened with its store password, and its three entries keep their own aliases
		// alpha, beta and gamma, as the first test checks.
		assertEquals(0, run(inst(named("add-wss-certificates", "-path", trustJks.getPath(), "-storepassword", "secret2"))));
		assertTrue(out, out.contains("3 certificate(s) added."));
	}

	private static String[] named(String... args) {
		// copyOf pads the array with nulls up to the joint length and arraycopy fills that tail,
		// so ("x") becomes ("x", "-stripe", "owsm", "-keystore", "keystore").
		String[] all = Arrays.copyOf(args, args.length + NAMED.length);
		System.arraycopy(NAMED, 0, all, args.length, NAMED.length);
		return all;
	}

	@Test
	public void addWssCertificatesToTheDomainOrANamedStore() throws Exception {
		assertEquals(Arrays.asList("pembeta", "pemgamma"), aliases("wss.p12"));
		assertEquals(Arrays.asList("alpha", "beta", "gamma"), aliases("owsm/keystore.p12"));
	}

	@Test
	public void listWssCertificates() {
		assertEquals(0, run(inst(named("list-wss-certificates", "-sorton", "alias", "-descending"))));
		assertTrue(out, out.matches("(?s)Listing 3 WSS Certificate\\(s\\).*Alias +gamma.*Alias +beta.*Alias +alpha.*"));
		// With -stripe owsm but no -keystore, the listing shows the two domain certificates, not
		// the three in the owsm keystore.
		assertEquals(0, run(inst("list-wss-certificates", "-stripe", "owsm", "-grid", "-verbose")));
		assertTrue(out, out.contains("Listing 2 WSS Certificate(s)"));
		assertTrue(out, out.matches("(?s).*\\| pembeta .*\\| CN=beta,O=Test +\\|.*\\| pemgamma .*\\| CN=gamma,O=Test +\\|.*"));
	}

	@Test
	public void resetWssCertificateStoreRestoresItAsFirstMade() throws Exception {
		File provisioned = new File(serviceFolder, "dom/inst/truststores/owsm/given.p12");
		keytool("-importcert", "-noprompt", "-alias", "provided", "-file", alphaDer.getPath(), "-keystore",
				provisioned.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
		String[] given = { "-stripe", "owsm", "-keystore", "given" };
		assertEquals(0, run(inst("add-wss-certificates", "-path", twoPem.getPath(), given[0], given[1], given[2], given[3])));
		assertEquals(0, run(inst("delete-wss-certificates", "-alias", "provided", given[0], given[1], given[2], given[3])));
		// The reset drops the PEM certificates added above and brings back the deleted alias
		// provided, returning the store to what keytool made.
		assertEquals(0, run(inst("reset-wss-certificate-store", given[0], given[1], given[2], given[3])));
		assertEquals("INFO: The WSS certificate store is reset.", out.trim());
		assertEquals(Collections.singletonList("provided"), aliases("owsm/given.p12"));
		// With no options the reset touches only the domain store: wss.p12 ends empty while the
		// owsm keystore keeps its three entries.
		assertEquals(0, run(inst("reset-wss-certificate-store")));
		assertEquals(0, store("wss.p12").size());
		assertEquals(3, store("owsm/keystore.p12").size());
	}
}
