/*
 * Each test sends commands to the service that service() points at, which appends the admin URL,
 * user, password and identity domain dom. It then checks the exit status, the text in out and the
 * files kept under inst()'s folder. war, ear, archive, install and state are inherited helpers
 * used to build archives, install an application and read its state. Job ids count up from 1
 * within a test in the order jobs are made, and tests rely on that when they name job 2, 4 or 10.
 */
package oracle.cloud.paas.client.cli.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The jobs of service instances, applications and jobs against the stand-in, then the
 * rules they rest on: the admin URL, job filtering and sorting, the busy instance, the
 * authentication failure.
 */
public class ApplicationJobsTest extends ServiceTestSupport {

	@Test
	public void serviceInstancesAreListedAndDescribedWithTheirAssociations() throws Exception {
		// A second instance folder beside inst makes the list hold two entries.
		new File(serviceFolder, "dom/other").mkdirs();
		// The size and two associations are set here. The type java is printed as JAVA in the grid
		// below.
		Files.write(new File(inst(), "instance.properties").toPath(), "size=S2\nassociation.db1=DATABASE\nassociation.j2=java\n".getBytes());

		assertEquals(0, run(service("list-service-instances")));
		assertTrue(out.contains("There are 2 service instances."));
		assertTrue(out.matches("(?s).*1:Service Instance +inst\nState +RUNNING\nSize +S2\nAssociations Count +2.*"));
		assertTrue(out.contains("2:Service Instance  other"));

		assertEquals(0, run(service("describe-service-instance", "-serviceinstance", "inst")));
		assertTrue(out.matches("(?s).*1:Associated Instance +db1.*Service Type +DATABASE.*"));

		assertEquals(0, run(service("describe-service-instance", "-serviceinstance", "inst", "-grid")));
		// In grid form the associations column shows only a count, and the associations follow in
		// a table of their own.
		assertTrue(out.contains("| RUNNING | S2   | (2 below)      |"));
		assertTrue(out.contains("| DATABASE     | db1              |\n| JAVA         | j2               |"));

		assertNotEquals(0, run(service("describe-service-instance", "-serviceinstance", "nope")));
		assertTrue(out.contains("ERROR: The service instance nope not found in the identity domain dom."));
	}

	@Test
	public void installKeepsTheArchiveAndRecordsTheApplication() throws Exception {
		assertEquals(0, run(service("install", "-serviceinstance", "inst", "-path", war("shop.war").getPath())));
		assertTrue(out.contains("The application installation operation has successfully started."));
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Application +shop.*Operation +deploy.*"));
		assertTrue(new File(inst(), "applications/shop/shop.war").isFile());
		assertEquals("STATE_ACTIVE", state("shop"));

		// The describe below expects this archive to give the two URLs /store and /admin, printed
		// as two rows of one application.
		File ear = ear("bank.ear", "store.war", "/store", "admin.war", null);
		// -application renames the application to bankapp, which names both its folder and the
		// kept file. -adminstate leaves it in STATE_ADMIN.
		assertEquals(0, run(service("install", "-serviceinstance", "inst", "-path", ear.getPath(), "-application", "bankapp",
				"-adminstate")));
		assertTrue(new File(inst(), "applications/bankapp/bankapp.ear").isFile());
		assertEquals("STATE_ADMIN", state("bankapp"));

		assertEquals(0, run(service("describe-application", "-serviceinstance", "inst", "-application", "bankapp", "-grid")));
		assertTrue(out.contains("| 1 | bankapp          | STATE_ADMIN | http://localhost/store | EAR  |"));
		assertTrue(out.contains("|   |                  |             | http://localhost/admin |      |"));

		File broken = new File(tmp.getRoot(), "broken.war");
		Files.write(broken.toPath(), "not a zip".getBytes());
		// An archive that is not a zip still returns status 0, because the job itself fails, and
		// no folder is kept for it.
		assertEquals(0, run(service("install", "-serviceinstance", "inst", "-path", broken.getPath())));
		assertTrue(out.matches("(?s).*Status +FAILED.*"));
		assertFalse(new File(inst(), "applications/broken").exists());

		assertNotEquals(0, run(service("install", "-serviceinstance", "inst", "-path", war("shop.war").getPath())));
		assertTrue(out.contains("ERROR: The application shop already exists in dom/inst."));
	}

	@Test
	public void updateStartStopAndDeleteChangeTheState() throws Exception {
		install("shop");
		// steps alternates a command, with its options, and the state expected after it.
		String[][] steps = { { "stop", "-adminstate" }, { "STATE_ADMIN" }, { "start" }, { "STATE_ACTIVE" }, { "stop" },
				{ "STATE_PREPARED" }, { "start", "-adminstate" }, { "STATE_ADMIN" } };
		for (int i = 0; i < steps.length; i += 2) {
			// args always ends with -adminstate as its sixth element.
			String[] args = { steps[i][0], "-serviceinstance", "inst", "-application", "shop", "-adminstate" };
			// copyOf keeps 5 elements for a one-word step, dropping -adminstate, and all 6 when
			// the step carries it. For example, {"start"} gives 5 + 1 - 1 = 5.
			assertEquals(0, run(service(java.util.Arrays.copyOf(args, 5 + steps[i].length - 1))));
			// When the state differs, the message names the step, for example "stop -adminstate".
			assertEquals(String.join(" ", steps[i]), steps[i + 1][0], state("shop"));
		}
		// The archive is rebuilt with an extra page, so the kept file can be matched to it by
		// length below.
		File bigger = archive("shop.war", new String[0], "WEB-INF/web.xml", "<web-app/>", "a.html", "a longer page than before");
		// No -application is given, yet shop is the one updated, as the archive name shop.war
		// shows.
		assertEquals(0, run(service("update", "-serviceinstance", "inst", "-path", bigger.getPath())));
		assertTrue(out.contains("The application is being updated."));
		// An update without -adminstate returns the application to STATE_ACTIVE from the
		// STATE_ADMIN left by the last step.
		assertEquals("STATE_ACTIVE", state("shop"));
		assertEquals(bigger.length(), new File(inst(), "applications/shop/shop.war").length());
		assertEquals(0, run(service("update", "-serviceinstance", "inst", "-path", bigger.getPath(), "-adminstate")));
		assertEquals("STATE_ADMIN", state("shop"));

		assertEquals(0, run(service("delete", "-serviceinstance", "inst", "-application", "shop")));
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Operation +undeploy.*"));
		assertFalse(new File(inst(), "applications/shop").exists());
	}

	@Test
	public void applicationsAreListedSortedAndDescribed() throws Exception {
		install("b");
		install("a");
		install("c");
		// c is stopped so that its STATE_PREPARED shows in the sorted grid.
		run(service("stop", "-serviceinstance", "inst", "-application", "c"));

		assertEquals(0, run(service("list-applications", "-serviceinstance", "inst")));
		assertTrue(out.contains("There are 3 applications"));
		// The first entry is a, although b was installed first.
		assertTrue(out.matches("(?s).*1:Application Name +a\nState +STATE_ACTIVE\nApplication Urls +http://localhost/a\n.*"));

		assertEquals(0, run(service("list-applications", "-serviceinstance", "inst", "-grid", "-sorton", "name", "-descending",
				"-verbose")));
		// Sorting by name in descending order puts c in row 1 and a in row 3.
		assertTrue(out.matches("(?s).*\\| 1 \\| c +\\| STATE_PREPARED \\| http://localhost/c \\| WAR  \\|\n"
				+ "\\| 2 \\| b .*\n\\| 3 \\| a .*"));

		assertEquals(0, run(service("describe-application", "-serviceinstance", "inst", "-application", "a")));
		assertTrue(out.matches("(?s).*Application Type +WAR\nIdentity Domain +dom\nService Instance +inst\n.*"));
	}

	@Test
	public void jobsAreFilteredSortedAndLimited() throws Exception {
		install("a");
		install("b");
		run(service("stop", "-serviceinstance", "inst", "-application", "a"));
		Files.write(new File(tmp.getRoot(), "bad.war").toPath(), "no zip".getBytes());
		// Four jobs now exist: the deploys of a and b as 1 and 2, the stop as 3, and the failed
		// deploy of bad as 4.
		run(service("install", "-serviceinstance", "inst", "-path", new File(tmp.getRoot(), "bad.war").getPath()));

		assertEquals(0, run(service("list-jobs", "-serviceinstance", "inst", "-grid")));
		// Without -sorton, jobs come newest first, so job 4 is row 1 and job 1 is row 4.
		assertTrue("newest first", out.matches("(?s).*\\| 1 \\| 4 +\\| FAILED .*\\| 4 \\| 1 +\\| COMPLETE .*"));

		// Without -serviceinstance the list spans all instances, as the message says.
		assertEquals(0, run(service("list-jobs", "-status", "FAILED")));
		assertTrue(out.contains("There is one job under identity domain=dom, all service instances, all applications, status=FAILED."));
		assertTrue(out.matches("(?s).*Application +bad\n.*Log Name +deploy-4.*"));

		// -application takes a comma-separated list, so the job for bad is left out and three
		// remain. Descending by operation puts the stop above the two deploys.
		assertEquals(0, run(service("list-jobs", "-serviceinstance", "inst", "-application", "a,b", "-grid", "-sorton",
				"operation", "-descending")));
		assertTrue(out.contains("Listing 3 jobs"));
		assertTrue(out.matches("(?s).*\\| 1 \\| 3 .*\\| a +\\| stop +\\|.*\\| 2 \\| . .*deploy.*\\| 3 \\| . .*deploy.*"));

		// -limit 2 keeps the two newest jobs, 4 and 3.
		assertEquals(0, run(service("list-jobs", "-serviceinstance", "inst", "-limit", "2", "-grid")));
		assertTrue(out.contains("Listing 2 jobs") && out.contains("| 1 | 4 ") && out.contains("| 2 | 3 "));

		// Six more stops make jobs 5 to 10, so the ids reach two digits.
		for (int i = 5; i <= 10; i++) {
			run(service("stop", "-serviceinstance", "inst", "-application", "a"));
		}
		assertEquals(0, run(service("list-jobs", "-serviceinstance", "inst", "-grid", "-sorton", "jobid")));
		// Compared as text, 10 would fall between 1 and 2, but the assertion expects numeric order
		// with 10 last.
		assertTrue("ids sort by number", out.matches("(?s).*\\| 1  \\| 1  .*\\| 2  \\| 2  .*\\| 10 \\| 10 .*"));
	}

	@Test
	public void jobStatusAndLogsTellWhatWasDone() throws Exception {
		install("shop");
		assertEquals(0, run(service("job-status", "-jobid", "1")));
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Number of Logs +1.*Log Name +deploy-1.*"));

		assertEquals(0, run(service("list-job-logs", "-jobid", "1", "-grid", "-viewlogs")));
		// -viewlogs prints the log text in the grid. The line goes on with a time, so only its
		// start is checked.
		assertTrue(out.contains("| deploy-1 | Started deploy of shop on dom/inst at "));

		File dir = tmp.newFolder("logs");
		// The log is written into the folder as the log name plus .log.
		assertEquals(0, run(service("job-log-file", "-jobid", "1", "-log", "deploy-1", "-output", dir.getPath())));
		String log = read(new File(dir, "deploy-1.log"));
		assertTrue(log.contains("Kept the archive shop.war"));
		assertTrue(log.endsWith("The job 1 is COMPLETE.\n"));

		assertNotEquals(0, run(service("job-status", "-jobid", "99")));
		assertTrue(out.contains("ERROR: The job 99 not found."));
		assertNotEquals(0, run(service("start", "-serviceinstance", "inst", "-application", "nosuch")));
		assertTrue(out.contains("ERROR: The application nosuch not found in dom/inst."));
	}

	@Test
	public void restartKeepsTheInstanceBusyUntilItEnds() throws Exception {
		install("shop");
		// The timeout is given in seconds: 200 appears in the log below as 200000 ms.
		assertEquals(0, run(service("restart-service-instance", "-serviceinstance", "inst", "-timeout", "200", "-force")));
		assertTrue(out.contains("The service is restarting."));
		assertTrue(out.matches("(?s).*Job Id +2.*Status +RUNNING.*Operation +restart.*"));

		// While job 2 runs, the instance refuses other jobs. The stop fails with the busy message,
		// and the state stays STATE_ACTIVE.
		assertNotEquals(0, run(service("stop", "-serviceinstance", "inst", "-application", "shop")));
		assertTrue(out.contains("INFO: There is an active job against this resource. Retry your operation."));
		assertTrue(out.matches("(?s).*Job Id +2.*Status +RUNNING.*ERROR: The service instance dom/inst is busy with the job 2 \\(restart\\)\\..*"));
		assertEquals("STATE_ACTIVE", state("shop"));
		run(service("list-service-instances", "-grid"));
		assertTrue(out.contains("| inst             | RESTARTING |"));

		// Polls job 2 every 200 ms for up to 10 seconds, and stops early once out shows COMPLETE.
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(200);
			run(service("job-status", "-jobid", "2"));
		} while (!out.contains("COMPLETE") && System.currentTimeMillis() < end);
		// The restart is expected to report a duration of 2 seconds.
		assertTrue(out.matches("(?s).*Status +COMPLETE.*Duration +2 seconds.*"));
		File dir = tmp.newFolder("logs");
		run(service("job-log-file", "-jobid", "2", "-log", "restart-2", "-output", dir.getPath()));
		assertTrue(read(new File(dir, "restart-2.log")).contains("(forced shutdown, timeout 200000 ms)"));
		// Once the restart has ended, the same stop succeeds.
		assertEquals(0, run(service("stop", "-serviceinstance", "inst", "-application", "shop")));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheTip() {
		String[] args = service("list-applications", "-serviceinstance", "inst");
		// The array from service() ends with -password, PASSWORD, -identitydomain, dom, so index
		// length - 3 holds the password value.
		args[args.length - 3] = "wrong";
		assertNotEquals(0, run(args));
		assertTrue(out.contains("TIP: Authentication will fail even if you specify a wrong value"));
		assertTrue(out.contains("ERROR: Authentication failed."));
	}

	@Test
	public void aWrongAdminUrlIsNotAServiceUrl() {
		String[] args = service("list-applications", "-serviceinstance", "inst");
		// Index 4 is the admin URL: list-applications, -serviceinstance and inst fill 0 to 2, and
		// -adminurl is at 3.
		args[4] += "/wrong";
		assertNotEquals(0, run(args));
		assertTrue(out, out.endsWith("ERROR: " + args[4] + " is not a service administrative URL.\n"));
	}

	@Test
	public void theAdminUrlWinsOverTheDataCenterWhichElseGivesIt() throws Exception {
		// -datacenter is given too, yet the printed connection is to the -adminurl.
		assertEquals(0, run(service("list-applications", "-serviceinstance", "inst", "-datacenter", "us2")));
		assertTrue(out.contains("Connecting: http://localhost:" + server.getPort()));

		int closed;
		// A free port is taken and its socket closed at once, so nothing is expected to listen
		// there.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		try {
			// With no -adminurl, the URL is built from the data center us2, and the proxy on the
			// closed port makes the connection fail.
			assertNotEquals(0, run("list-applications", "-serviceinstance", "inst", "-datacenter", "us2", "-httpproxy",
					"localhost:" + closed, "-user", USER, "-password", PASSWORD, "-identitydomain", "dom"));
			assertTrue(out.contains("INFO: Connecting: https://javaservices.us2."));
			assertTrue(out.contains("ERROR: Unable to connect to https://javaservices.us2."));
		} finally {
			// The proxy settings are cleared so that later tests in the same JVM do not go through
			// the closed port.
			for (String p : new String[] { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort" }) {
				System.clearProperty(p);
			}
		}
	}
}
