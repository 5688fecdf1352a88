/*
 * Tests the token issuer trust commands of config-shell and its list-wss-certificates against a
 * freshly started service. Each script runs through -command with exit queued on input. Trust
 * comes either from DNs given with -trustedDN or -dns, or from the subject DNs of certificates
 * added earlier and named by alias. The tests then list and delete that trust.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.command.common.CertificateTestSupport;

/**
 * The token issuer trust jobs of config-shell, and its list of WSS certificates, against the
 * stand-in.
 */
public class ConfigShellTrustTest extends CertificateTestSupport {

	private static final String PROMPT = "dom/inst> ";

	@Before
	public void standIn() throws Exception {
		startService();
	}

	private int shell(String commands) {
		return runWithInput("exit\n", inst("config-shell", "-command", commands));
	}

	@Test
	public void setTokenIssuerTrustByDnsShowsInTheList() {
		// Without -tokentype, trust goes to dns.sv, and a plain listing shows only that type;
		// -trustedDN splits on commas, giving two DNs.
		assertEquals(0, shell("list-token-issuer-trust;set-token-issuer-trust -issuer www.a.example -trustedDN CN=one,CN=two;"
				+ "set-token-issuer-trust -tokentype dns.hok -issuer www.b.example -dns CN=three;list-token-issuer-trust;"
				+ "list-token-issuer-trust -tokentype dns.hok;exit"));
		assertTrue(out.contains("No trusted issuers for the token type dns.sv.\n" + PROMPT
				+ "Trusted 2 DN(s) for the token type dns.sv, issuer www.a.example.\n" + PROMPT
				+ "Trusted 1 DN(s) for the token type dns.hok, issuer www.b.example.\n" + PROMPT
				+ "Token type dns.sv, issuer www.a.example:\n  CN=one\n  CN=two\n" + PROMPT
				+ "Token type dns.hok, issuer www.b.example:\n  CN=three\n" + PROMPT));
	}

	@Test
	public void setTokenIssuerTrustByAliasesTrustsTheirDns() {
		assertEquals(0, run(inst("add-wss-certificates", "-path", twoPem.getPath())));
		// -alias trusts the subject DNs of the WSS certificates added just before.
		assertEquals(0, shell("set-token-issuer-trust -issuer www.c.example -alias pembeta,pemgamma;"
				+ "list-token-issuer-trust -issuer www.c.example;exit"));
		assertTrue(out.contains("Token type dns.sv, issuer www.c.example:\n  CN=beta,O=Test\n  CN=gamma,O=Test\n"));
	}

	@Test
	public void deleteTokenIssuerTrustRemovesTheIssuer() {
		// Deleting one issuer leaves the other's trust in place.
		assertEquals(0, shell("set-token-issuer-trust -issuer www.a.example -trustedDN CN=one;set-token-issuer-trust -issuer "
				+ "www.b.example -trustedDN CN=two;delete-token-issuer-trust -issuer www.a.example;list-token-issuer-trust;exit"));
		assertTrue(out.contains("Deleted the trust of the token type dns.sv, issuer www.a.example.\n" + PROMPT
				+ "Token type dns.sv, issuer www.b.example:\n  CN=two\n" + PROMPT));
	}

	@Test
	public void listWssCertificatesListsTheDomainTrust() {
		// Before any certificate is added, the domain trust store is empty.
		assertEquals(0, shell("list-wss-certificates;exit"));
		assertTrue(out.contains("INFO: No trusted certificate found.\n" + PROMPT));
		assertEquals(0, run(inst("add-wss-certificates", "-path", twoPem.getPath())));
		assertEquals(0, shell("list-wss-certificates;exit"));
		// The listing numbers its rows from 1 and heads them with the identity domain and the
		// instance.
		assertTrue(out.matches("(?s).*Listing 2 WSS Certificate\\(s\\)\n\\[Identity Domain=dom, Service Instance=inst\\].*"
				+ "\\| 1 +\\| pembeta +\\|.*\\| 2 +\\| pemgamma +\\|.*"));
	}
}
