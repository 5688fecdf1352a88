package oracle.cloudlogic.javaservice.common.api.exception;

/**
 * A provider property that the service needs was not given.
 */
public class MissingPropertyException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from the message so that callers can read it; null if none was given.
	 */
	private String propertyName;

	public MissingPropertyException(String propertyName, String message) {
		super(message);
		this.propertyName = propertyName;
	}

	public String getPropertyName() {
		return propertyName;
	}
}
