package oracle.cloudlogic.javaservice.common.clibase.nls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized messages: a key is looked up in the registered bundles, in the order they were added,
 * then in the framework's own bundle, and its {0}-style placeholders are filled.
 */
public class NLSUtil {

	private static final List<ResourceBundle> BUNDLES = new ArrayList<ResourceBundle>();

	public static synchronized void addBundle(String bundleClassName, ClassLoader loader) {
		BUNDLES.add(ResourceBundle.getBundle(bundleClassName, Locale.getDefault(), loader));
	}

	/**
	 * The message for the key; a key found in no bundle gives the key itself, so a missing
	 * message never stops a command.
	 */
	public static synchronized String localizeMessage(String key, Object... args) {
		List<ResourceBundle> all = new ArrayList<ResourceBundle>(BUNDLES);
		all.add(ResourceBundle.getBundle(CliBaseMessageBundle.class.getName()));
		for (ResourceBundle b : all) {
			if (b.containsKey(key)) {
				String pattern = b.getString(key).replace("'", "''");
				return new MessageFormat(pattern).format(args == null ? new Object[0] : args);
			}
		}
		return key;
	}
}
