package oracle.cloudlogic.javaservice.types;

/**
 * State into which an application is started.
 */
public enum AppStatus {
	/**
	 * Java serializes enum constants by name, so renaming one breaks values already stored or
	 * sent.
	 */
	STATE_ACTIVE,
	STATE_ADMIN
}
