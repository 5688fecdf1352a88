/*
 * Checks how add-ssl-certificates chooses aliases for the trust store ssl.p12. For a CER file the
 * alias is the file's base name, unless -alias gives a list, in which case only the first alias is
 * used and a warning is printed. Blocks in a PEM file need alias headers, and -alias selects one
 * of them. From a key store only trusted certificate entries can be added.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules that the certificate commands rest on: how aliases are chosen from a CER file, a PEM
 * file with its alias headers and a key store.
 */
public class CertificateRulesTest extends CertificateTestSupport {

	@Test
	public void cerAliasIsTheFileBaseNameOrTheFirstOneGiven() throws Exception {
		startService();
		assertEquals(0, run(inst("add-ssl-certificates", "-path", alphaDer.getPath(), "-certfiletype", "cer")));
		// From "one,two,one" only one is used; alpha comes from the base name of alpha.der, and
		// the assertion reads the sorted aliases.
		assertEquals(0, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-alias", "one,two,one")));
		assertTrue(out, out.startsWith("WARNING: Using the first alias:one and ignoring the rest."));
		assertEquals(Arrays.asList("alpha", "one"), aliases("ssl.p12"));
	}

	@Test
	public void pemBlocksNeedAnAliasHeaderAndMayBeChosenByAlias() throws Exception {
		startService();
		// beta.cer has no alias header, so no block qualifies and the command exits with 1 after
		// the tip.
		assertEquals(1, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-certfiletype", "pem")));
		assertTrue(out, out.startsWith("TIP: Certificate file in PEM format must define a header called alias."));
		assertTrue(out, out.trim().endsWith("ERROR: No certificates added."));
		assertEquals(0, run(inst("add-ssl-certificates", "-path", twoPem.getPath(), "-alias", "pemgamma")));
		assertEquals(Arrays.asList("pemgamma"), aliases("ssl.p12"));
	}

	@Test
	public void keystoreGivesOnlyItsTrustedCertificateEntries() throws Exception {
		startService();
		// In src.p12, alpha is a key pair rather than a trusted certificate entry, so nothing is
		// added.
		assertEquals(1, run(inst("add-ssl-certificates", "-path", srcP12.getPath(), "-certfiletype", "jks", "-storepassword", "secret1",
				"-alias", "alpha")));
		assertEquals("WARNING: Alias: alpha is not a certificate entry.\nERROR: No certificates added.", out.trim());
		assertEquals(0, run(inst("add-ssl-certificates", "-path", trustJks.getPath(), "-storepassword", "secret2", "-alias", "beta")));
		assertEquals(Arrays.asList("beta"), aliases("ssl.p12"));
	}
}
