/*
 * Serializable bean for one credential, every field null until its setter runs; the password is
 * held as a Password object, whose bytes may be encrypted or plain.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * One credential of a map: key, user, password and description.
 */
public class CredentialType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String user;
	private Password password;
	private String description;

	public CredentialType() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Password getPassword() {
		return password;
	}

	public void setPassword(Password password) {
		this.password = password;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
