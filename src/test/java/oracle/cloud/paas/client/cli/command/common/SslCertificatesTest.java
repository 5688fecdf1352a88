/*
 * Exercises add, list, download, delete and reset of SSL certificates against the test service.
 * Most tests first add the three trusted entries of trust.jks: alpha, beta and gamma. They then
 * check the printed messages, the exit codes and the trust store, read back through store and
 * aliases. Downloads are checked by comparing the bytes and by parsing the PEM and JKS files
 * produced.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import oracle.cloudlogic.javaservice.utils.pem.PemFileObject;
import oracle.cloudlogic.javaservice.utils.pem.PemFileReader;

/**
 * The SSL certificate commands against the stand-in, whose SSL trust store is
 * truststores/ssl.p12 of the instance folder.
 */
public class SslCertificatesTest extends CertificateTestSupport {

	@Before
	public void setUp() throws Exception {
		startService();
	}

	/**
	 * Loading trust.jks adds alpha, beta and gamma under their own aliases, the starting state of
	 * most tests.
	 */
	private void addTrustJks() {
		assertEquals(0, run(inst("add-ssl-certificates", "-path", trustJks.getPath(), "-storepassword", "secret2")));
		assertTrue(out, out.contains("3 certificate(s) added."));
	}

	@Test
	public void addSslCertificatesFromDerPemAndKeystore() throws Exception {
		addTrustJks();
		// The given alias overrides the base name, so alpha's certificate is stored a second time
		// as derone.
		assertEquals(0, run(inst("add-ssl-certificates", "-path", alphaDer.getPath(), "-certfiletype", "cer", "-alias", "derone")));
		assertTrue(out, out.contains("1 certificate(s) added."));
		assertEquals(0, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-alias", "cerone")));
		// Aliases come from the headers of two.pem, so pembeta and pemgamma are added next to beta
		// and gamma.
		assertEquals(0, run(inst("add-ssl-certificates", "-path", twoPem.getPath())));
		assertTrue(out, out.contains("2 certificate(s) added."));
		assertEquals(Arrays.asList("alpha", "beta", "cerone", "derone", "gamma", "pembeta", "pemgamma"), aliases("ssl.p12"));
		// The stored certificate under derone must have the same encoding as the DER file it was
		// read from.
		assertArrayEquals(Files.readAllBytes(alphaDer.toPath()), store("ssl.p12").getCertificate("derone").getEncoded());
	}

	@Test
	public void listSslCertificates() {
		assertEquals(0, run(inst("list-ssl-certificates")));
		assertEquals("INFO: No trusted certificate found.", out.trim());
		addTrustJks();
		// Descending expiry order follows the validities used at creation: beta with 400 days,
		// gamma with 90, then alpha with 30.
		assertEquals(0, run(inst("list-ssl-certificates", "-grid", "-verbose", "-sorton", "expiry", "-descending")));
		assertTrue(out, out.contains("Listing 3 SSL Certificate(s)\n[Identity Domain=dom, Service Instance=inst]"));
		assertTrue(out, out.matches("(?s).*\\| beta .*\\| CN=beta,O=Test +\\|.*\\| gamma .*\\| CN=gamma,O=Test +\\|"
				+ ".*\\| alpha .*\\| CN=alpha,O=Test +\\|.*"));
		assertEquals(0, run(inst("list-ssl-certificates")));
		// The default listing starts with alpha; its 30-day validity, with part of a day already
		// passed, prints as 29 days.
		assertTrue(out, out.matches("(?s)Listing 3 SSL Certificate\\(s\\).*Alias +alpha\\s+Expiring in +29 days .*"));
	}

	@Test
	public void downloadSslCertificates() throws Exception {
		addTrustJks();
		File one = tmp.newFile("one.cer");
		File dir = tmp.newFolder("dl");
		// One alias and a file path write that certificate's DER bytes, identical to alpha.der.
		assertEquals(0, run(inst("download-ssl-certificates", "-alias", "alpha", "-output", one.getPath())));
		assertArrayEquals(Files.readAllBytes(alphaDer.toPath()), Files.readAllBytes(one.toPath()));
		// A folder with the cer type gives one file per alias, named <alias>.cer.
		assertEquals(0, run(inst("download-ssl-certificates", "-output", dir.getPath(), "-certfiletype", "cer")));
		assertEquals(Arrays.asList("alpha.cer", "beta.cer", "gamma.cer"), Arrays.asList(dir.list()).stream().sorted().toList());
		// The pem type writes a single file whose blocks follow the order given in -alias, gamma
		// then beta, each with an alias header.
		assertEquals(0, run(inst("download-ssl-certificates", "-alias", "gamma,beta", "-output", dir.getPath(), "-certfiletype", "pem")));
		assertTrue(out, out.contains("2 certificates downloaded."));
		try (FileReader r = new FileReader(new File(dir, "downloaded_certificates.pem"))) {
			PemFileReader pem = new PemFileReader(r);
			PemFileObject gamma = pem.readPemObject();
			assertEquals("gamma", gamma.getAliasFromHeader());
			assertArrayEquals(store("ssl.p12").getCertificate("gamma").getEncoded(), gamma.getContent());
			assertEquals("beta", pem.readPemObject().getAliasFromHeader());
		}
		// The downloaded JKS file loads with an empty password and holds all three entries as
		// trusted certificates.
		assertEquals(0, run(inst("download-ssl-certificates", "-output", dir.getPath(), "-certfiletype", "jks")));
		KeyStore jks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(new File(dir, "downloaded_certificates.jks"))) {
			jks.load(in, new char[0]);
		}
		assertEquals(3, jks.size());
		assertTrue(jks.isCertificateEntry("beta"));
	}

	@Test
	public void aDownloadedJksIsAddedBack() throws Exception {
		addTrustJks();
		File dir = tmp.newFolder("jks");
		// Without -certfiletype the download into the folder produces downloaded_certificates.jks,
		// which the add below reads back.
		assertEquals(0, run(inst("download-ssl-certificates", "-alias", "alpha,beta", "-output", dir.getPath())));
		assertEquals(0, run(inst("delete-ssl-certificates", "-alias", "alpha")));
		// alpha is added again while beta, still present, is skipped with a warning; exit code 0
		// shows that one addition is enough.
		assertEquals(0, run(inst("add-ssl-certificates", "-path", new File(dir, "downloaded_certificates.jks").getPath())));
		assertTrue(out, out.contains("WARNING: Alias: beta already exists.\nINFO: 1 certificate(s) added."));
	}

	@Test
	public void deleteSslCertificates() throws Exception {
		addTrustJks();
		// An unknown alias only warns when another alias is deleted; the second call deletes
		// nothing and exits with 1.
		assertEquals(0, run(inst("delete-ssl-certificates", "-alias", "alpha,nosuch")));
		assertTrue(out, out.contains("INFO: Alias alpha deleted.\nWARNING: Alias nosuch did not exist."));
		assertEquals(Arrays.asList("beta", "gamma"), aliases("ssl.p12"));
		assertEquals(1, run(inst("delete-ssl-certificates", "-alias", "alpha")));
		assertEquals("WARNING: Alias alpha did not exist.\nERROR: No certificates deleted.", out.trim());
	}

	@Test
	public void addingAnExistingAliasAddsNothing() throws Exception {
		addTrustJks();
		// The base name alpha of alpha.der is already taken, so nothing is added and the exit code
		// is 1.
		assertEquals(1, run(inst("add-ssl-certificates", "-path", alphaDer.getPath(), "-certfiletype", "cer")));
		assertEquals("WARNING: Alias alpha already exists.\nERROR: No certificates added.", out.trim());
	}

	@Test
	public void resetSslCertificateStoreEmptiesIt() throws Exception {
		addTrustJks();
		// A reset keeps the store file but removes all entries, so it opens with size zero.
		assertEquals(0, run(inst("reset-ssl-certificate-store")));
		assertEquals("INFO: The SSL certificate store is reset.", out.trim());
		assertEquals(0, store("ssl.p12").size());
	}
}
