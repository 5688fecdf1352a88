/*
 * Checked exception holding just a message, passed straight to Exception.
 */
package oracle.cloud.paas.client.clix.jobstatus;

public class JobPollTimeoutException extends Exception {

	public JobPollTimeoutException(final String message) {
		super(message);
	}
}
