package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * One association of the service instance with another service, such as a database.
 */
public class AssociationType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Plain text; nothing here limits it to a set of values.
	 */
	private String type;
	private String name;

	public AssociationType() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
