package oracle.cloud.paas.model;

/**
 * The archive type of a shared library, named after the upper-cased file extension.
 */
public enum LibraryType {
	/**
	 * Names must stay the upper-cased extensions jar, war and ear.
	 */
	JAR,
	WAR,
	EAR
}
