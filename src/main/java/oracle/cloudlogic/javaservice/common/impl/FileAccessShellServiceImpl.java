/*
 * Each operation turns the path as typed into a list of names below the root with resolve, checks
 * and acts on the real path built by toReal, and names the path to the user with toVirtual. The
 * current and previous folders are the only changing state; they are kept as name lists and only
 * the two cd methods change them. Existence and type checks run before each file-system call, and
 * an IOException that still occurs is mapped by translate to the service exceptions. Files read
 * and zip archives are built wholly in memory and handed out as byte-array streams.
 */
package oracle.cloudlogic.javaservice.common.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourcePermissionException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.fileaccess.FileAccessShellService;
import oracle.cloudlogic.javaservice.types.FilePathType;
import oracle.cloudlogic.javaservice.types.FolderPathType;
import oracle.cloudlogic.javaservice.types.PathType;

/**
 * FileAccessShellService on a folder of this machine. That folder is "/": absolute paths are
 * taken under it, relative ones against the current folder, and ".." never leaves it
 * (ResourcePermissionException). Failures carry readable messages, since the file shell prints
 * them as they are.
 */
public class FileAccessShellServiceImpl implements FileAccessShellService {

	/**
	 * Type names passed to the exceptions and put into their messages, e.g. "The folder /a not
	 * found."
	 */
	private static final String FILE = "file";
	private static final String FOLDER = "folder";

	/**
	 * Absolute and normalized once in the constructor; toReal resolves every name list against it.
	 */
	private final Path root;

	/** Current folder, as names below the root. */
	private List<String> current = new ArrayList<String>();

	/** Folder before the last change of the current one, or null. */
	private List<String> previous = null;

	/**
	 * @param rootDir the folder shown as "/"
	 */
	public FileAccessShellServiceImpl(String rootDir) {
		root = Paths.get(rootDir).toAbsolutePath().normalize();
	}

	@Override
	public String pwd() throws ServiceException {
		return toVirtual(current);
	}

	@Override
	public void cd() throws ServiceException {
		// With no earlier change, cd() goes to the root; otherwise it goes back, and the old
		// current folder becomes previous, so repeated calls switch between two folders.
		List<String> target = previous == null ? new ArrayList<String>() : previous;
		checkFolder(target);
		previous = current;
		// A copy, so that current and previous never share one list.
		current = new ArrayList<String>(target);
	}

	@Override
	public void cd(String dir) throws ServiceException {
		List<String> target = resolve(dir);
		// Checked before the fields change, so a failed cd leaves both folders as they were.
		checkFolder(target);
		previous = current;
		current = target;
	}

	@Override
	public List<PathType> list() throws ServiceException {
		return list("");
	}

	@Override
	public List<PathType> list(String path) throws ServiceException {
		List<String> target = resolve(path);
		Path p = toReal(target);
		List<PathType> ret = new ArrayList<PathType>();
		// A folder lists its children by their names only, a file lists itself by its name, and a
		// missing path is not found.
		if (Files.isDirectory(p)) {
			List<Path> children = new ArrayList<Path>();
			try (DirectoryStream<Path> entries = Files.newDirectoryStream(p)) {
				for (Path child : entries) {
					children.add(child);
				}
			} catch (IOException e) {
				throw translate(e, toVirtual(target), "list");
			}
			// Directory order is not fixed, so the entries are sorted by path to give a stable
			// listing.
			Collections.sort(children);
			for (Path child : children) {
				ret.add(describe(child, child.getFileName().toString()));
			}
		} else if (Files.exists(p)) {
			ret.add(describe(p, p.getFileName().toString()));
		} else {
			throw notFound(FILE, target);
		}
		return ret;
	}

	@Override
	public PathType describe(String path) throws ServiceException {
		List<String> target = resolve(path);
		Path p = toReal(target);
		if (!Files.exists(p))
			throw notFound(FILE, target);
		return describe(p, toVirtual(target));
	}

	@Override
	public InputStream read(String file) throws ServiceException {
		List<String> target = resolve(file);
		Path p = checkFile(target);
		try {
			// read whole, so that no file stays open when a caller does not close the stream
			return new ByteArrayInputStream(Files.readAllBytes(p));
		} catch (IOException e) {
			throw translate(e, toVirtual(target), "read");
		}
	}

	@Override
	public InputStream readAsZip(String path) throws ServiceException {
		List<String> target = resolve(path);
		Path p = toReal(target);
		if (!Files.exists(p))
			throw notFound(FILE, target);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// the entries are named from the folder zipped, or from the folder of the file zipped
		Path base = Files.isDirectory(p) ? p : p.getParent();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			List<Path> all;
			try (Stream<Path> walk = Files.walk(p)) {
				// Sorting puts each folder before its contents, since a parent path is a prefix of
				// its children's paths.
				all = walk.sorted().collect(Collectors.toList());
			}
			for (Path f : all) {
				// The base gets no entry of its own. For example, zipping /docs holding a.txt and
				// sub/b.txt gives "a.txt", "sub/" and "sub/b.txt"; zipping /docs/a.txt gives only
				// "a.txt", since its base /docs is not part of the walk.
				if (f.equals(base))
					continue;
				// Backslash separators become "/" for the entry names, and folder entries get a
				// trailing "/".
				String name = base.relativize(f).toString().replace('\\', '/');
				if (Files.isDirectory(f)) {
					zip.putNextEntry(new ZipEntry(name + "/"));
				} else {
					zip.putNextEntry(new ZipEntry(name));
					Files.copy(f, zip);
				}
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw translate(e, toVirtual(target), "zip");
		}
		return new ByteArrayInputStream(bytes.toByteArray());
	}

	@Override
	public void write(String file, InputStream content, boolean overwrite) throws ServiceException {
		// The outer try lets the finally close content on every path, including the checks that
		// throw before any copy.
		try {
			List<String> target = resolve(file);
			Path p = toReal(target);
			if (Files.isDirectory(p))
				throw new ServiceException("The path " + toVirtual(target) + " is a folder.");
			if (Files.exists(p) && !overwrite)
				throw duplicate(FILE, target);
			// The parent must already be a folder; missing folders are not created.
			checkFolder(parent(target));
			try {
				// Replacing is allowed here because an existing file was already refused above
				// unless overwrite is true.
				Files.copy(content, p, StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw translate(e, toVirtual(target), "write");
			}
		} finally {
			try {
				content.close();
			} catch (IOException e) {
				// the content has been used, or the write has failed already
			}
		}
	}

	@Override
	public void mkdir(String dir) throws ServiceException {
		List<String> target = resolve(dir);
		Path p = toReal(target);
		// An existing entry of either kind fails, reported as a folder or a file.
		if (Files.exists(p))
			throw duplicate(Files.isDirectory(p) ? FOLDER : FILE, target);
		checkFolder(parent(target));
		try {
			Files.createDirectory(p);
		} catch (IOException e) {
			throw translate(e, toVirtual(target), "create");
		}
	}

	@Override
	public void delete(String path, boolean force) throws ServiceException {
		List<String> target = resolve(path);
		// An empty name list is the root, as resolved from "/" or from "" while the current folder
		// is the root.
		if (target.isEmpty())
			throw new ResourcePermissionException(FOLDER, "/", "The root folder / cannot be deleted.");
		Path p = toReal(target);
		if (!Files.exists(p))
			throw notFound(FILE, target);
		// A file or an empty folder is deleted at once; a non-empty folder needs force, and then
		// its whole tree is removed.
		if (Files.isDirectory(p) && !force && !isEmptyFolder(p, target))
			throw new ServiceException("The folder " + toVirtual(target) + " is not empty.");
		deleteTree(p, target);
	}

	@Override
	public void copy(String src, String dest, boolean recursive) throws ServiceException {
		List<String> from = resolve(src);
		Path s = toReal(from);
		if (!Files.exists(s))
			throw notFound(FILE, from);
		// For example, copying /a/f.txt to the existing folder /dir targets /dir/f.txt.
		List<String> to = intoFolder(from, resolve(dest));
		Path d = toReal(to);
		boolean folder = Files.isDirectory(s);
		if (folder && !recursive)
			throw new ServiceException("The path " + toVirtual(from) + " is a folder.");
		// A folder never lands on an existing entry, and nothing lands on an existing folder; a
		// file onto an existing file replaces it below.
		if (Files.isDirectory(d) || (folder && Files.exists(d)))
			throw duplicate(Files.isDirectory(d) ? FOLDER : FILE, to);
		checkFolder(parent(to));
		try {
			if (folder) {
				List<Path> all;
				try (Stream<Path> walk = Files.walk(s)) {
					all = walk.sorted().collect(Collectors.toList());
				}
				for (Path f : all) {
					// Files.copy of a folder creates an empty folder, and the sorted order creates
					// each folder before the entries inside it are copied.
					Files.copy(f, d.resolve(s.relativize(f).toString()), StandardCopyOption.COPY_ATTRIBUTES);
				}
			} else {
				Files.copy(s, d, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			}
		} catch (IOException e) {
			throw translate(e, toVirtual(to), "copy");
		}
	}

	@Override
	public void rename(String src, String dest, boolean force) throws ServiceException {
		List<String> from = resolve(src);
		if (from.isEmpty())
			throw new ResourcePermissionException(FOLDER, "/", "The root folder / cannot be moved.");
		Path s = toReal(from);
		if (!Files.exists(s))
			throw notFound(FILE, from);
		List<String> to = intoFolder(from, resolve(dest));
		Path d = toReal(to);
		// Files.move is called without options and fails on an existing target, so with force the
		// target tree is deleted first.
		if (Files.exists(d)) {
			// a plain ServiceException, so that the shell tells of -force
			if (!force)
				throw new ServiceException("The path " + toVirtual(to) + " already exists.");
			deleteTree(d, to);
		}
		checkFolder(parent(to));
		try {
			Files.move(s, d);
		} catch (IOException e) {
			throw translate(e, toVirtual(to), "move");
		}
	}

	/**
	 * Turns a path as typed into names below the root: "" or null is the current folder.
	 */
	private List<String> resolve(String path) throws ServiceException {
		// Returns a copy, so that callers can change the list without moving the current folder.
		if (path == null || path.isEmpty())
			return new ArrayList<String>(current);
		// For example, with current ["a","b"], "../c/./d" gives ["a","c","d"] and "/x//y" gives
		// ["x","y"]; empty names from repeated slashes are skipped.
		List<String> ret = path.startsWith("/") ? new ArrayList<String>() : new ArrayList<String>(current);
		for (String name : path.split("/")) {
			if (name.isEmpty() || name.equals("."))
				continue;
			if (name.equals("..")) {
				// ".." at the root would leave the root folder, so it is refused instead of
				// ignored.
				if (ret.isEmpty())
					throw new ResourcePermissionException(FILE, path, "The path " + path + " is outside the root folder /.");
				ret.remove(ret.size() - 1);
			} else {
				ret.add(name);
			}
		}
		return ret;
	}

	private Path toReal(List<String> names) {
		Path p = root;
		for (String name : names) {
			p = p.resolve(name);
		}
		return p;
	}

	/**
	 * For example, ["a","b"] gives "/a/b" and the empty list gives "/".
	 */
	private static String toVirtual(List<String> names) {
		return "/" + String.join("/", names);
	}

	private static List<String> parent(List<String> names) {
		// Math.max keeps the root's parent the root itself instead of failing on an empty list.
		return new ArrayList<String>(names.subList(0, Math.max(0, names.size() - 1)));
	}

	/**
	 * For copy and move: an existing folder as destination receives the source under its own name.
	 */
	private List<String> intoFolder(List<String> from, List<String> to) {
		// The test on to.equals(from) keeps a folder renamed or copied onto itself from being
		// placed inside itself.
		if (!from.isEmpty() && !to.equals(from) && Files.isDirectory(toReal(to))) {
			List<String> ret = new ArrayList<String>(to);
			ret.add(from.get(from.size() - 1));
			return ret;
		}
		return to;
	}

	private void checkFolder(List<String> names) throws ServiceException {
		Path p = toReal(names);
		if (!Files.exists(p))
			throw notFound(FOLDER, names);
		if (!Files.isDirectory(p))
			throw new ServiceException("The path " + toVirtual(names) + " is not a folder.");
	}

	private Path checkFile(List<String> names) throws ServiceException {
		Path p = toReal(names);
		if (!Files.exists(p))
			throw notFound(FILE, names);
		if (Files.isDirectory(p))
			throw new ServiceException("The path " + toVirtual(names) + " is a folder.");
		return p;
	}

	private boolean isEmptyFolder(Path p, List<String> names) throws ServiceException {
		try (DirectoryStream<Path> entries = Files.newDirectoryStream(p)) {
			// Only the first entry is asked for, so a large folder is not read in full.
			return !entries.iterator().hasNext();
		} catch (IOException e) {
			throw translate(e, toVirtual(names), "list");
		}
	}

	private void deleteTree(Path p, List<String> names) throws ServiceException {
		try {
			List<Path> all;
			try (Stream<Path> walk = Files.walk(p)) {
				// Reverse order visits children before their folder, so each folder is already
				// empty when Files.delete reaches it.
				all = walk.sorted(Collections.reverseOrder()).collect(Collectors.toList());
			}
			for (Path f : all) {
				Files.delete(f);
			}
		} catch (IOException e) {
			throw translate(e, toVirtual(names), "delete");
		}
	}

	private PathType describe(Path p, String shownPath) throws ServiceException {
		if (Files.isDirectory(p)) {
			FolderPathType folder = new FolderPathType();
			folder.setPath(shownPath);
			return folder;
		}
		FilePathType file = new FilePathType();
		file.setPath(shownPath);
		// The type is guessed from the file name alone and may be null for an unknown extension.
		file.setMimeType(URLConnection.guessContentTypeFromName(p.getFileName().toString()));
		try {
			file.setModifiedOn(new Date(Files.getLastModifiedTime(p).toMillis()));
			// The size in bytes, as FilePathType keeps it.
			file.setInteger(Files.size(p));
		} catch (IOException e) {
			throw translate(e, shownPath, "describe");
		}
		return file;
	}

	private static UnknownResourceException notFound(String type, List<String> names) {
		String path = toVirtual(names);
		return new UnknownResourceException(type, path, "The " + type + " " + path + " not found.");
	}

	private static DuplicateResourceException duplicate(String type, List<String> names) {
		String path = toVirtual(names);
		return new DuplicateResourceException(type, path, "The " + type + " " + path + " already exists.");
	}

	/**
	 * Maps a failure of the local file system to the service exceptions, naming the path as the
	 * user sees it.
	 */
	private static ServiceException translate(IOException e, String path, String action) {
		ServiceException ret;
		// Three known kinds become typed exceptions with a message naming the user's path; any
		// other failure gets a plain ServiceException with the action and the system's message.
		if (e instanceof NoSuchFileException)
			ret = new UnknownResourceException(FILE, path, "The file " + path + " not found.");
		else if (e instanceof FileAlreadyExistsException)
			ret = new DuplicateResourceException(FILE, path, "The file " + path + " already exists.");
		else if (e instanceof AccessDeniedException)
			ret = new ResourcePermissionException(FILE, path, "Permission denied for the file " + path + ".");
		else
			return new ServiceException("Could not " + action + " " + path + ": " + e.getMessage(), e);
		// The original IOException is kept as the cause of the typed exceptions.
		ret.initCause(e);
		return ret;
	}
}
