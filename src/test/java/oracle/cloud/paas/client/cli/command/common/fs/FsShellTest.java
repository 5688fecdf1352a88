/*
 * Drives fs-shell with scripted commands and standard input, then checks both the printed output
 * and the files left in the scratch folder or in a local folder. The fs helper passes the script
 * through -command and queues exit on input, so a script that never exits still ends.
 * fsInLocalFolder does the same in a child process whose working folder is the local folder; put,
 * get, zget and the -local forms need that. A failing command prints TIP and ERROR lines, yet the
 * exit code stays 0 unless -autoexitonfailure is given.
 */
package oracle.cloud.paas.client.cli.command.common.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;

import oracle.cloud.paas.client.cli.CliTestSupport;
import oracle.cloud.paas.client.cli.Main;

/**
 * The jobs of fs-shell against the stand-in, whose "/" is customer/scratch of dom/inst, holding
 * a.txt, b.txt, d1/c.txt and d2. The jobs that use the local folder run the program in a new JVM
 * in a folder of their own, as a user does there.
 */
public class FsShellTest extends CliTestSupport {

	private File scratch;
	private File local;

	@Before
	public void files() throws Exception {
		startService();
		scratch = new File(serviceFolder, "dom/inst/customer/scratch");
		new File(scratch, "d1").mkdirs();
		new File(scratch, "d2").mkdirs();
		write(new File(scratch, "a.txt"), "alpha");
		write(new File(scratch, "b.txt"), "beta");
		write(new File(scratch, "d1/c.txt"), "gamma");
		local = tmp.newFolder("local");
	}

	private int fs(String commands) {
		// The exit on input ends the shell should the -command script leave it running; the
		// returned code is what the tests compare with 0.
		return runWithInput("exit\n", service("fs-shell", "-serviceinstance", "inst", "-command", commands));
	}

	/**
	 * Runs fs-shell in a new JVM in the local folder; keeps its output in out.
	 */
	private int fsInLocalFolder(String commands) throws Exception {
		// Starts the java of the running JRE with this test's class path and user.home, because
		// only a new process can be given a working folder other than the test's.
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), Main.class.getName()));
		Collections.addAll(command, service("fs-shell", "-serviceinstance", "inst", "-command", commands));
		// Merging stderr into stdout puts the ERROR lines into out as well, and leaves a single
		// stream to drain.
		Process p = new ProcessBuilder(command).directory(local).redirectErrorStream(true).start();
		// Writing exit and then closing the stream ends the shell even when the script does not,
		// so the child never waits for more input.
		p.getOutputStream().write("exit\n".getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		// All output is read before waitFor; waiting first could hang if the child blocked on a
		// full output pipe.
		out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor();
	}

	private static void write(File f, String content) throws Exception {
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@Test(timeout = 30000)
	public void plainCommandsDoTheirWork() throws Exception {
		assertEquals(0, fs("pwd;cd d1;pwd;cd;pwd;ls;ls d1 b.txt;mkdir n1;touch new.txt;cat a.txt d1/c.txt;"
				+ "echo hello \"big world\";who;exit"));
		// cd with no folder goes back to /, as the third pwd shows.
		assertTrue(out.startsWith("/\n/d1\n/\nListing 4 file(s) under /\n"));
		// ls of / counts four entries (a.txt, b.txt, d1 and d2, a folder marked d), while ls of a
		// file describes it instead of listing it.
		assertTrue(out.matches("(?s).*Name +a\\.txt\n.*Name +d2\nDir +d\n.*Listing 1 file\\(s\\) under /d1\n.*Name +c\\.txt\n"
				+ ".*Describing /b\\.txt\n.*"));
		assertTrue(new File(scratch, "n1").isDirectory());
		assertEquals("", read(new File(scratch, "new.txt")));
		// echo joins its words with single spaces and ends with one more space, and the quotes
		// keep big world as one word; who prints USER.
		assertTrue(out.endsWith("alpha\ngamma\nhello big world \n" + USER + "\n"));
		// With nothing on input, the shell stops at end of input after the script, leaving pwd's
		// output followed by a bare prompt with no newline.
		assertEquals("the end of input ends the shell", 0, runWithInput("", service("fs-shell", "-serviceinstance", "inst", "-command", "pwd")));
		assertEquals("/\n/>", out);
	}

	@Test
	public void rmDeletesFilesAndAFolderWithForce() {
		// rm d1 fails because the folder is not empty, yet the script goes on to the forced rm and
		// the exit code stays 0.
		assertEquals(0, fs("rm a.txt;rm d1;rm -force d1;exit"));
		assertTrue(out.contains("TIP: The option -force might help.\nERROR: The folder /d1 is not empty.\n"));
		assertFalse(new File(scratch, "a.txt").exists());
		assertFalse(new File(scratch, "d1").exists());
	}

	@Test
	public void cpCopiesFilesAndFoldersWithRecursive() throws Exception {
		// cp into an existing folder puts the file inside it, cp to a new name creates that file,
		// and copying a folder needs -recursive.
		assertEquals(0, fs("cp a.txt d2;cp b.txt copy.txt;cp d1 d3;cp -recursive d1 d3;exit"));
		assertTrue(out.contains("TIP: The option -recursive might help.\nERROR: The path /d1 is a folder.\n"));
		assertEquals("alpha", read(new File(scratch, "d2/a.txt")));
		assertEquals("beta", read(new File(scratch, "copy.txt")));
		assertEquals("gamma", read(new File(scratch, "d3/c.txt")));
		// cp leaves its sources in place.
		assertTrue(new File(scratch, "a.txt").isFile() && new File(scratch, "d1/c.txt").isFile());
	}

	@Test
	public void mvMovesAndReplacesWithForce() throws Exception {
		// The first mv b.txt is refused because d2/a.txt now exists, so b.txt is still there for
		// the forced mv that replaces it.
		assertEquals(0, fs("mv a.txt d2;mv b.txt d2/a.txt;mv -force b.txt d2/a.txt;mv d1 d4;exit"));
		assertTrue(out.contains("TIP: The option -force might help.\nERROR: The path /d2/a.txt already exists.\n"));
		assertEquals("beta", read(new File(scratch, "d2/a.txt")));
		assertEquals("gamma", read(new File(scratch, "d4/c.txt")));
		assertFalse(new File(scratch, "a.txt").exists() || new File(scratch, "b.txt").exists() || new File(scratch, "d1").exists());
	}

	@Test
	public void histListsTypedCommandsAndRunsOneByItsId() {
		// Without -command the shell reads commands from input and prints the current folder as a
		// prompt before each one.
		assertEquals(0, runWithInput("pwd\ncd d1\nhist\nhist 1\nexit\n", service("fs-shell", "-serviceinstance", "inst")));
		assertTrue(out.contains("/>/\n/>/d1>---"));
		// hist numbers the typed commands from 1 in the order they were entered.
		assertTrue(out.contains("id   command\n---  --------------------\n1    pwd\n2    cd d1\n"));
		// hist 1 reruns pwd while the shell is in /d1, so it prints /d1 and not /.
		assertTrue(out.endsWith("/d1>/d1\n/d1>"));
	}

	@Test
	public void exitEndsTheShell() {
		// The pwd after exit is never run.
		assertEquals(0, runWithInput("exit\npwd\n", service("fs-shell", "-serviceinstance", "inst")));
		assertTrue(out.endsWith("\"/customer/scratch/\"\n/>"));
	}

	@Test
	public void usageWritesTheShellsCommands() throws Exception {
		// usage writes usage.html into the given folder; the check is that zget appears among the
		// listed commands.
		assertEquals(0, fs("usage -output " + local + ";exit"));
		assertTrue(read(new File(local, "usage.html")).contains("zget"));
	}

	@Test
	public void autoExitOnFailureEndsTheShellWithAFailure() {
		// -autoexitonfailure stops at the failing cat, so echo never runs and the exit code is not
		// 0.
		assertNotEquals(0, runWithInput("exit\n",
				service("fs-shell", "-serviceinstance", "inst", "-autoexitonfailure", "-command", "cat none.txt;echo after;exit")));
		assertTrue(out.contains("ERROR: The file /none.txt not found.\n"));
		assertFalse(out.contains("after"));
	}

	@Test
	public void cdIntoAMissingFolderTellsSo() {
		assertEquals(0, fs("cd nowhere;pwd;exit"));
		// A failed cd leaves the current folder at /.
		assertEquals("ERROR: The folder /nowhere not found.\n/\n", out);
	}

	@Test
	public void specialCharactersAreRefusedUnlessSwitchedOff() {
		// With validation on, the whole -command script is refused at a&b and none of it runs; the
		// shell still opens, so pwd from input prints /.
		assertEquals(0, runWithInput("pwd\nexit\n", service("fs-shell", "-serviceinstance", "inst", "-command", "touch a&b;exit")));
		assertTrue(out.startsWith("TIP: You can consider switching off the option 'validatespecialchars' before entering the shell.\n"
				+ "ERROR: Invalid char '&' at \"a&b\"\n/>/\n"));
		assertFalse(new File(scratch, "a&b").exists());
		// With -validatespecialchars false, the same touch creates a file named a&b.
		assertEquals(0, runWithInput("exit\n",
				service("fs-shell", "-serviceinstance", "inst", "-validatespecialchars", "false", "-command", "touch a&b;exit")));
		assertTrue(new File(scratch, "a&b").isFile());
	}

	@Test
	public void putUploadsLocalFilesIntoTheCurrentFolder() throws Exception {
		new File(local, "sub").mkdir();
		write(new File(local, "l.txt"), "local one");
		write(new File(local, "sub/m.txt"), "local two");
		// put drops the local subfolder, so sub/m.txt arrives as m.txt in the current folder d2.
		assertEquals(0, fsInLocalFolder("cd d2;put l.txt sub/m.txt;exit"));
		assertEquals("local one", read(new File(scratch, "d2/l.txt")));
		assertEquals("local two", read(new File(scratch, "d2/m.txt")));
	}

	@Test
	public void getDownloadsIntoTheLocalFolder() throws Exception {
		// get drops remote folders as well, so d1/c.txt lands as c.txt in the local folder.
		assertEquals(0, fsInLocalFolder("get a.txt d1/c.txt;exit"));
		assertEquals("alpha", read(new File(local, "a.txt")));
		assertEquals("gamma", read(new File(local, "c.txt")));
	}

	@Test
	public void getKeepsAnExistingLocalFileWithoutForce() throws Exception {
		write(new File(local, "a.txt"), "old");
		// Without -force the existing local file is kept, and the exit code is still 0.
		assertEquals(0, fsInLocalFolder("get a.txt;exit"));
		assertTrue(out.contains("ERROR: Local file a.txt exists, Please force the operation to overwrite.\n"));
		assertEquals("old", read(new File(local, "a.txt")));
		assertEquals(0, fsInLocalFolder("get -force a.txt;exit"));
		assertEquals("alpha", read(new File(local, "a.txt")));
	}

	@Test
	public void zgetDownloadsFoldersAsZips() throws Exception {
		// zget with no folder zips / into remote.zip, and zget d1 names its zip remote_d1.zip.
		assertEquals(0, fsInLocalFolder("zget;zget d1;exit"));
		assertTrue(out.contains("INFO: Downloaded:remote.zip\nINFO: Downloaded:remote_d1.zip\n"));
		// Entry paths are relative to the zipped folder, and folders appear as names ending in /,
		// in this exact order.
		assertEquals(Arrays.asList("a.txt", "b.txt", "d1/", "d1/c.txt", "d2/"), entries(new File(local, "remote.zip")));
		assertEquals(Arrays.asList("c.txt"), entries(new File(local, "remote_d1.zip")));
	}

	private static List<String> entries(File zip) throws Exception {
		List<String> names = new ArrayList<String>();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			// getNextEntry returns null after the last entry, which ends the loop.
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				names.add(e.getName());
			}
		}
		return names;
	}

	@Test
	public void localFormsWorkOnTheLocalFolder() throws Exception {
		write(new File(local, "x.txt"), "ex");
		// The -local forms work on the local folder with their own current folder; cd -local with
		// no folder returns to the local root.
		assertEquals(0, fsInLocalFolder("pwd -local;mkdir -local ld;cd -local ld;touch -local t.txt;pwd -local;cd -local;"
				+ "cat -local x.txt;cp -local x.txt ld;cp -local -recursive ld ld2;mv -local ld2 ld3;rm -local -force ld3;"
				+ "ls -local;exit"));
		assertTrue(out.contains("/\n/ld\nex\nListing 2 file(s) under /\n"));
		assertTrue(out.matches("(?s).*Name +ld\nDir +d\n.*Name +x\\.txt\n.*"));
		assertTrue(new File(local, "ld/t.txt").isFile() && new File(local, "ld/x.txt").isFile());
		// The scratch folder must not gain ld, which shows that mkdir -local never touched the
		// remote side.
		assertFalse(new File(local, "ld2").exists() || new File(local, "ld3").exists() || new File(scratch, "ld").exists());
	}
}
