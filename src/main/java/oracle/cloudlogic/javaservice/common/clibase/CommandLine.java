package oracle.cloudlogic.javaservice.common.clibase;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;

/**
 * A command: its name, aliases, description, arguments and the provider of its executor. A run
 * works on a copy (simpleClone) that holds the values given for that run.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class CommandLine {

	private String commandName;
	private String description = "";
	private List<String> aliases = new ArrayList<String>();
	private CliExecutorProvider<?> cliProvider;
	private OrderedMap<String, CommandLineArg> args = new OrderedMap<String, CommandLineArg>();
	/**
	 * Shortcuts worked out lazily by findArg and dropped by addArg; null means they must be worked
	 * out again.
	 */
	private OrderedMap<String, CommandLineArg> shortCuts = null;
	private CommandLineArg.OptionType extraArgsType = null;
	private List<String> extraArgs = new ArrayList<String>();
	private Properties defaults = null;

	public CommandLine() {
	}

	@XmlAttribute(name = "name")
	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String name) {
		this.commandName = name;
	}

	@XmlElement(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String d) {
		this.description = d == null ? "" : d;
	}

	@XmlElement(name = "alias")
	public List<String> getAliases() {
		return aliases;
	}

	public void addCommandAlias(String alias) {
		aliases.add(alias);
	}

	public CliExecutorProvider<?> getCliProvider() {
		return cliProvider;
	}

	public void setCliProvider(CliExecutorProvider<?> p) {
		this.cliProvider = p;
	}

	/**
	 * Adds the argument; one of the same name replaces it.
	 */
	public void addArg(CommandLineArg a) {
		args.put(a.getOptionName(), a);
		// The new argument may take a name that an earlier shortcut used, or bring its own
		// shortcut, so the cached shortcuts are dropped.
		shortCuts = null;
	}

	/**
	 * Works out the shortcuts over all the arguments: a shortcut that is the name or the shortcut
	 * of an earlier argument is not used.
	 */
	public void updateShortCut() {
		shortCuts = new OrderedMap<String, CommandLineArg>();
		for (CommandLineArg a : args.values()) {
			String s = a.getShortCut();
			// A full option name always wins over a shortcut, and the first argument in order
			// keeps a shared shortcut: with "output" (shortcut "o") and an argument named "o",
			// "-o" means "o".
			if (s != null && !args.containsKey(s) && !shortCuts.containsKey(s)) {
				shortCuts.put(s, a);
			}
		}
	}

	public void addHelp() {
		CommandLineArg help = new CommandLineArg("help", false, new CommandLineArg.BooleanOptionType(),
				NLSUtil.localizeMessage("PARAM_DESCR_HELP"));
		help.setDiagnostic(true);
		addArg(help);
	}

	public void addDebugArgs() {
		CommandLineArg debug = new CommandLineArg("debug", false, new CommandLineArg.BooleanOptionType(),
				NLSUtil.localizeMessage("PARAM_DESCR_DEBUG"));
		debug.setDiagnostic(true);
		addArg(debug);
	}

	public boolean toEnableDebug() {
		return getValueAsBoolean("debug");
	}

	boolean isHelpRequested() {
		return args.containsKey("help") && getValueAsBoolean("help");
	}

	public void setExtraArgsType(CommandLineArg.OptionType t) {
		this.extraArgsType = t;
	}

	CommandLineArg.OptionType getExtraArgsType() {
		return extraArgsType;
	}

	/**
	 * The values given after the arguments, in order; the list can be changed.
	 */
	public List<String> getExtraArgs() {
		return extraArgs;
	}

	@XmlElement(name = "argument")
	public List<CommandLineArg> getArgument() {
		// A fresh list on each call, so changing it leaves the arguments as they are.
		return new ArrayList<CommandLineArg>(args.values());
	}

	public OrderedMap<String, CommandLineArg> getArgs() {
		return args;
	}

	/**
	 * The argument that an option name given on the line means: by its name, then by its
	 * shortcut, then by a replacement name; null when none.
	 */
	CommandLineArg findArg(String option) {
		CommandLineArg a = args.get(option);
		if (a != null) {
			return a;
		}
		if (shortCuts == null) {
			updateShortCut();
		}
		// Not null here: updateShortCut has just filled it when it was missing.
		a = shortCuts.get(option);
		if (a != null) {
			return a;
		}
		// Replacement names come last, so any name or shortcut that matches wins over them.
		for (CommandLineArg r : args.values()) {
			if (r.getReplacementOptionNames().contains(option)) {
				return r;
			}
		}
		return null;
	}

	void setDefaults(Properties defaults) {
		this.defaults = defaults;
	}

	/**
	 * The value of the option: the one given for this run, else the default property of that name,
	 * else the argument's default; null for an option the command does not have.
	 */
	public String getArgValue(String option) {
		CommandLineArg a = args.get(option);
		if (a == null) {
			return null;
		}
		if (a.getOptionValue() != null) {
			return a.getOptionValue();
		}
		// A value given for the run, even "", is returned above and is never replaced by a
		// default.
		if (defaults != null && defaults.getProperty(option) != null) {
			return defaults.getProperty(option);
		}
		return a.getOptionDefaltValue();
	}

	public String getArgValue(String option, String dflt) {
		String v = getArgValue(option);
		return v == null ? dflt : v;
	}

	public boolean getValueAsBoolean(String option) {
		String v = getArgValue(option);
		// Only "true" in any case, with spaces around it, is true; "yes", any other text and null
		// give false.
		return v != null && v.trim().equalsIgnoreCase("true");
	}

	public int getAsPositiveInteger(String option) throws CliException {
		String v = getArgValue(option);
		try {
			// A missing value is parsed as "", so it fails with the same message as text that is
			// not a number; " 12 " gives 12.
			int i = Integer.parseInt(v == null ? "" : v.trim());
			if (i <= 0) {
				// Thrown inside the try so that 0 and negative numbers get the same localized
				// message as text that is not a number.
				throw new NumberFormatException(option + " must be a positive integer");
			}
			return i;
		} catch (NumberFormatException e) {
			throw new CliException(NLSUtil.localizeMessage("OPTION_NOT_A_NUMBER", option, v), e);
		}
	}

	public void setValue(String option, String value) {
		// An option the command does not have is ignored without an error.
		CommandLineArg a = args.get(option);
		if (a != null) {
			a.setOptionValue(value);
		}
	}

	/**
	 * Checks the values of this run: the extra values fit their type, every required argument has
	 * a value (or one of its replacement arguments has), and every value fits its argument.
	 */
	void checkValues() throws CliException {
		// A nameless, optional argument, used only to run the usual value checks on each extra
		// value.
		CommandLineArg extra = new CommandLineArg("", false, extraArgsType, "");
		// Without an extra-values type the extra values are not checked at all, since the
		// throwaway argument would have no type to check them with.
		for (String v : extraArgsType == null ? new ArrayList<String>() : extraArgs) {
			extra.check(this, v);
		}
		for (CommandLineArg a : args.values()) {
			// The value includes the defaults, so a default property or an argument default is
			// enough for a required argument.
			String v = getArgValue(a.getOptionName());
			if (v == null) {
				if (a.isMandatory() && !isReplaced(a)) {
					throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", a.getOptionName()));
				}
				continue;
			}
			a.check(this, v);
		}
	}

	private boolean isReplaced(CommandLineArg a) {
		for (String r : a.getReplacementOptionNames()) {
			if (getArgValue(r) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs this command as it is filled: the defaults of the registered main apply, the values are
	 * checked when validate is true, then the executor is made, validated and executed.
	 */
	public void perform(boolean validate) throws Exception {
		// Defaults already set (run sets them) are kept; a direct call takes them from the
		// registered main, if one is registered.
		if (defaults == null && MainBase.getMain() != null) {
			defaults = MainBase.getMain().getDefaultProperties(this);
		}
		if (validate) {
			checkValues();
		}
		// cliProvider must be set by now. validate always runs before execute, even when validate
		// is false here.
		CliExecutor executor = cliProvider.createExecutor();
		executor.setCommandLine(this);
		executor.validate();
		executor.execute();
	}

	public CommandLine simpleClone() {
		return simpleClone(true);
	}

	/**
	 * A copy with copies of the arguments (without values), so that values set on it leave this
	 * command as it is; without includeHidden, the hidden arguments are left out.
	 */
	public CommandLine simpleClone(boolean includeHidden) {
		// The defaults and the extra values are not copied, so the copy starts with no values of
		// its own.
		CommandLine c = new CommandLine();
		c.commandName = commandName;
		c.description = description;
		c.aliases = new ArrayList<String>(aliases);
		c.cliProvider = cliProvider;
		c.extraArgsType = extraArgsType;
		for (CommandLineArg a : args.values()) {
			if (includeHidden || !a.isHidden()) {
				c.args.put(a.getOptionName(), a.simpleClone());
			}
		}
		// Shortcuts are worked out over the copy's own arguments, so a hidden argument that is
		// left out no longer holds its name or shortcut.
		c.updateShortCut();
		return c;
	}
}
