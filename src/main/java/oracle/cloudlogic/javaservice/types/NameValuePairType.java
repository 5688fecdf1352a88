/*
 * Serializable bean of two nullable strings; CommonUtils.setArg finds such pairs by name to
 * replace a command's argument value.
 */
package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;

/**
 * A named string value.
 */
public class NameValuePairType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public NameValuePairType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
