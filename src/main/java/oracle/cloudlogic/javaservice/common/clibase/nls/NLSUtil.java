package oracle.cloudlogic.javaservice.common.clibase.nls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Localized messages: a key is looked up in the registered bundles, in the order they were added,
 * then in the framework's own bundle, and its {0}-style placeholders are filled.
 */
public class NLSUtil {

	private static final List<ResourceBundle> BUNDLES = new ArrayList<ResourceBundle>();
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)\\}");

	public static synchronized void addBundle(String bundleClassName, ClassLoader loader) {
		// Taken for the default locale at the moment it is added. A bundle that cannot be found
		// throws MissingResourceException here, not at lookup.
		BUNDLES.add(ResourceBundle.getBundle(bundleClassName, Locale.getDefault(), loader));
	}

	/**
	 * The message for the key; a key found in no bundle gives the key itself, so a missing
	 * message never stops a command.
	 */
	public static synchronized String localizeMessage(String key, Object... args) {
		List<ResourceBundle> all = new ArrayList<ResourceBundle>(BUNDLES);
		// The framework's bundle always comes last, so a registered bundle can override any of its
		// keys.
		all.add(ResourceBundle.getBundle(CliBaseMessageBundle.class.getName()));
		for (ResourceBundle b : all) {
			if (b.containsKey(key)) {
				// A null argument array is taken as no arguments, leaving the placeholders as they
				// are.
				return format(b.getString(key), args == null ? new Object[0] : args);
			}
		}
		return key;
	}

	/**
	 * Puts the arguments in place of {0}, {1}, ...; other text, braces included, stays as it is.
	 */
	private static String format(String pattern, Object[] args) {
		Matcher m = PLACEHOLDER.matcher(pattern);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int i = Integer.parseInt(m.group(1));
			// quoteReplacement keeps $ and \ in values literal. A placeholder without an argument
			// stays, so "{2}" remains when only two arguments are given.
			m.appendReplacement(sb, Matcher.quoteReplacement(i < args.length ? String.valueOf(args[i]) : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
