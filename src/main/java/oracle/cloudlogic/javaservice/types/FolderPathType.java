/*
 * A PathType with no fields of its own; its class alone marks a folder.
 */
package oracle.cloudlogic.javaservice.types;

/**
 * A folder.
 */
public class FolderPathType extends PathType {

	private static final long serialVersionUID = 1L;

	public FolderPathType() {
	}
}
