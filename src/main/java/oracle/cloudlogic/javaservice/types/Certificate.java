/*
 * Serializable pair of certificate bytes and their CertificateDescription, both null until set;
 * getContents and setContents pass the same array, so changes to it show through.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * A trusted certificate: its DER-encoded X.509 bytes and its description.
 */
public class Certificate implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] contents;
	private CertificateDescription description;

	public Certificate() {
	}

	public byte[] getContents() {
		return contents;
	}

	public void setContents(byte[] contents) {
		this.contents = contents;
	}

	public CertificateDescription getDescription() {
		return description;
	}

	public void setDescription(CertificateDescription description) {
		this.description = description;
	}
}
