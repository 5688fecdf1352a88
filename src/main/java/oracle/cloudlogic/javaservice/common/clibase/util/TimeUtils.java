package oracle.cloudlogic.javaservice.common.clibase.util;

/**
 * Durations as text.
 */
public class TimeUtils {

	public static String millisToLongDHMS(long ms) {
		return millisToLongDHMS(ms, false);
	}

	/**
	 * Gives a duration as "1 day 2 hours 3 minutes 4 seconds", leaving out the zero parts; with
	 * millis true, the milliseconds are given too.
	 */
	public static String millisToLongDHMS(long ms, boolean millis) {
		StringBuilder sb = new StringBuilder();
		long[] units = { 86400000L, 3600000L, 60000L, 1000L, 1L };
		String[] names = { "day", "hour", "minute", "second", "millisecond" };
		// Parts come from the absolute value; the sign is put in front at the end.
		long rest = Math.abs(ms);
		for (int i = 0; i < units.length; i++) {
			// Without millis the rest below a second is dropped, not rounded, so 1999 gives "1
			// second".
			if (i == units.length - 1 && !millis) {
				break;
			}
			long n = rest / units[i];
			rest = rest % units[i];
			if (n > 0) {
				// 90061000 gives "1 day 1 hour 1 minute 1 second".
				sb.append(sb.length() == 0 ? "" : " ").append(n).append(" ").append(names[i]).append(n > 1 ? "s" : "");
			}
		}
		if (sb.length() == 0) {
			// Under a second without millis gives "0 seconds".
			sb.append(millis ? "0 milliseconds" : "0 seconds");
		}
		return (ms < 0 ? "-" : "") + sb.toString();
	}
}
