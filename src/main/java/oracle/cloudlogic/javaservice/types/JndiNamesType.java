package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The JNDI names of one data source.
 */
public class JndiNamesType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty with no setter; entries are added through getJndiname.
	 */
	private List<JndiNameType> jndiname = new ArrayList<JndiNameType>();

	public JndiNamesType() {
	}

	/** The live list, never null. */
	public List<JndiNameType> getJndiname() {
		return jndiname;
	}
}
