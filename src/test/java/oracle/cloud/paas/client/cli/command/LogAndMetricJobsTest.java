/*
 * Drives the log and metric query commands through the program's command line and checks what they
 * print. The setup runs the same operations in the same order before every test, so the job
 * numbers are fixed: shop is job 1, blog job 2, the stop of shop job 3 and broken job 4. The start
 * of nosuch gets no job number and leaves only an ERROR record. The logs helper puts the command
 * and the instance in front of the given arguments, and run leaves the printed text in out. The
 * records helper then reduces that text to comparable record lines.
 */
package oracle.cloud.paas.client.cli.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import oracle.cloudlogic.javaservice.common.clibase.MainBase;

/**
 * query-service-logs and query-service-metrics against the stand-in, after operations
 * that make records: the deploys of shop and blog, the refusal to start nosuch (a system ERROR),
 * the stop of shop, and the failed deploy of broken (an ERROR with its detail); then the filters
 * and the time window of the log query.
 */
public class LogAndMetricJobsTest extends ServiceTestSupport {

	/**
	 * The order of these calls fixes the job numbers that every test asserts; moving or adding an
	 * operation shifts them (for example, job 4 would no longer be broken).
	 */
	@Before
	public void makeRecords() throws Exception {
		install("shop");
		install("blog");
		run(service("start", "-serviceinstance", "inst", "-application", "nosuch"));
		run(service("stop", "-serviceinstance", "inst", "-application", "shop"));
		// The file is plain text under a .war name, so the deploy fails with the not-a-zip error
		// whose exception detail the log tests look for.
		Files.write(new File(tmp.getRoot(), "broken.war").toPath(), "no zip".getBytes());
		run(service("install", "-serviceinstance", "inst", "-path", new File(tmp.getRoot(), "broken.war").getPath()));
	}

	/**
	 * Three slots are reserved for the command and the instance option; for example, logs("-xml")
	 * builds query-service-logs -serviceinstance inst -xml before service adds its own arguments.
	 */
	private String[] logs(String... args) {
		String[] all = new String[args.length + 3];
		all[0] = "query-service-logs";
		all[1] = "-serviceinstance";
		all[2] = "inst";
		System.arraycopy(args, 0, all, 3, args.length);
		return service(all);
	}

	/**
	 * Only lines starting with "[" count as records, so continuation lines such as the exception
	 * trace are dropped; the first bracketed field and its space are removed, leaving text like
	 * "[ERROR:2] ..." that can be compared exactly.
	 */
	private List<String> records() {
		List<String> list = new ArrayList<String>();
		for (String line : out.split("\n")) {
			if (line.startsWith("[")) {
				list.add(line.replaceFirst("^\\[[^\\]]*\\] ", ""));
			}
		}
		return list;
	}

	@Test
	public void logsArePrintedAsTextXmlGridOrIntoAFile() throws Exception {
		// With no filters only the two ERROR records come back, the one without an application
		// first; NOTIFICATION records appear only when -severity asks for them, as the later calls
		// show.
		assertEquals(0, run(logs()));
		assertEquals(List.of("[ERROR:2] The application nosuch not found in dom/inst.",
				"[ERROR:2] [broken] The job 4 (deploy of broken) is FAILED: The archive is not a zip archive."), records());
		assertTrue(out.contains("\njava.io.IOException: The archive is not a zip archive.\n"));

		assertEquals(0, run(logs("-xml")));
		assertTrue(out.matches("(?s).*<logRecords>\\s*<msg time=\"[^\"]+\" type=\"ERROR\" level=\"2\">\\s*"
				+ "<txt>The application nosuch not found in dom/inst.</txt>\\s*</msg>\\s*<msg .* application=\"broken\">.*"
				+ "<suppl_detail>java.io.IOException: The archive is not a zip archive.</suppl_detail>.*</logRecords>.*"));

		// There are three NOTIFICATION records, jobs 1 to 3. They are sorted on message in
		// descending order, so job 3 (stop of shop) comes first and job 1 last.
		assertEquals(0, run(logs("-grid", "-severity", "NOTIFICATION", "-sorton", "message", "-descending", "-verbose")));
		assertTrue(out.contains("Listing 3 log records"));
		assertTrue(out.matches("(?s).*Local Time.*How long Ago.*\\| 1 .*The job 3 \\(stop of shop\\).*\n"
				+ "\\| 2 .*The job 2 \\(deploy of blog\\).*\n\\| 3 .*The job 1 \\(deploy of shop\\).*"));

		// With -output naming a folder, the records go to a file named after the domain and the
		// instance inside it, and that file carries a fetch header line.
		File dir = tmp.newFolder("out");
		assertEquals(0, run(logs("-output", dir.getPath())));
		String file = read(new File(dir, "log_dom_inst.log"));
		assertTrue(file.contains("The application nosuch not found") && file.contains("-----------[Fetched at "));
	}

	@Test
	public void theFiltersSelectTheRecords() {
		// Both options take comma lists; the ERROR of broken is left out because broken is not
		// named, and the nosuch ERROR has no application.
		assertEquals(0, run(logs("-application", "shop,blog", "-severity", "NOTIFICATION,ERROR")));
		assertEquals(List.of("[NOTIFICATION:4] [shop] The job 1 (deploy of shop) is COMPLETE.",
				"[NOTIFICATION:4] [blog] The job 2 (deploy of blog) is COMPLETE.",
				"[NOTIFICATION:4] [shop] The job 3 (stop of shop) is COMPLETE."), records());

		assertEquals(0, run(logs("-application", "")));
		assertEquals("an empty list asks for the system records", List.of("[ERROR:2] The application nosuch not found in dom/inst."),
				records());

		// The value splits on ";" into "job" and "of shop"; jobs 1 and 3 contain both parts but
		// job 2 only "job", so the count of two shows that every part must match.
		assertEquals(0, run(logs("-severity", "NOTIFICATION", "-contains", "job;of shop", "-containsseperator", ";")));
		assertEquals(2, records().size());

		// The newest two are kept but still printed oldest first, job 3 then job 4; the nosuch
		// ERROR and jobs 1 and 2 are older.
		assertEquals(0, run(logs("-severity", "NOTIFICATION,ERROR", "-limit", "2")));
		assertEquals("the newest two", List.of("[NOTIFICATION:4] [shop] The job 3 (stop of shop) is COMPLETE.",
				"[ERROR:2] [broken] The job 4 (deploy of broken) is FAILED: The archive is not a zip archive."), records());
	}

	@Test
	public void theTimeWindowIsInclusiveAndLastLooksBack() throws Exception {
		// The second time attribute in the NOTIFICATION XML belongs to job 2, the deploy of blog.
		run(logs("-xml", "-severity", "NOTIFICATION"));
		Matcher m = Pattern.compile("time=\"([^\"]+)\"").matcher(out);
		m.find();
		m.find();
		String second = m.group(1);
		// The pattern matches the time text the XML prints, so the same string serves as both
		// bounds; getting job 2 back with start equal to end shows that both bounds are inclusive.
		String format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
		assertEquals(0, run(logs("-severity", "NOTIFICATION", "-starttime", second, "-endtime", second, "-datetimeformat", format)));
		assertEquals(List.of("[NOTIFICATION:4] [blog] The job 2 (deploy of blog) is COMPLETE."), records());

		// All three NOTIFICATION records were made during setup, so a one-minute window looking
		// back from now holds all of them.
		assertEquals(0, run(logs("-severity", "NOTIFICATION", "-last", "minute", "-unit", "1")));
		assertEquals(3, records().size());
	}

	@Test
	public void followPrintsTheNewRecords() throws Exception {
		File file = new File(tmp.getRoot(), "follow.log");
		// With -follow the command keeps polling every 100 ms and appending to the file, so it
		// runs on its own thread until it is interrupted.
		String[] args = logs("-severity", "NOTIFICATION", "-follow", "-followmillis", "100", "-output", file.getPath());
		Thread follow = new Thread(() -> MainBase.getMain().doCommand(args));
		follow.start();
		try {
			// After the existing records appear, the sleep lets several polls pass, so a poll that
			// wrongly repeated old records would show up in the count below.
			waitFor(file, "The job 3 (stop of shop)");
			Thread.sleep(300);
			// This start becomes job 5, the only new record that the follow output should add.
			run(service("start", "-serviceinstance", "inst", "-application", "shop"));
			waitFor(file, "The job 5 (start of shop)");
		} finally {
			follow.interrupt();
			follow.join();
		}
		// Splitting on the job 3 text gives one more piece than the number of times it occurs, so
		// a result of one means it was written exactly once.
		assertEquals(1, read(file).split("The job 3 \\(stop").length - 1);
	}

	/**
	 * Checks every 50 ms for up to five seconds; on timeout the final assertion fails with the
	 * awaited text as its message.
	 */
	private void waitFor(File file, String text) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!(file.isFile() && read(file).contains(text)) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(text, read(file).contains(text));
	}

	@Test
	public void harmlessMistakesAreRefusedClearly() {
		assertNotEquals(0, run(logs("-starttime", "2020/01/01", "-datetimeformat", "HH:mm")));
		assertTrue(out.contains("ERROR: The value \"2020/01/01\" of the argument -starttime is not a date of the format HH:mm."));
		assertNotEquals(0, run(logs("-severity", "BOGUS")));
		assertTrue(out.contains("ERROR: The value \"BOGUS\" is not valid for the argument -severity."));
	}

	@Test
	public void metricsAreMeasuredForTheInstanceOrAnApplication() {
		// The instance listing mixes JVM metrics of inst_server_1 with per-application ones; shop
		// was stopped during setup, so its Uptime is 0 milliseconds.
		assertEquals(0, run(service("query-service-metrics", "-serviceinstance", "inst", "-verbose")));
		assertTrue(out.contains("Listing 13 metrics under identity domain=dom , service instance=inst"));
		assertTrue(out.matches("(?s).*\\| inst_server_1 \\| JVM +\\| Heap +\\| MemoryUsed +\\| [0-9.]+ KB\\. +\\| Memory in use, in bytes .*"));
		assertTrue(out.matches("(?s).*\\| JVM +\\| Threads +\\| ThreadCount +\\| [1-9][0-9]* +\\|.*"));
		assertTrue(out.matches("(?s).*\\| JVM +\\| Runtime +\\| Uptime +\\| [0-9].* seconds.*"));
		assertTrue(out.matches("(?s).*\\| shop +\\| shop +\\| Uptime +\\| 0 milliseconds .*"));

		// With -application only blog's metrics are listed, sorted by name so ArchiveSize comes
		// before Uptime, and no JVM metric appears.
		assertEquals(0, run(service("query-service-metrics", "-serviceinstance", "inst", "-application", "blog", "-sorton", "name")));
		assertTrue(out.matches("(?s).*\\| 1 \\| inst_server_1 \\| blog +\\| blog +\\| ArchiveSize \\| 0\\.[0-9]+ KB\\. +\\|\n"
				+ "\\| 2 \\| inst_server_1 \\| blog +\\| blog +\\| Uptime +\\| .*"));
		assertFalse(out.contains("JVM"));
	}

	@Test
	public void metricsAreGroupedByServerOrComponent() {
		// Each -groupby value changes the leading columns of the table: server, component, or
		// server then component.
		assertEquals(0, run(service("query-service-metrics", "-serviceinstance", "inst", "-groupby", "server")));
		assertTrue(out.matches("(?s).*\\| # +\\| Server Name +\\| Metric Name +\\| Value .*"));

		assertEquals(0, run(service("query-service-metrics", "-serviceinstance", "inst", "-groupby", "component")));
		assertTrue(out.matches("(?s).*\\| # +\\| Component Name \\| Metric Name +\\| Value .*"));

		assertEquals(0, run(service("query-service-metrics", "-serviceinstance", "inst", "-groupby", "server_component")));
		assertTrue(out.matches("(?s).*\\| # +\\| Server Name +\\| Component Name \\| Metric Name .*"));
	}
}
