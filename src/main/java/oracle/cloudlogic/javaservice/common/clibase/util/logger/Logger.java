package oracle.cloudlogic.javaservice.common.clibase.util.logger;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

/**
 * The tool's output. The default logger writes to the standard output of the moment; another one
 * writes to a given writer. Messages of a type that is not allowed (DEBUG, until it is added) are
 * dropped. Map text is a block of key/value lines whose keys are padded to one width.
 */
public class Logger {

	public static enum LOG_MESSAGE_TYPES {
		INFO, WARNING, ERROR, TIP, DEBUG
	}

	/**
	 * The default has a null writer, so every write looks up System.out at that moment and follows
	 * a later System.setOut.
	 */
	private static final Logger DEFAULT = new Logger(null, true);

	private PrintWriter writer;
	private boolean autoFlush;
	/**
	 * DEBUG stays out until addAllowed adds it, so printlnDebug and printlnThrowable print nothing
	 * before then.
	 */
	private EnumSet<LOG_MESSAGE_TYPES> allowed = EnumSet.of(LOG_MESSAGE_TYPES.INFO, LOG_MESSAGE_TYPES.WARNING,
			LOG_MESSAGE_TYPES.ERROR, LOG_MESSAGE_TYPES.TIP);
	private String caption = null;
	/**
	 * 0 means the key width comes from the longest key alone.
	 */
	private int tabWidth = 0;
	private List<Object[]> mapText = null;

	public Logger(PrintWriter out, boolean autoFlush) {
		this.writer = out;
		this.autoFlush = autoFlush;
	}

	public static Logger getDEFAULT() {
		return DEFAULT;
	}

	public synchronized void addAllowed(LOG_MESSAGE_TYPES t) {
		allowed.add(t);
	}

	/**
	 * Synchronized so that one message is printed whole before the next begins, from any thread.
	 */
	private synchronized void write(String s) {
		if (writer == null) {
			PrintStream out = System.out;
			out.print(s);
			if (autoFlush) {
				out.flush();
			}
		} else {
			writer.print(s);
			if (autoFlush) {
				writer.flush();
			}
		}
	}

	public void print(String s) {
		write(s);
	}

	public void println() {
		write(System.lineSeparator());
	}

	public synchronized void println(String s) {
		// A set caption prefixes every line, typed or not. Example: caption "[x]" gives "[x] INFO:
		// text".
		write((caption == null ? "" : caption + " ") + s + System.lineSeparator());
	}

	private void println(LOG_MESSAGE_TYPES type, String s) {
		if (allowed.contains(type)) {
			println(type + ": " + s);
		}
	}

	public void printlnInfo(String s) {
		println(LOG_MESSAGE_TYPES.INFO, s);
	}

	public void printlnWarning(String s) {
		println(LOG_MESSAGE_TYPES.WARNING, s);
	}

	public void printlnError(String s) {
		println(LOG_MESSAGE_TYPES.ERROR, s);
	}

	public void printlnTip(String s) {
		println(LOG_MESSAGE_TYPES.TIP, s);
	}

	public void printlnDebug(String s) {
		println(LOG_MESSAGE_TYPES.DEBUG, s);
	}

	/**
	 * The stack trace, printed only when DEBUG is allowed.
	 */
	public void printlnThrowable(Throwable t) {
		if (t != null && allowed.contains(LOG_MESSAGE_TYPES.DEBUG)) {
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			println(LOG_MESSAGE_TYPES.DEBUG, sw.toString());
		}
	}

	public void printlnI18n(String key, Object... args) {
		println(NLSUtil.localizeMessage(key, args));
	}

	public void printlnInfoI18n(String key, Object... args) {
		printlnInfo(NLSUtil.localizeMessage(key, args));
	}

	public void printlnTipI18n(String key, Object... args) {
		printlnTip(NLSUtil.localizeMessage(key, args));
	}

	public void printBinaryAsString(byte[] data) {
		write(new String(data, StandardCharsets.UTF_8));
		println();
	}

	/**
	 * Starts a block of map text; the logger itself is returned so that callers can lock on it.
	 */
	public synchronized Object initMapText() {
		mapText = new ArrayList<Object[]>();
		return this;
	}

	public synchronized void addMapText(String key, Object value) {
		if (mapText == null) {
			initMapText();
		}
		mapText.add(new Object[] { key, value });
	}

	public int endMapText() {
		return endMapText(0);
	}

	/**
	 * Prints the block: the keys padded to the tab width or to the longest key, the values after
	 * them, wrapped at maxWidth when it is positive. Returns the key width used.
	 */
	public synchronized int endMapText(int maxWidth) {
		// mapText is reset first, so the next addMapText starts a new block. Ending with no block
		// started prints nothing and returns tabWidth.
		List<Object[]> block = mapText == null ? new ArrayList<Object[]>() : mapText;
		mapText = null;
		int width = tabWidth;
		for (Object[] kv : block) {
			// Example: keys "a" and "name" with tabWidth 0 give width 4. Values then start at
			// column 6, which is also the indent of wrapped lines.
			width = Math.max(width, String.valueOf(kv[0]).length());
		}
		for (Object[] kv : block) {
			String value = kv[1] == null ? "" : String.valueOf(kv[1]);
			String line = CloudUtil.padChar(width, ' ', String.valueOf(kv[0]), Integer.MAX_VALUE, true) + "  " + value;
			println(maxWidth > 0 ? CloudUtil.convertToHelpText(line, maxWidth, width + 2) : line);
		}
		return width;
	}

	/**
	 * Sets the key width of the following map text to cols, when it is positive; returns the change,
	 * which shiftTab takes back.
	 */
	public synchronized int tab(int cols) {
		if (cols <= 0) {
			return 0;
		}
		// Example: tabWidth 10 and tab(16) return 6, and shiftTab(6) restores 10. A refused cols
		// returns 0, so shiftTab of it changes nothing.
		int diff = cols - tabWidth;
		tabWidth = cols;
		return diff;
	}

	public synchronized void shiftTab(int diff) {
		tabWidth -= diff;
	}

	public synchronized void flush() {
		if (writer == null) {
			System.out.flush();
		} else {
			writer.flush();
		}
	}

	public void commit() {
		flush();
	}

	/**
	 * Only a given writer is closed; System.out never is.
	 */
	public synchronized void close() {
		if (writer != null) {
			writer.close();
		}
	}

	public synchronized void setCaption(String c) {
		caption = c;
	}

	public synchronized void reSetCaption() {
		caption = null;
	}
}
