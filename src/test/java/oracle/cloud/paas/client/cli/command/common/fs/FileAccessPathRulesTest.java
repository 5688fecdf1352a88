package oracle.cloud.paas.client.cli.command.common.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourcePermissionException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.impl.FileAccessShellServiceImpl;
import oracle.cloudlogic.javaservice.types.FilePathType;
import oracle.cloudlogic.javaservice.types.FolderPathType;
import oracle.cloudlogic.javaservice.types.PathType;

/**
 * The rules of FileAccessShellServiceImpl, which serves the fs-shell's local folder and the
 * stand-in's remote one: on a root folder holding a/b/f.txt and g.txt.
 */
public class FileAccessPathRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File root;
	private FileAccessShellServiceImpl fs;

	private interface Call {
		void run() throws Exception;
	}

	@Before
	public void folder() throws Exception {
		root = tmp.newFolder("root");
		fs = new FileAccessShellServiceImpl(root.getPath());
		fs.mkdir("a");
		fs.mkdir("/a/b");
		write("a/b/f.txt", "eff");
		write("g.txt", "gee");
	}

	private void write(String path, String content) throws Exception {
		fs.write(path, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), false);
	}

	/**
	 * Fails unless the call throws exactly the exception class.
	 */
	private static void assertThrows(Class<? extends ServiceException> type, Call call) throws Exception {
		try {
			call.run();
			fail("no " + type.getSimpleName());
		} catch (ServiceException e) {
			assertEquals(e.getMessage(), type, e.getClass());
		}
	}

	@Test
	public void pathsResolveUnderTheRootAndNeverLeaveIt() throws Exception {
		fs.cd("a/./b");
		assertEquals("/a/b", fs.pwd());
		assertEquals("/a/b", fs.describe("").getPath());
		assertEquals("/a", fs.describe("..").getPath());
		assertEquals("/g.txt", fs.describe("//a/../g.txt").getPath());
		write("/h.txt", "aitch");
		assertTrue(new File(root, "h.txt").isFile());
		assertThrows(ResourcePermissionException.class, () -> fs.cd("../../.."));
		assertThrows(ResourcePermissionException.class, () -> fs.describe("/.."));
		assertEquals("/a/b", fs.pwd());
	}

	@Test
	public void cdGoesToExistingFoldersAndBack() throws Exception {
		fs.cd();
		assertEquals("/", fs.pwd());
		fs.cd("a/b");
		fs.cd();
		assertEquals("/", fs.pwd());
		fs.cd();
		assertEquals("/a/b", fs.pwd());
		assertThrows(UnknownResourceException.class, () -> fs.cd("nowhere"));
		assertThrows(ServiceException.class, () -> fs.cd("f.txt"));
		assertEquals("/a/b", fs.pwd());
	}

	@Test
	public void describeAndListTellFilesFromFolders() throws Exception {
		PathType f = fs.describe("a/b/f.txt");
		assertTrue(f instanceof FilePathType);
		assertEquals("/a/b/f.txt", f.getPath());
		assertEquals(Long.valueOf(3), ((FilePathType) f).getInteger());
		assertEquals("text/plain", ((FilePathType) f).getMimeType());
		assertTrue(fs.describe("a") instanceof FolderPathType);
		assertThrows(UnknownResourceException.class, () -> fs.describe("none"));
		List<String> names = new ArrayList<String>();
		for (PathType p : fs.list()) {
			names.add(p.getPath() + (p instanceof FolderPathType ? "/" : ""));
		}
		assertEquals("[a/, g.txt]", names.toString());
		assertEquals(1, fs.list("a/b/f.txt").size());
		assertEquals("f.txt", fs.list("a/b").get(0).getPath());
	}

	@Test
	public void refusalsUseTheExceptionsThatTheShellExpects() throws Exception {
		assertThrows(DuplicateResourceException.class, () -> write("g.txt", "again"));
		assertThrows(DuplicateResourceException.class, () -> fs.mkdir("a"));
		assertThrows(UnknownResourceException.class, () -> write("none/x.txt", "x"));
		assertThrows(UnknownResourceException.class, () -> fs.mkdir("none/x"));
		assertThrows(ServiceException.class, () -> fs.read("a"));
		assertThrows(ResourcePermissionException.class, () -> fs.delete("/", true));
		assertThrows(ServiceException.class, () -> fs.delete("a", false));
		assertThrows(ServiceException.class, () -> fs.copy("a", "c", false));
		assertThrows(ServiceException.class, () -> fs.copy("a", "a/b", true));
		assertThrows(ServiceException.class, () -> fs.rename("g.txt", "a/b/f.txt", false));
		assertEquals("eff", new String(fs.read("a/b/f.txt").readAllBytes(), StandardCharsets.UTF_8));
	}

	@Test
	public void removingTheCurrentFolderMovesUpToOneThatExists() throws Exception {
		fs.cd("a/b");
		fs.rename("/a", "/z", false);
		assertEquals("/", fs.pwd());
		fs.cd("z/b");
		fs.delete("/z/b", true);
		assertEquals("/z", fs.pwd());
	}
}
