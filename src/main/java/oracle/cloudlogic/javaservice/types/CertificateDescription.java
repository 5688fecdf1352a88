/*
 * Serializable bean of three independent fields, all null until set; the getter and setter pass
 * the same Date object, so changing it changes the stored expiry.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;
import java.util.Date;

/**
 * Alias, expiry date and subject DN of a trusted certificate.
 */
public class CertificateDescription implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private Date expiry;
	private String dn;

	public CertificateDescription() {
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Date getExpiry() {
		return expiry;
	}

	public void setExpiry(Date expiry) {
		this.expiry = expiry;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}
}
