package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;

import oracle.cloud.paas.client.cli.CliTestSupport;

/**
 * Certificates made with keytool: alpha (30 days), beta (400 days) and gamma (90 days), as key
 * pairs in src.p12 (password secret1), alpha.der (DER), beta.cer (PEM, no header), two.pem (beta
 * and gamma with the alias headers pembeta and pemgamma) and trust.jks (JKS, trusted entries
 * alpha, beta and gamma; password secret2).
 */
public abstract class CertificateTestSupport extends CliTestSupport {

	/**
	 * These are static so that the certificates are made by keytool once and shared by every test
	 * class in the same JVM.
	 */
	protected static File srcP12, alphaDer, betaCer, twoPem, trustJks;

	/**
	 * Makes the certificates once for all the test classes, in a folder deleted at exit.
	 */
	@BeforeClass
	public static void makeCertificates() throws Exception {
		// srcP12 is set last, so it is non-null only after a run that completed. A run that failed
		// is started again by the next class.
		if (srcP12 != null) {
			return;
		}
		File dir = Files.createTempDirectory("certs").toFile();
		dir.deleteOnExit();
		File p12 = new File(dir, "src.p12");
		alphaDer = new File(dir, "alpha.der");
		betaCer = new File(dir, "beta.cer");
		twoPem = new File(dir, "two.pem");
		trustJks = new File(dir, "trust.jks");
		// Pairs of alias and validity in days. The validities give distinct expiry dates, which
		// the expiry sort and the "29 days" check rely on.
		String[][] made = { { "alpha", "30" }, { "beta", "400" }, { "gamma", "90" } };
		for (String[] m : made) {
			keytool("-genkeypair", "-alias", m[0], "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + m[0] + ",O=Test",
					"-validity", m[1], "-keystore", p12.getPath(), "-storepass", "secret1");
		}
		KeyStore src = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(p12)) {
			src.load(in, "secret1".toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("JKS");
		// load(null, null) starts an empty store, which setCertificateEntry needs.
		trust.load(null, null);
		StringBuilder pem = new StringBuilder("Two certificates.\n");
		for (String[] m : made) {
			byte[] der = src.getCertificate(m[0]).getEncoded();
			trust.setCertificateEntry(m[0], src.getCertificate(m[0]));
			// Encodes in 64-character lines separated by "\n", the PEM line layout.
			String base64 = Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(der);
			if (m[0].equals("alpha")) {
				Files.write(alphaDer.toPath(), der);
			} else {
				// The header line, alias: pembeta or pemgamma, is followed by a blank line and
				// then the body.
				pem.append("-----BEGIN CERTIFICATE-----\nalias: pem" + m[0] + "\n\n" + base64 + "\n-----END CERTIFICATE-----\n");
			}
			if (m[0].equals("beta")) {
				// The same beta certificate as a PEM block with no header.
				Files.write(betaCer.toPath(), ("-----BEGIN CERTIFICATE-----\n" + base64 + "\n-----END CERTIFICATE-----\n").getBytes());
			}
		}
		try (OutputStream out = new FileOutputStream(trustJks)) {
			trust.store(out, "secret2".toCharArray());
		}
		Files.write(twoPem.toPath(), pem.toString().getBytes(StandardCharsets.UTF_8));
		// A folder is deleted only when empty, and exit deletions run in reverse order of
		// registration, so these files go before dir.
		for (File f : new File[] { p12, alphaDer, betaCer, twoPem, trustJks }) {
			f.deleteOnExit();
		}
		srcP12 = p12;
	}

	/**
	 * Runs keytool of the running JDK; returns its output.
	 */
	protected static String keytool(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// Uses keytool from java.home, so it matches the running JDK.
		command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
		Collections.addAll(command, args);
		// Stderr is merged, and the output is read to the end before waitFor, so a full pipe
		// cannot stall the process.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, p.waitFor());
		return output;
	}

	/**
	 * The command line for the instance inst of the stand-in.
	 */
	protected String[] inst(String... args) {
		// Appends the instance after the command and its options.
		String[] all = new String[args.length + 2];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = "-serviceinstance";
		all[args.length + 1] = "inst";
		return service(all);
	}

	/**
	 * The trust store that the stand-in keeps at the path under truststores/ of inst.
	 */
	protected KeyStore store(String path) throws Exception {
		// The certificate stores under truststores/ are PKCS12 with the password changeit.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(serviceFolder, "dom/inst/truststores/" + path))) {
			ks.load(in, "changeit".toCharArray());
		}
		return ks;
	}

	/**
	 * The aliases of the trust store, sorted.
	 */
	protected List<String> aliases(String path) throws Exception {
		List<String> list = Collections.list(store(path).aliases());
		Collections.sort(list);
		return list;
	}
}
