package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * A JNDI name of a data source, and whether it may be changed.
 */
public class JndiNameType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Primitive, so it defaults to false: a name is changeable unless marked.
	 */
	private boolean readonly;

	public JndiNameType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
}
