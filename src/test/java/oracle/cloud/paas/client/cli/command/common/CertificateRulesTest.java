package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import oracle.cloud.paas.client.cli.bean.CertificateComparator;
import oracle.cloudlogic.javaservice.types.CertificateDescription;
import oracle.cloudlogic.javaservice.utils.pem.PemFileObject;
import oracle.cloudlogic.javaservice.utils.pem.PemFileReader;
import oracle.cloudlogic.javaservice.utils.pem.PemFileWriter;

/**
 * The rules that the certificate commands rest on: the PEM format with its alias header, the
 * order of listed certificates, and how aliases are chosen and compared.
 */
public class CertificateRulesTest extends CertificateTestSupport {

	@Test
	public void pemWriterWritesAliasHeaderAndWrappedBase64ThatReaderReadsBack() throws Exception {
		byte[] content = new byte[100];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		PemFileObject obj = new PemFileObject(PemFileObject.FILE_TYPE.CERTIFICATE.toString(), content);
		obj.addAliasHeader("first");
		obj.addAliasHeader("second");
		StringWriter text = new StringWriter();
		PemFileWriter writer = new PemFileWriter(text);
		writer.writeObject(obj);
		writer.flush();
		String[] lines = text.toString().split("\n");
		assertEquals(Arrays.asList("-----BEGIN CERTIFICATE-----", "alias: second", ""), Arrays.asList(lines).subList(0, 3));
		assertEquals(64, lines[3].length());
		assertEquals("-----END CERTIFICATE-----", lines[lines.length - 1]);
		PemFileReader reader = new PemFileReader(new StringReader(text.toString()));
		PemFileObject back = reader.readPemObject();
		assertTrue(back.isCertificate());
		assertEquals("second", back.getAliasFromHeader());
		assertArrayEquals(content, back.getContent());
		assertNull(reader.readPemObject());
	}

	@Test
	public void pemReaderSkipsTextBetweenBlocksAndJoinsContinuedHeaders() throws Exception {
		PemFileReader reader = new PemFileReader(new StringReader("Some text\n-----BEGIN PRIVATE KEY-----\nAAEC\n"
				+ "-----END PRIVATE KEY-----\nmore text\n-----BEGIN X509 CERTIFICATE-----\r\nProc-Type: 4\r\nALIAS: my\r\n"
				+ "  alias\r\n\r\nAQID\r\n-----END X509 CERTIFICATE-----\r\n"));
		PemFileObject key = reader.readPemObject();
		assertFalse(key.isCertificate());
		assertNull(key.getAliasFromHeader());
		assertArrayEquals(new byte[] { 0, 1, 2 }, key.getContent());
		PemFileObject cert = reader.readPemObject();
		assertTrue(cert.isCertificate());
		assertEquals("my alias", cert.getAliasFromHeader());
		assertArrayEquals(new byte[] { 1, 2, 3 }, cert.getContent());
		assertNull(reader.readPemObject());
	}

	@Test
	public void pemReaderRefusesBlocksWithoutEndOrWithBadBase64() {
		for (String text : new String[] { "-----BEGIN CERTIFICATE-----\nAQID\n", "-----BEGIN CERTIFICATE-----\nA!Q\n-----END CERTIFICATE-----\n" }) {
			try {
				new PemFileReader(new StringReader(text)).readPemObject();
				throw new AssertionError("read: " + text);
			} catch (IOException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("The PEM block CERTIFICATE"));
			}
		}
	}

	@Test
	public void certificatesSortWithMissingValuesFirst() {
		List<CertificateDescription> list = new ArrayList<CertificateDescription>();
		for (Object[] d : new Object[][] { { "b", new Date(2000), "CN=z" }, { "A", null, "CN=y" }, { "c", new Date(1000), null } }) {
			CertificateDescription c = new CertificateDescription();
			c.setAlias((String) d[0]);
			c.setExpiry((Date) d[1]);
			c.setDn((String) d[2]);
			list.add(c);
		}
		list.sort(new CertificateComparator(CertificateComparator.FIELD.EXPIRY, false));
		assertEquals("A c b", aliases(list));
		list.sort(new CertificateComparator(CertificateComparator.FIELD.DN, true));
		assertEquals("b A c", aliases(list));
		list.sort(new CertificateComparator(CertificateComparator.FIELD.ALIAS, false));
		assertEquals("A b c", aliases(list));
	}

	private static String aliases(List<CertificateDescription> list) {
		StringBuilder s = new StringBuilder();
		for (CertificateDescription c : list) {
			s.append(s.length() == 0 ? "" : " ").append(c.getAlias());
		}
		return s.toString();
	}

	@Test
	public void cerAliasIsTheFileBaseNameOrTheFirstOneGiven() throws Exception {
		startService();
		assertEquals(0, run(inst("add-ssl-certificates", "-path", alphaDer.getPath(), "-certfiletype", "cer")));
		assertEquals(0, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-alias", "one,two,one")));
		assertTrue(out, out.startsWith("WARNING: Using the first alias:one and ignoring the rest."));
		assertEquals(Arrays.asList("alpha", "one"), aliases("ssl.p12"));
	}

	@Test
	public void pemBlocksNeedAnAliasHeaderAndMayBeChosenByAlias() throws Exception {
		startService();
		assertEquals(1, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-certfiletype", "pem")));
		assertTrue(out, out.startsWith("TIP: Certificate file in PEM format must define a header called alias."));
		assertTrue(out, out.trim().endsWith("ERROR: No certificates added."));
		assertEquals(0, run(inst("add-ssl-certificates", "-path", twoPem.getPath(), "-alias", "pemgamma")));
		assertEquals(Arrays.asList("pemgamma"), aliases("ssl.p12"));
	}

	@Test
	public void keystoreGivesOnlyItsTrustedCertificateEntries() throws Exception {
		startService();
		assertEquals(1, run(inst("add-ssl-certificates", "-path", srcP12.getPath(), "-certfiletype", "jks", "-storepassword", "secret1",
				"-alias", "alpha")));
		assertEquals("WARNING: Alias: alpha is not a certificate entry.\nERROR: No certificates added.", out.trim());
		assertEquals(0, run(inst("add-ssl-certificates", "-path", trustJks.getPath(), "-storepassword", "secret2", "-alias", "beta")));
		assertEquals(Arrays.asList("beta"), aliases("ssl.p12"));
	}

	@Test
	public void aliasesIgnoreCase() throws Exception {
		startService();
		assertEquals(0, run(inst("add-ssl-certificates", "-path", betaCer.getPath(), "-alias", "Web1")));
		assertEquals(Arrays.asList("web1"), aliases("ssl.p12"));
		assertEquals(1, run(inst("add-ssl-certificates", "-path", alphaDer.getPath(), "-certfiletype", "cer", "-alias", "WEB1")));
		assertTrue(out, out.startsWith("WARNING: Alias WEB1 already exists."));
		assertEquals(0, run(inst("delete-ssl-certificates", "-alias", "wEb1")));
		assertEquals(0, store("ssl.p12").size());
	}
}
