/*
 * Tests config-shell by running scripts through -command, with exit waiting on standard input, and
 * matching the printed output against prompts and expected messages. SERVICE and CLIENT hold the
 * options that name app1's Echo port and app2's ref1 client port. PORT and CLIENT_PORT hold the
 * lines the listings print for those ports. With these, each test can attach policies and set
 * properties or overrides, then read them back. Other tests cover defaults set with set, going
 * offline and online, hist and !, keeping a session across shells with exit -retain, and stopping
 * on failure.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.command.ServiceTestSupport;

/**
 * The jobs and the rules of config-shell against the stand-in, with the applications app1 and
 * app2 installed on dom/inst: a web service port of app1 and a web service client port of app2.
 */
public class ConfigShellTest extends ServiceTestSupport {

	/**
	 * The prompt while connected; after disconnect it reads offline> instead.
	 */
	private static final String PROMPT = "dom/inst> ";
	private static final String SERVICE = " -application app1 -module web -service {ns}Echo -subject EchoPort";
	private static final String PORT = "  module=web service={ns}Echo port=EchoPort\n";
	/**
	 * P1 and P2 are the two server policies that list-all-webservice-policies reports, and CP is
	 * its one client policy.
	 */
	private static final String P1 = "oracle/wss10_message_protection_service_policy";
	private static final String P2 = "oracle/wss_saml_or_username_token_service_policy";
	private static final String CLIENT = " -application app2 -module web -serviceref ref1 -port p1";
	private static final String CLIENT_PORT = "  module=web type=wsconn serviceref=ref1 port=p1\n";
	private static final String CP = "oracle/wss_saml_token_bearer_over_ssl_client_policy";

	@Before
	public void applications() throws Exception {
		install("app1");
		install("app2");
	}

	private int shell(String commands) {
		// Queues exit on input, so the shell ends even when the script does not exit.
		return shell("exit\n", commands);
	}

	/**
	 * With input "" the shell reaches end of input right after the script, which one test relies
	 * on.
	 */
	private int shell(String input, String commands) {
		return runWithInput(input, service("config-shell", "-serviceinstance", "inst", "-command", commands));
	}

	@Test
	public void setSetsPrintsAndRemovesADefault() {
		// set name=value adds a default, set alone prints the defaults as a table, and set with
		// only a name removes that default.
		assertEquals(0, shell("set application=app1;set;set application;set;exit"));
		assertTrue(out.contains(PROMPT + "Added:application\n"));
		assertTrue(out.matches("(?s).*\\| application +\\| app1 +\\|.*Removed:application\n.*"));
		// After Removed:, no later output may show app1 again.
		assertFalse(out.substring(out.indexOf("Removed:")).contains("app1"));
	}

	@Test
	public void disconnectGoesOfflineAndConnectOnline() {
		assertEquals(0, shell("disconnect;list-all-webservice-policies;connect;list-all-webservice-policies;exit"));
		// While offline, a command that needs the server fails with an ERROR, but the script goes
		// on to connect.
		assertTrue(out.contains("Disconnected from dom/inst.\noffline> ERROR: Not connected: use connect to go online.\n"
				+ "offline> Connected to dom/inst.\n" + PROMPT + "2 security policies"));
	}

	@Test(timeout = 30000)
	public void listApplicationsListsTheInstancesApplications() {
		assertEquals(0, shell("list-applications;exit"));
		assertTrue(out.contains("INFO: Listing 2 applications.\n\napp1\napp2\n" + PROMPT));
		// End of input also ends the session, which prints Session ended.
		assertEquals("the end of input ends the shell", 0, shell("", "list-applications"));
		assertTrue(out.endsWith("Session ended.\n"));
	}

	@Test
	public void restartApplicationStopsAndStartsIt() throws Exception {
		// The application is stopped outside the shell, so the restart starts from STATE_PREPARED.
		run(service("stop", "-serviceinstance", "inst", "-application", "app1"));
		assertEquals("STATE_PREPARED", state("app1"));
		assertEquals(0, shell("restart-application -application app1;exit"));
		// restart-application logs both a stop and a start even though the application was already
		// stopped.
		assertTrue(out.contains("INFO: Stopping the application app1\nINFO: Starting the application app1\n" + PROMPT));
		assertEquals("STATE_ACTIVE", state("app1"));
	}

	@Test
	public void listAllWebservicePoliciesListsThemBySubject() {
		assertEquals(0, shell("list-all-webservice-policies;list-all-webservice-policies -subject client;exit"));
		assertTrue(out.contains("2 security policies for the subject server:\n  " + P1 + "\n  " + P2 + "\n" + PROMPT
				+ "1 security policies for the subject client:\n  " + CP + "\n"));
	}

	@Test
	public void attachWebservicePolicyShowsInListWebservices() {
		// -policyuri takes a comma-separated list, and each policy is attached in turn with its
		// own message.
		assertEquals(0, shell("list-webservices -application app1;attach-webservice-policy" + SERVICE + " -policyuri " + P1 + ","
				+ P2 + ";list-webservices -application app1;list-webservices -application app1 -verbose;exit"));
		// Plain list-webservices shows only the port; -verbose adds each policy and its enabled
		// flag.
		assertTrue(out.contains("No web services are configured in the application app1.\n" + PROMPT + "Attached the policy " + P1
				+ ".\nAttached the policy " + P2 + ".\n" + PROMPT + "Application app1:\n" + PORT + PROMPT + "Application app1:\n"
				+ PORT + "    policy " + P1 + " (enabled)\n    policy " + P2 + " (enabled)\n" + PROMPT));
	}

	@Test
	public void setWebserviceConfigKeepsTheProperties() {
		// -configprops splits on commas into name=value pairs, and each pair is reported and kept
		// in the order given.
		assertEquals(0, shell("set-webservice-config" + SERVICE + " -configprops enableTestPage=false,enableWSDL=true"
				+ ";list-webservices -application app1 -verbose;exit"));
		assertTrue(out.contains("Set enableTestPage=false.\nSet enableWSDL=true.\n" + PROMPT + "Application app1:\n" + PORT
				+ "    enableTestPage=false\n    enableWSDL=true\n"));
	}

	@Test
	public void setWebservicePolicyOverrideKeepsTheOverrides() {
		// The override is set on a policy attached just before, and the listing shows it under
		// that policy.
		assertEquals(0, shell("attach-webservice-policy" + SERVICE + " -policyuri " + P1 + ";set-webservice-policy-override" + SERVICE
				+ " -policyuri " + P1 + " -overrideprops keystore.sig.csf.key=k1;list-webservices -application app1 -verbose;exit"));
		assertTrue(out.contains(PORT + "    policy " + P1 + " (enabled)\n      override keystore.sig.csf.key=k1\n"));
	}

	@Test
	public void attachWebserviceClientPolicyShowsInListWebserviceClients() {
		assertEquals(0, shell("attach-webservice-client-policy" + CLIENT + " -policyuri " + CP + ";list-webservice-clients"
				+ " -application app2;list-webservice-clients -application app2 -verbose;list-webservice-clients -application app1;exit"));
		// app1 has no client port, so listing its clients reports none.
		assertTrue(out.contains("Attached the policy " + CP + ".\n" + PROMPT + "Application app2:\n" + CLIENT_PORT + PROMPT
				+ "Application app2:\n" + CLIENT_PORT + "    policy " + CP + " (enabled)\n" + PROMPT
				+ "No web service clients are configured in the application app1.\n"));
	}

	@Test
	public void setAndListWebserviceClientProperties() {
		// The listing returns the stub properties in the order they were set.
		assertEquals(0, shell("set-webservice-client-property" + CLIENT + " -stubprops keystore.recipient.alias=orakey,"
				+ "javax.xml.ws.session.maintain=true;list-webservice-client-properties" + CLIENT + ";exit"));
		assertTrue(out.contains("Set keystore.recipient.alias=orakey.\nSet javax.xml.ws.session.maintain=true.\n" + PROMPT
				+ "keystore.recipient.alias=orakey\njavax.xml.ws.session.maintain=true\n" + PROMPT));
	}

	@Test
	public void usageWritesTheShellsCommands() throws Exception {
		// usage.html holds an element id per command; connect and
		// list-webservice-client-properties are checked.
		assertEquals(0, shell("usage -output " + tmp.getRoot() + ";exit"));
		String usage = read(new File(tmp.getRoot(), "usage.html"));
		assertTrue(usage.contains("id=\"connect\"") && usage.contains("id=\"list-webservice-client-properties\""));
	}

	@Test
	public void histListsAndRunsCommands() {
		assertEquals(0, shell("list-applications;hist;hist 1;exit"));
		// hist lists the history, and hist 1 reruns list-applications, so the listing appears
		// twice.
		assertTrue(out.contains("id   command\n---  ----------------------------------------\n1    list-applications\n"));
		// split gives one more piece than there are matches, hence the minus one.
		assertEquals(2, out.split("Listing 2 applications").length - 1);
	}

	@Test
	public void exitEndsTheSessionAndExitRetainKeepsItForTheNextShell() {
		// exit -retain ends the shell but not the session, so the attached policy is still there
		// for the next shell.
		assertEquals(0, shell("attach-webservice-policy" + SERVICE + " -policyuri " + P1 + ";exit -retain"));
		assertFalse(out.contains("Session ended."));
		assertEquals(0, shell("list-webservices -application app1 -verbose;exit"));
		// The next shell reports the existing session instead of connecting.
		assertTrue(out.startsWith("INFO: Session already exists.\nApplication app1:\n" + PORT + "    policy " + P1));
		// A plain exit disconnects and ends the session, so the shell after it connects anew.
		assertTrue(out.endsWith("Disconnected from dom/inst.\noffline> \nSession ended.\n"));
		assertEquals(0, shell("exit"));
		assertTrue(out.startsWith("Connected to dom/inst.\n"));
	}

	@Test
	public void aMissingMandatoryArgumentIsRefused() {
		// The missing -service fails only that command; list-applications still runs.
		assertEquals(0, shell("attach-webservice-policy -application app1 -module web -policyuri " + P1 + ";list-applications;exit"));
		assertTrue(out.contains("ERROR: The argument -service is required.\n" + PROMPT + "INFO: Listing 2 applications."));
	}

	@Test
	public void autoExitOnFailureEndsTheShellWithAFailure() {
		// Detaching from a port with nothing configured fails, and -autoexitonfailure then skips
		// the rest of the script.
		assertNotEquals(0, runWithInput("exit\n", service("config-shell", "-serviceinstance", "inst", "-autoexitonfailure",
				"-command", "detach-webservice-policy" + SERVICE + " -policyuri " + P1 + ";list-applications;exit")));
		assertTrue(out.contains("ERROR: Nothing is configured on app1 module=web service={ns}Echo port=EchoPort.\n"));
		assertFalse(out.contains("Listing"));
	}

	@Test
	public void historyKeepsEachLineOnceAndBangRepeatsTheLastWithMore() {
		// ! repeats the last command with the rest of its line appended.
		assertEquals(0, runWithInput("list-all-webservice-policies\n! -subject client\nlist-all-webservice-policies\nhist\nexit\n",
				service("config-shell", "-serviceinstance", "inst")));
		assertTrue(out.contains("1 security policies for the subject client:"));
		// The third line repeats the first and gets no id of its own, so the history holds two
		// entries.
		assertTrue(out.contains("1    list-all-webservice-policies\n2    list-all-webservice-policies -subject client\n---"));
	}

	@Test
	public void defaultsSetInTheShellServeLaterCommands() {
		// The defaults fill in the options that the attach and list commands leave out; setting an
		// unknown name is an error.
		assertEquals(0, shell("set application=app1 module=web service={ns}Echo subject=EchoPort;attach-webservice-policy -policyuri "
				+ P1 + ";list-webservices -verbose;set nothing=1;exit"));
		assertTrue(out.contains("Application app1:\n" + PORT + "    policy " + P1 + " (enabled)\n"));
		assertTrue(out.contains("ERROR: Argument not found:nothing\n"));
	}
}
