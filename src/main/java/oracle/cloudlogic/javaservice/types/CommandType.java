package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One configuration-shell command: its name and its named arguments.
 */
public class CommandType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Starts empty and has no setter; arguments are added through getArguments, as
	 * CommonUtils.setArg does.
	 */
	private List<NameValuePairType> arguments = new ArrayList<NameValuePairType>();

	public CommandType() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The live list, never null. */
	public List<NameValuePairType> getArguments() {
		return arguments;
	}
}
