package oracle.cloudlogic.javaservice.common.api.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Failure reported by a service. Besides its own message it can carry detail messages (for
 * example from the server side), which translateMessagesIntoCause moves into the cause chain.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Detail messages not yet moved into the cause chain. */
	private List<String> messages = new ArrayList<String>();

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Adds a detail message, which translateMessagesIntoCause later turns into a cause.
	 */
	public void addMessage(String message) {
		if (message != null)
			messages.add(message);
	}

	/**
	 * Turns each pending detail message into a ServiceException and appends them, in order, at the
	 * end of the cause chain, so that printing the stack trace shows them. The pending list is then
	 * emptied, so a second call does nothing. When the end of the chain cannot take a cause, the
	 * messages are added as suppressed exceptions instead.
	 */
	public void translateMessagesIntoCause() {
		if (messages == null || messages.isEmpty())
			return;
		Throwable last = this;
		List<Throwable> seen = new ArrayList<Throwable>();
		while (last.getCause() != null && !seen.contains(last.getCause())) {
			seen.add(last);
			last = last.getCause();
		}
		for (String m : messages) {
			ServiceException detail = new ServiceException(m);
			try {
				last.initCause(detail);
				last = detail;
			} catch (IllegalStateException | IllegalArgumentException e) {
				addSuppressed(detail);
			}
		}
		messages.clear();
	}
}
