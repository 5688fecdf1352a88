package oracle.cloud.paas.exception;

/**
 * A failure reported by an application, job or library manager. Unchecked, so that the manager
 * interfaces declare no exceptions.
 */
public class ManagerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message is then the cause's toString(), or null when the cause is null.
	 */
	public ManagerException(Throwable cause) {
		super(cause);
	}
}
