/*
 * Checks which message each kind of failure prints. runAt sends commands with a chosen URL, user
 * and password, so the tests can vary the connection. service is used when only the command should
 * fail. setUp gives the instance a single DATABASE association, db1, so that its built-in JNDI
 * name can provoke the duplicate and authorization errors.
 */
package oracle.cloud.paas.client.cli.command.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.CliTestSupport;

/**
 * How CommonBaseExecutor turns the service's failures into messages: resource exceptions with no
 * message get the localized text for their kind, type and name; authentication, wrong URL and SSL
 * failures get their own text; failures that carry a message, or are no service failure, are shown
 * as they are.
 */
public class ServiceErrorTranslationTest extends CliTestSupport {

	private String url;

	@Before
	public void setUp() throws Exception {
		startService();
		// The service's own address; the tests change its scheme, path or port to cause each
		// connection failure.
		url = "http://localhost:" + server.getPort();
		Files.write(new File(serviceFolder, "dom/inst/instance.properties").toPath(), "association.db1=DATABASE\n".getBytes());
	}

	/**
	 * Appends the connection options after the command's arguments; 8 is the length of the four
	 * option-value pairs.
	 */
	private int runAt(String adminUrl, String user, String password, String... args) {
		String[] all = new String[args.length + 8];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(new String[] { "-adminurl", adminUrl, "-user", user, "-password", password, "-identitydomain", "dom" },
				0, all, args.length, 8);
		return run(all);
	}

	@Test
	public void resourceExceptionsWithoutMessageAreLocalized() {
		assertEquals(1, run(service("list-credentials", "-serviceinstance", "nosuch")));
		assertEquals("ERROR: The service instance nosuch not found.", out.trim());
		// jdbc/db1 is the built-in name of db1, so adding it again is a duplicate, and deleting it
		// is refused as not authorized.
		assertEquals(1, run(service("add-datasource-jndiname", "-serviceinstance", "inst", "-jndiname", "jdbc/db1")));
		assertEquals("ERROR: Duplicate JNDI name jdbc/db1.", out.trim());
		assertEquals(1, run(service("delete-datasource-jndiname", "-serviceinstance", "inst", "-jndiname", "jdbc/db1", "-force")));
		assertEquals("ERROR: Authorization failed for JNDI name jdbc/db1.", out.trim());
	}

	@Test
	public void wrongPasswordFailsAuthenticationWithTip() {
		assertEquals(1, runAt(url, USER, "wrong", "list-credentials", "-serviceinstance", "inst"));
		assertTrue(out, out.startsWith("TIP: Authentication will fail even if you specify a wrong value"));
		assertTrue(out, out.trim().endsWith("ERROR: Authentication failed."));
	}

	@Test
	public void wrongUrlIsNotAServiceUrl() {
		// The right server with an extra path is not taken as the administrative URL.
		assertEquals(1, runAt(url + "/other", USER, PASSWORD, "list-credentials", "-serviceinstance", "inst"));
		assertEquals("ERROR: " + url + "/other is not a service administrative URL.", out.trim());
	}

	@Test
	public void sslFailureAnywhereInTheCausesNamesTrustservercert() {
		// The same port is asked for over https while it answers plain HTTP, so the handshake
		// fails and the message names the trustservercert option.
		assertEquals(1, runAt(url.replace("http:", "https:"), USER, PASSWORD, "list-credentials", "-serviceinstance", "inst"));
		assertTrue(out, out.startsWith("ERROR: SSL connection failed."));
		assertTrue(out, out.contains("trustservercert"));
	}

	@Test
	public void failuresWithMessageOrOutsideTheServiceStayAsTheyAre() throws Exception {
		int port;
		// The socket is bound to a free port and closed at once, so connecting to that port
		// afterwards is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = closed.getLocalPort();
		}
		assertEquals(1, runAt("http://localhost:" + port, USER, PASSWORD, "list-credentials", "-serviceinstance", "inst"));
		assertTrue(out, out.startsWith("ERROR: Unable to connect to http://localhost:" + port + ": java.net.ConnectException"));
		// With only a JAVA association there is no data source, and the service's own message is
		// printed unchanged.
		Files.write(new File(serviceFolder, "dom/inst/instance.properties").toPath(), "association.web=JAVA\n".getBytes());
		assertEquals(1, run(service("list-datasource-jndinames", "-serviceinstance", "inst")));
		assertEquals("ERROR: No data source found;", out.trim());
	}
}
