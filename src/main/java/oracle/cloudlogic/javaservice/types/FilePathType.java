package oracle.cloudlogic.javaservice.types;

import java.util.Date;

/**
 * A file: its path, MIME type (may be null), last modification time and size in bytes
 * (getInteger).
 */
public class FilePathType extends PathType {

	private static final long serialVersionUID = 1L;

	private String mimeType;
	private Date modifiedOn;
	/**
	 * The size in bytes, boxed so an unset size stays null.
	 */
	private Long integer;

	public FilePathType() {
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public Date getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public Long getInteger() {
		return integer;
	}

	public void setInteger(Long integer) {
		this.integer = integer;
	}
}
