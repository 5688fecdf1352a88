package oracle.cloudlogic.javaservice.common.clibase;

import java.io.Console;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

/**
 * One argument of a command: "-name value", or "-name" alone for a boolean. The option type checks
 * the value. A value given for one run is kept in the copy of the argument that the run's command
 * line holds.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class CommandLineArg {

	public static enum CardinalityEnum {
		one, many
	}

	/**
	 * The kind of value an argument takes, and how it is checked.
	 */
	public static abstract class OptionType {
		/**
		 * Every type takes a single value unless a subclass sets many.
		 */
		protected CardinalityEnum cardinality = CardinalityEnum.one;
		protected String separator = null;

		/**
		 * The single values of a value: the value itself, or its parts when the argument takes
		 * many.
		 */
		List<String> values(String value) throws CliException {
			List<String> list = new ArrayList<String>();
			if (cardinality == CardinalityEnum.many) {
				// With no separator set, "a,b" gives two values, and each is checked on its own.
				list.addAll(CloudUtil.parseString(value, separator == null ? "," : separator, true));
			} else {
				// The check sees the trimmed value (" 5 " is checked as "5"), but the value kept
				// for the argument is not trimmed.
				list.add(value.trim());
			}
			return list;
		}

		/**
		 * Throws when a single value does not fit this type.
		 */
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
		}

		boolean isBoolean() {
			return false;
		}

		String getHint() {
			return "value";
		}
	}

	public static class StringOptionType extends OptionType {
		public StringOptionType(CardinalityEnum cardinality, String separator, String format) {
			this.cardinality = cardinality;
			this.separator = separator;
		}
	}

	public static class NumberOptionType extends OptionType {
		@Override
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
			try {
				// Whole numbers in the range of long only: "12" passes, while "1.5" and numbers
				// past the range fail.
				Long.parseLong(value);
			} catch (NumberFormatException e) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_NOT_A_NUMBER", arg.getOptionName(), value));
			}
		}

		@Override
		String getHint() {
			return "number";
		}
	}

	public static class BooleanOptionType extends OptionType {
		@Override
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
			// Only true or false, in any case; "yes" fails.
			if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_NOT_A_BOOLEAN", arg.getOptionName(), value));
			}
		}

		@Override
		boolean isBoolean() {
			return true;
		}

		@Override
		String getHint() {
			return "true|false";
		}
	}

	/**
	 * name=value pairs separated by ",".
	 */
	public static class PropertiesOptionType extends OptionType {
		@Override
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
			// Only whether the text parses counts; the parsed properties are dropped.
			CloudUtil.parseCommandlineProperties(value, null);
		}

		@Override
		String getHint() {
			return "name=value,...";
		}
	}

	/**
	 * A date, in the format that the command's "datetimeformat" argument gives, when it has one.
	 */
	public static class DateOptionType extends OptionType {
		@Override
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
			// The format is taken from the same run, through its values and defaults; with no
			// format, any value passes.
			String format = command.getArgValue("datetimeformat");
			if (format == null) {
				return;
			}
			try {
				SimpleDateFormat f = new SimpleDateFormat(format);
				// Not lenient, so a month of 13 fails instead of rolling over into the next year.
				f.setLenient(false);
				f.parse(value);
			} catch (ParseException e) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_NOT_A_DATE", arg.getOptionName(), value, format));
			} catch (IllegalArgumentException e) {
				throw new CliException(e.getMessage(), e);
			}
		}

		@Override
		String getHint() {
			return "date";
		}
	}

	/**
	 * A path, of a directory when directories are allowed, of a file when files are. A path that
	 * does not exist yet is taken only where a directory may be named (an output to be made).
	 */
	public static class FileOptionType extends OptionType {
		private boolean directoryAllowed;
		private boolean fileAllowed;

		public FileOptionType(CardinalityEnum cardinality, String separator, String format, boolean directoryAllowed,
				boolean fileAllowed) {
			this.cardinality = cardinality;
			this.separator = separator;
			this.directoryAllowed = directoryAllowed;
			this.fileAllowed = fileAllowed;
		}

		@Override
		void check(CommandLineArg arg, CommandLine command, String value) throws CliException {
			File f = new File(value);
			// A missing path passes only where directories are allowed; a type for files only
			// needs the path to exist.
			if (!f.exists()) {
				if (!directoryAllowed) {
					throw new CliException(NLSUtil.localizeMessage("OPTION_FILE_NOT_FOUND", arg.getOptionName(), value));
				}
			} else if (f.isDirectory() && !directoryAllowed) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_FILE_IS_DIRECTORY", arg.getOptionName(), value));
			} else if (f.isFile() && !fileAllowed) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_FILE_IS_FILE", arg.getOptionName(), value));
			}
		}

		@Override
		String getHint() {
			return "path";
		}
	}

	/**
	 * A secret: asked for without echo when it is required and not given.
	 */
	public static class PasswordType extends OptionType {
		@Override
		String getHint() {
			return "password";
		}
	}

	private String optionName;
	private boolean mandatory;
	private OptionType optionType;
	private String description;
	private String message = null;
	private String shortCut = null;
	private String defaultValue = null;
	private boolean nullStringAllowed = false;
	private List<String> possibleEnumValues = null;
	private boolean hidden = false;
	private boolean advancedOption = false;
	private boolean diagnostic = false;
	private List<String> replacementOptionNames = new ArrayList<String>();
	private List<CommandLineArg> propertyDescriptions = new ArrayList<CommandLineArg>();
	private String optionValue = null;

	CommandLineArg() {
	}

	public CommandLineArg(String name, boolean mandatory, OptionType type, String description) {
		this.optionName = name;
		this.mandatory = mandatory;
		this.optionType = type;
		this.description = description;
	}

	/**
	 * message names the value in the help, e.g. "directory".
	 */
	public CommandLineArg(String name, boolean mandatory, OptionType type, String description, String message) {
		this(name, mandatory, type, description);
		this.message = message;
	}

	/**
	 * For the description of a property, known by the argument's name, with its default value.
	 */
	public CommandLineArg(String name, boolean mandatory, OptionType type, String description, String propertyName,
			String defaultValue) {
		this(name, mandatory, type, description);
		this.defaultValue = defaultValue;
	}

	@XmlAttribute(name = "name")
	public String getOptionName() {
		return optionName;
	}

	@XmlAttribute(name = "mandatory")
	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	@XmlAttribute(name = "shortcut")
	public String getShortCut() {
		return shortCut;
	}

	public void setShortCut(String shortCut) {
		this.shortCut = shortCut;
	}

	@XmlAttribute(name = "default")
	public String getOptionDefaltValue() {
		// A password never has a default, so none shows in the help and none can fill in a
		// required password.
		return optionType instanceof PasswordType ? null : defaultValue;
	}

	public void setOptionDefaltValue(String v) {
		this.defaultValue = v;
	}

	@XmlElement(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNullStringAllowed(boolean b) {
		this.nullStringAllowed = b;
	}

	@XmlElement(name = "value")
	public List<String> getPossibleEnumValues() {
		return possibleEnumValues;
	}

	public void setPossibleEnumValues(List<String> values) {
		this.possibleEnumValues = values;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@XmlAttribute(name = "advanced")
	public boolean isAdvancedOption() {
		return advancedOption;
	}

	public void setAdvancedOption(boolean advancedOption) {
		this.advancedOption = advancedOption;
	}

	boolean isDiagnostic() {
		return diagnostic;
	}

	void setDiagnostic(boolean diagnostic) {
		this.diagnostic = diagnostic;
	}

	OptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionType t) {
		this.optionType = t;
	}

	List<String> getReplacementOptionNames() {
		return replacementOptionNames;
	}

	public void addReplacementOptionName(String name) {
		replacementOptionNames.add(name);
	}

	@XmlElement(name = "property")
	public List<CommandLineArg> getPropertyDescriptions() {
		// Null rather than an empty list, so no property elements are written for an argument that
		// has none.
		return propertyDescriptions.isEmpty() ? null : propertyDescriptions;
	}

	public void addPropertyDescription(CommandLineArg keyDoc) {
		propertyDescriptions.add(keyDoc);
	}

	String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String v) {
		this.optionValue = v;
	}

	/**
	 * A copy with all the settings and no value.
	 */
	public CommandLineArg simpleClone() {
		// The option type and the possible values are shared with this argument; the replacement
		// and property lists are copied, and the value is left out.
		CommandLineArg c = new CommandLineArg(optionName, mandatory, optionType, description);
		c.message = message;
		c.shortCut = shortCut;
		c.defaultValue = defaultValue;
		c.nullStringAllowed = nullStringAllowed;
		c.possibleEnumValues = possibleEnumValues;
		c.hidden = hidden;
		c.advancedOption = advancedOption;
		c.diagnostic = diagnostic;
		c.replacementOptionNames = new ArrayList<String>(replacementOptionNames);
		c.propertyDescriptions = new ArrayList<CommandLineArg>(propertyDescriptions);
		return c;
	}

	/**
	 * Asks the user for the value on the console (without echo for a password) and keeps it.
	 */
	public void prompt() throws IOException {
		String text = NLSUtil.localizeMessage("PROMPT_VALUE", optionName);
		// Null when there is no terminal, e.g. when input is redirected; the value is then read
		// from System.in with echo.
		Console console = System.console();
		if (console != null) {
			if (optionType instanceof PasswordType) {
				char[] p = console.readPassword("%s", text);
				// readPassword gives null at the end of input, which leaves the argument without a
				// value.
				optionValue = p == null ? null : new String(p);
			} else {
				optionValue = console.readLine("%s", text);
			}
			return;
		}
		System.out.print(text);
		System.out.flush();
		StringBuilder sb = new StringBuilder();
		int c;
		// Reads up to the newline, dropping "\r", so "abc\r\n" gives "abc".
		while ((c = System.in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		// End of input before any character gives null (no value), while an empty line gives "".
		optionValue = c < 0 && sb.length() == 0 ? null : sb.toString();
	}

	/**
	 * Checks a value given to this argument: it may be empty only when null strings are allowed,
	 * each single value must fit the option type and, when the possible values are set, be one of
	 * them (in any case).
	 */
	void check(CommandLine command, String value) throws CliException {
		// A value of spaces only counts as empty. A password may always be empty, so an empty
		// answer to its prompt passes.
		if (value.trim().equals("")) {
			if (!nullStringAllowed && !(optionType instanceof PasswordType)) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", optionName));
			}
			return;
		}
		for (String v : optionType.values(value)) {
			optionType.check(this, command, v);
			if (possibleEnumValues != null && !possibleEnumValues.isEmpty()) {
				boolean found = false;
				for (String p : possibleEnumValues) {
					// Matched in any case: "YES" fits a possible value "yes".
					found |= p.equalsIgnoreCase(v);
				}
				if (!found) {
					throw new CliException(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
							optionName, v, CloudUtil.getCommaSeparatedListOfString(possibleEnumValues)));
				}
			}
		}
	}

	/**
	 * The help text of this argument: "-name (-shortcut) &lt;hint&gt;" and its description, with the
	 * possible values, the default and the documented properties.
	 */
	String getHelp(int width) {
		StringBuilder sb = new StringBuilder("-" + optionName);
		if (shortCut != null) {
			sb.append(" (-").append(shortCut).append(")");
		}
		if (!optionType.isBoolean()) {
			// A boolean gets no placeholder, since "-name" alone sets it.
			sb.append(" <").append(message != null ? message : optionType.getHint()).append(">");
		}
		StringBuilder text = new StringBuilder(description == null ? "" : description);
		if (possibleEnumValues != null && !possibleEnumValues.isEmpty()) {
			text.append("\nPossible values: ").append(CloudUtil.getCommaSeparatedListOfString(possibleEnumValues));
		}
		// An empty default is not shown.
		if (getOptionDefaltValue() != null && !getOptionDefaltValue().equals("")) {
			text.append("\nDefault: ").append(getOptionDefaltValue());
		}
		for (CommandLineArg p : propertyDescriptions) {
			text.append("\n  ").append(p.getOptionName()).append(": ").append(p.getDescription());
			if (p.getOptionDefaltValue() != null) {
				text.append(" Default: ").append(p.getOptionDefaltValue());
			}
		}
		// every line of the first paragraph takes the room beside the indent, the others 6 less
		String[] paragraphs = text.toString().split("\n", 2);
		// The first paragraph is wrapped at width - 6 and indented by the replace; e.g. with a
		// width of 100, lines hold 94 characters after the 6-space indent.
		return "  " + sb + "\n      " + CloudUtil.convertToHelpText(paragraphs[0], width - 6, 0).replace("\n", "\n      ")
				+ (paragraphs.length > 1 ? CloudUtil.convertToHelpText("\n" + paragraphs[1], width - 6, 6) : "");
	}
}
