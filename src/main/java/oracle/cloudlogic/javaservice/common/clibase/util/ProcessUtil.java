package oracle.cloudlogic.javaservice.common.clibase.util;

/**
 * Facts about the running process.
 */
public class ProcessUtil {

	public static String getUSER_HOME() {
		// Read on each call, so a changed system property shows at once.
		return System.getProperty("user.home");
	}
}
