package oracle.cloudlogic.javaservice.common.clibase.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for the shells.
 */
public class StringUtils {

	/**
	 * Splits the text on the separator, except inside double quotes. Each part is trimmed, empty
	 * parts are dropped, and a part that is wholly quoted loses its quotes, so
	 * <code>set a=1 "b=x y"</code> split on " " gives set, a=1 and b=x y.
	 */
	public static List<String> parseWithQuote(String s, String sep) {
		List<String> list = new ArrayList<String>();
		if (s == null) {
			return list;
		}
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '"') {
				// The quote is kept in the part; add strips it only when it wraps the whole part,
				// so a="x y" keeps its quotes.
				quoted = !quoted;
			} else if (!quoted && s.startsWith(sep, i)) {
				add(list, current.toString());
				current.setLength(0);
				i += sep.length();
				continue;
			}
			current.append(c);
			i++;
		}
		add(list, current.toString());
		return list;
	}

	private static void add(List<String> list, String part) {
		part = part.trim();
		if (part.length() >= 2 && part.startsWith("\"") && part.endsWith("\"")
				&& part.indexOf('"', 1) == part.length() - 1) {
			part = part.substring(1, part.length() - 1);
		} else if (part.equals("")) {
			return;
		}
		list.add(part);
	}
}
