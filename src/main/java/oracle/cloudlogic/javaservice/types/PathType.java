package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * An entry of a file system: a FilePathType or a FolderPathType. In a listing the path is the
 * entry's name; from describe it is the full path.
 */
public abstract class PathType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An entry's name in a listing; a full path like /a/b from describe.
	 */
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
