package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * A password as bytes, marked as encrypted or plain (UTF-8).
 */
public class Password implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] value;
	/**
	 * Boxed, so an unset flag stays null instead of false.
	 */
	private Boolean encrypted;

	public Password() {
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	public void setEncrypted(Boolean encrypted) {
		this.encrypted = encrypted;
	}
}
