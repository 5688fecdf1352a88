package oracle.cloudlogic.javaservice.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import oracle.cloudlogic.javaservice.types.CommandType;
import oracle.cloudlogic.javaservice.types.NameValuePairType;

/**
 * Small helpers shared by the commands: streams, command arguments and lists.
 */
public final class CommonUtils {

	private CommonUtils() {
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readInputStream(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The buffer size affects only speed.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closed on every path, even on a read failure, so the caller must not use the stream
			// again.
			in.close();
		}
	}

	/**
	 * Sets the argument of that name on the command, replacing the value of an existing one. A
	 * null value is stored as it is.
	 */
	public static void setArg(CommandType cmd, String name, String value) {
		for (NameValuePairType pair : cmd.getArguments()) {
			// Names match exactly, with case, and a null name matches only a null name. Only the
			// first match is changed.
			if (name == null ? pair.getName() == null : name.equals(pair.getName())) {
				pair.setValue(value);
				return;
			}
		}
		NameValuePairType pair = new NameValuePairType();
		pair.setName(name);
		pair.setValue(value);
		cmd.getArguments().add(pair);
	}

	/**
	 * Returns prefix, the items joined with ",", then suffix; with quote, each item is put in
	 * double quotes. For example (["a","b"], "[", "]", true) gives ["a","b"].
	 */
	public static String getCommaSeparatedListOfString(List<String> list, String prefix, String suffix,
			boolean quote) {
		StringBuilder b = new StringBuilder();
		if (prefix != null)
			b.append(prefix);
		if (list != null) {
			boolean first = true;
			for (String item : list) {
				// No comma before the first item. An empty or null list gives just prefix and
				// suffix, e.g. "[]".
				if (!first)
					b.append(",");
				first = false;
				// Items are not escaped, and a null item appears as null.
				if (quote)
					b.append('"').append(item).append('"');
				else
					b.append(item);
			}
		}
		if (suffix != null)
			b.append(suffix);
		return b.toString();
	}
}
