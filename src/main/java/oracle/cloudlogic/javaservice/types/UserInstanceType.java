package oracle.cloudlogic.javaservice.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of a service instance.
 */
public class UserInstanceType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty with no setter; associations are added through getAssociation.
	 */
	private List<AssociationType> association = new ArrayList<AssociationType>();

	public UserInstanceType() {
	}

	/** The live list, never null. */
	public List<AssociationType> getAssociation() {
		return association;
	}
}
