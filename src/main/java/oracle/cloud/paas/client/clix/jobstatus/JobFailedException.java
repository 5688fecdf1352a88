/*
 * Checked exception that carries only a message string, with no cause.
 */
package oracle.cloud.paas.client.clix.jobstatus;

public class JobFailedException extends Exception {

	public JobFailedException(final String message) {
		super(message);
	}

}
