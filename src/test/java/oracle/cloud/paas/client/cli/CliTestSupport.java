package oracle.cloud.paas.client.cli;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import standin.StandInServer;

/**
 * Runs the program as its users do, through MainBase's entry, and keeps what it prints. The home
 * folder is a temporary one, so no javacloud.properties of the machine is read; the stand-in
 * service runs on a free loopback port over a temporary folder, with the identity domain "dom"
 * and the service instance "inst" made.
 */
public abstract class CliTestSupport {

	protected static final String USER = "admin";
	protected static final String PASSWORD = "secret";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected File home;
	protected File serviceFolder;
	protected StandInServer server;
	protected String out;
	private String oldHome;

	@Before
	public void setUpCli() throws Exception {
		// Forces Main to be loaded and initialized before any run, since runs reach it only
		// through MainBase.getMain().
		Class.forName(Main.class.getName());
		home = tmp.newFolder("home");
		// The old home is restored after each test so later tests in the same JVM see the
		// machine's own home.
		oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getAbsolutePath());
	}

	@After
	public void tearDownCli() {
		System.setProperty("user.home", oldHome);
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Starts the stand-in service with the instance dom/inst.
	 */
	protected void startService() throws Exception {
		serviceFolder = tmp.newFolder("service");
		new File(serviceFolder, "dom/inst").mkdirs();
		// Port 0 takes a free port; service() reads it back through getPort().
		server = StandInServer.start(0, serviceFolder, USER, PASSWORD);
	}

	/**
	 * The arguments that reach the stand-in: admin URL, user, password and identity domain.
	 */
	protected String[] service(String... args) {
		// The 8 extra places hold the four login options, each with its value, put after the
		// command's own arguments.
		String[] all = new String[args.length + 8];
		System.arraycopy(args, 0, all, 0, args.length);
		String[] login = { "-adminurl", "http://localhost:" + server.getPort(), "-user", USER, "-password", PASSWORD,
				"-identitydomain", "dom" };
		System.arraycopy(login, 0, all, args.length, login.length);
		return all;
	}

	/**
	 * Runs the command line with the given standard input; returns its status and keeps its output
	 * in out.
	 */
	protected int runWithInput(String input, String... args) {
		PrintStream oldOut = System.out;
		InputStream oldIn = System.in;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The stream flushes on every println, so nothing printed stays behind in it.
		System.setOut(new PrintStream(buffer, true));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			return MainBase.getMain().doCommand(args);
		} finally {
			System.setOut(oldOut);
			System.setIn(oldIn);
			out = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
			oldOut.print(out);
		}
	}

	protected int run(String... args) {
		// With empty input, any prompt reads end of input at once instead of waiting.
		return runWithInput("", args);
	}

	protected static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
