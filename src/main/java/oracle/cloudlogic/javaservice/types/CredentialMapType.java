/*
 * Serializable bean of a map name and its credentials; the list starts empty and setCredentials
 * keeps it non-null, so callers may add to it directly.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A credential map and its credentials.
 */
public class CredentialMapType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private List<CredentialType> credentials = new ArrayList<CredentialType>();

	public CredentialMapType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The live list, never null. */
	public List<CredentialType> getCredentials() {
		return credentials;
	}

	public void setCredentials(List<CredentialType> credentials) {
		// A null argument becomes a new empty list; any other list is stored as given.
		this.credentials = credentials == null ? new ArrayList<CredentialType>() : credentials;
	}
}
