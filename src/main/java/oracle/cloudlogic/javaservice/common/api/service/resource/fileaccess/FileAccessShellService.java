package oracle.cloudlogic.javaservice.common.api.service.resource.fileaccess;

import java.io.InputStream;
import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.types.PathType;

/**
 * A file system with a current folder, as used by the file shell. Paths are absolute ("/a/b")
 * or relative to the current folder; "" means the current folder. A missing path gives
 * UnknownResourceException.
 */
public interface FileAccessShellService extends Service {

	/** Characters that the shell refuses in any argument (piping, redirection, wildcards). */
	char[] not_allowed_chars = { '|', '<', '>', '&', '*', '?', '$', '`' };

	/** The current folder, "/" or "/a/b". */
	String pwd() throws ServiceException;

	/** Goes back to the previous current folder, or to "/" if there is none. */
	void cd() throws ServiceException;

	/** Makes the existing folder dir the current one. */
	void cd(String dir) throws ServiceException;

	/** The entries of the current folder. */
	List<PathType> list() throws ServiceException;

	/** The entries of the folder path; for a file, a list holding only that file. */
	List<PathType> list(String path) throws ServiceException;

	/** A FilePathType or a FolderPathType for the path. */
	PathType describe(String path) throws ServiceException;

	/**
	 * The content of the file, a relative path being taken from the current folder.
	 */
	InputStream read(String file) throws ServiceException;

	/** A zip of the folder tree, or of the single file. */
	InputStream readAsZip(String path) throws ServiceException;

	/**
	 * Writes the stream to the file and closes it; DuplicateResourceException when the file
	 * exists and overwrite is false.
	 */
	void write(String file, InputStream content, boolean overwrite) throws ServiceException;

	/**
	 * Makes the folder dir; dir, like every path here, may be absolute or relative to the current
	 * folder.
	 */
	void mkdir(String dir) throws ServiceException;

	/** Deletes a file or an empty folder; force deletes a non-empty folder with its content. */
	void delete(String path, boolean force) throws ServiceException;

	/** Copies a file; recursive is needed to copy a folder. */
	void copy(String src, String dest, boolean recursive) throws ServiceException;

	/** Moves or renames; force replaces an existing destination. */
	void rename(String src, String dest, boolean force) throws ServiceException;
}
