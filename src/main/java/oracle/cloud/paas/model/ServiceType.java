package oracle.cloud.paas.model;

/**
 * The type of a service instance; toString() is the association type string the service reports.
 */
public enum ServiceType {
	/**
	 * toString() is the constant name, so renaming a constant changes the association type string.
	 */
	JAVA,
	DATABASE
}
