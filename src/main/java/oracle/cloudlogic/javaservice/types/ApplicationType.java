/*
 * Serializable bean holding one application name, which stays null until setName is called.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * An application deployed on the service instance.
 */
public class ApplicationType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public ApplicationType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
