package oracle.cloudlogic.javaservice.common.clibase.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

/**
 * Text, file and class loading helpers of the command-line tools.
 */
public class CloudUtil {

	/**
	 * Wraps the text at the width; every line after the first is indented by the indent.
	 */
	public static String convertToHelpText(String text, int width, int indent) {
		if (text == null) {
			return "";
		}
		String pad = padChar(indent, ' ', "", indent, true);
		// Never less than 10 columns of text, even when the indent leaves less.
		int room = Math.max(width - indent, 10);
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String paragraph : text.split("\n", -1)) {
			// Only the very first line of the whole text takes the full width; every later
			// paragraph is wrapped in the room.
			List<String> lines = wrap(paragraph, first ? Math.max(width, 10) : room);
			if (first && lines.size() > 1) {
				// only the first line takes the full width: the rest is wrapped in the room beside the indent
				String head = lines.get(0);
				lines = wrap(paragraph.substring(paragraph.indexOf(head) + head.length()), room);
				lines.add(0, head);
			}
			if (lines.isEmpty()) {
				lines.add("");
			}
			for (String line : lines) {
				// Every line but the very first starts a new line after the indent.
				if (!first) {
					sb.append("\n").append(pad);
				}
				sb.append(line);
				first = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Breaks one line of text into lines of at most the width, at spaces where it can.
	 */
	public static List<String> wrap(String text, int width) {
		List<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		// A width below 1 counts as 1, so cutting a long word always makes progress.
		width = Math.max(width, 1);
		for (String word : text.split(" ")) {
			// A word longer than the width is cut into pieces of exactly the width. At width 3,
			// "abcdefg" gives abc and def, and g goes on as a word.
			while (word.length() > width) {
				if (line.length() > 0) {
					lines.add(line.toString());
					line.setLength(0);
				}
				lines.add(word.substring(0, width));
				word = word.substring(width);
			}
			// The 1 counts the space before the word.
			if (line.length() > 0 && line.length() + 1 + word.length() > width) {
				lines.add(line.toString());
				line.setLength(0);
			} else if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
		}
		// Empty text gives one empty line, never an empty list.
		if (line.length() > 0 || lines.isEmpty()) {
			lines.add(line.toString());
		}
		return lines;
	}

	/**
	 * Escapes the text for XML and HTML; with encodeBackslash, backslashes too.
	 */
	public static String textEncodetoXML(String s, boolean encodeBackslash) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			case '\\': sb.append(encodeBackslash ? "&#92;" : "\\"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Pads s with c up to len characters, cut at max; left puts s first (left-aligned).
	 */
	public static String padChar(int len, char c, String s, int max, boolean left) {
		StringBuilder pad = new StringBuilder();
		// Nothing is added when s already has len characters or more; max then does the cutting.
		// padChar(5, '.', "ab", 5, true) gives "ab...".
		for (int i = (s == null ? 0 : s.length()); i < len; i++) {
			pad.append(c);
		}
		String r = left ? (s == null ? "" : s) + pad : pad + (s == null ? "" : s);
		// The cut keeps the start of the text, even when right-aligned.
		return r.length() > max ? r.substring(0, max) : r;
	}

	/**
	 * The names of the values of an enum.
	 */
	public static List<String> getEnumValuesAsList(Class<? extends Enum<?>> e) {
		return getEnumValuesAsList(e, null, false);
	}

	/**
	 * The values of an enum, by toString (or by name when useToString is false), without the
	 * excluded ones.
	 */
	public static List<String> getEnumValuesAsList(Class<? extends Enum<?>> e, String[] exclude, boolean useToString) {
		List<String> list = new ArrayList<String>();
		for (Enum<?> v : e.getEnumConstants()) {
			String s = useToString ? v.toString() : v.name();
			// Exclusions are matched against the same form, toString or name, that goes into the
			// list.
			if (exclude == null || !Arrays.asList(exclude).contains(s)) {
				list.add(s);
			}
		}
		return list;
	}

	public static String getCommaSeparatedListOfString(List<String> l) {
		return getSeparatedListOfString(l, "", "", false, ", ");
	}

	public static String getSeparatedListOfString(List<String> l, String prefix, String suffix, boolean quote, String sep) {
		StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
		// A null list gives just the prefix and suffix.
		if (l != null) {
			boolean first = true;
			for (String s : l) {
				if (!first) {
					sb.append(sep);
				}
				sb.append(quote ? "\"" + s + "\"" : s);
				first = false;
			}
		}
		return sb.append(suffix == null ? "" : suffix).toString();
	}

	public static List<String> parseString(String s) throws CliException {
		return parseString(s, ",");
	}

	/**
	 * Splits on the separator; items are trimmed and empty items are kept, but a blank text gives
	 * no item.
	 */
	public static List<String> parseString(String s, String sep) throws CliException {
		return parseString(s, sep, false);
	}

	public static List<String> parseString(String s, String sep, boolean dropEmpty) throws CliException {
		List<String> list = new ArrayList<String>();
		// Null or blank text gives an empty list rather than one empty item.
		if (s == null || s.trim().equals("")) {
			return list;
		}
		// An empty separator would match at every position and never advance, so the comma is used
		// instead.
		if (sep == null || sep.equals("")) {
			sep = ",";
		}
		int from = 0;
		while (true) {
			int i = s.indexOf(sep, from);
			// The text after the last separator is the last item. "a,,b" gives a, "" and b unless
			// dropEmpty is set.
			String item = (i < 0 ? s.substring(from) : s.substring(from, i)).trim();
			if (!dropEmpty || !item.equals("")) {
				list.add(item);
			}
			if (i < 0) {
				break;
			}
			from = i + sep.length();
		}
		return list;
	}

	public static String parseAndRemoveDuplicates(String s, String sep) throws CliException {
		// Keeps the first of each repeated item in order and drops empty ones. With ",", "b, a,
		// b,," gives "b,a", joined by the bare separator.
		return getSeparatedListOfString(new ArrayList<String>(new LinkedHashSet<String>(parseString(s, sep, true))), "", "", false, sep);
	}

	/**
	 * Parses "a=b,c=d" into ordered pairs; the separator defaults to ",".
	 */
	public static OrderedMap<String, String> parseCommandlineProperties(String s, String sep) throws CliException {
		OrderedMap<String, String> map = new OrderedMap<String, String>();
		// One item without "=" fails the whole parse. The split is at the first "=", so "a=b=c"
		// maps a to "b=c". A repeated name replaces its value but keeps its first place.
		for (String item : parseString(s, sep, true)) {
			int i = item.indexOf('=');
			if (i < 0) {
				throw new CliException("The property \"" + item + "\" is not of the form name=value.");
			}
			map.put(item.substring(0, i).trim(), item.substring(i + 1).trim());
		}
		return map;
	}

	public static int getKeyMaxLengthProcessEachCommand(OrderedMap<String, CommandLine> m) {
		// The longest command name, or 0 for an empty map.
		int max = 0;
		for (String name : m.keySet()) {
			max = Math.max(max, name.length());
		}
		return max;
	}

	/**
	 * The text after the last dot of the file name, or null when there is none.
	 */
	public static String getFileExtension(String path) throws CliException {
		String name = new File(path).getName();
		int i = name.lastIndexOf('.');
		// "a.tar.gz" gives "gz"; "name." and "name" give null.
		return i < 0 || i == name.length() - 1 ? null : name.substring(i + 1);
	}

	public static String getFileBaseName(String fileName) throws CliException {
		String name = new File(fileName).getName();
		int i = name.lastIndexOf('.');
		// A leading dot is not taken as an extension, so ".profile" stays whole; "a.tar.gz" gives
		// "a.tar".
		return i <= 0 ? name : name.substring(0, i);
	}

	public static File validateInputFile(String path, String optionName) throws CliException {
		File f = new File(path);
		// A directory is rejected as well as a missing or unreadable file.
		if (!f.isFile() || !f.canRead()) {
			throw new CliException("The file " + path + " given for the argument -" + optionName + " does not exist or cannot be read.");
		}
		return f;
	}

	/**
	 * Makes sure the directory exists, creating it when needed.
	 */
	public static File validateOutputDir(String path) throws CliException {
		File f = new File(path);
		// mkdirs also creates missing parents. It fails when the path exists as a file.
		if (!f.isDirectory() && !f.mkdirs()) {
			throw new CliException("The directory " + path + " cannot be created.");
		}
		return f;
	}

	/**
	 * Makes sure the file can be written: it is not a directory, its folder exists (it is made),
	 * and, unless overwrite is true, it does not exist yet.
	 */
	public static File validateOutputFile(String path, boolean overwrite) throws CliException {
		// Made absolute so that getParent is not null for a bare file name.
		File f = new File(path).getAbsoluteFile();
		if (f.isDirectory()) {
			throw new CliException(path + " is a directory.");
		}
		if (f.exists() && !overwrite) {
			throw new CliException("The file " + path + " already exists.");
		}
		// The folder is created only after both checks pass, so a failing call creates nothing.
		validateOutputDir(f.getParent());
		return f;
	}

	public static void writeToFile(File f, byte[] data) throws IOException {
		OutputStream out = new FileOutputStream(f);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/**
	 * A class loader over the entries of a classpath, separated by the platform path separator,
	 * with the current context class loader as its parent.
	 */
	public static ClassLoader createURLClassLoader(String cp) throws Exception {
		List<URL> urls = new ArrayList<URL>();
		// Empty entries are dropped. toURI resolves relative entries against the working directory
		// and ends an existing directory with a slash, which URLClassLoader needs to read it as a
		// directory.
		for (String entry : parseString(cp, File.pathSeparator, true)) {
			urls.add(new File(entry).toURI().toURL());
		}
		return new URLClassLoader(urls.toArray(new URL[0]), Thread.currentThread().getContextClassLoader());
	}

	public static boolean isCausedBy(Throwable t, Class<? extends Throwable> c) {
		return getCause(t, c) != null;
	}

	/**
	 * The first throwable of the cause chain, t included, that is a c; null when none is.
	 */
	public static <T extends Throwable> T getCause(Throwable t, Class<T> c) {
		while (t != null) {
			if (c.isInstance(t)) {
				return c.cast(t);
			}
			// Stops when a throwable reports itself as its own cause, which would otherwise loop
			// forever.
			if (t.getCause() == t) {
				break;
			}
			t = t.getCause();
		}
		return null;
	}
}
