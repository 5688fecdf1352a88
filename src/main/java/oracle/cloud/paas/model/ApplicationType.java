package oracle.cloud.paas.model;

/**
 * The archive type of an application, named after the upper-cased file extension.
 */
public enum ApplicationType {
	/**
	 * Each constant name must stay the upper-cased file extension.
	 */
	WAR,
	EAR
}
