package oracle.cloudlogic.javaservice.common.clibase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliExitCodeException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.executor.ConfirmableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * The start of a command-line tool and of its shells. A command line is read as the usage note
 * says: the command first (with or without "-"), or anywhere as "-command"; each argument as
 * "-name value", a boolean as "-name" alone or followed by true/false, by its name or its shortcut;
 * other values are the command's extra values, checked by its extra-values type when it has one. Missing values come from the
 * default properties, then from the argument's default; a required password that is still missing
 * is asked for.
 */
public abstract class MainBase {

	/** The command run when none is named; null for none. */
	protected String defaultCommand = null;

	/** The width of the help text. */
	public int MAX_COLUMN_LENGTH = 100;

	/**
	 * Set through setTEST_MODE; read only by main.
	 */
	private boolean TEST_MODE = false;

	/**
	 * A single main for the whole JVM; CommandLine.perform also reads its defaults from it.
	 */
	private static MainBase main = null;

	public static void setMain(MainBase m) {
		main = m;
	}

	public static MainBase getMain() {
		return main;
	}

	public abstract OrderedMap<String, CommandLine> getAllCommands();

	public abstract String getUsage(boolean html);

	/**
	 * The default values of the options of the command, by option name; none here.
	 */
	public Properties getDefaultProperties(CommandLine cmd) {
		return null;
	}

	/**
	 * In test mode, main returns the status instead of ending the process.
	 */
	public void setTEST_MODE(boolean b) {
		TEST_MODE = b;
	}

	/**
	 * Runs the registered main on the arguments and ends the process with the command's status.
	 */
	public static void main(String[] args) {
		if (main == null) {
			System.err.println("No main is registered.");
			// main must be registered through setMain before main runs.
			System.exit(1);
		}
		int status = main.doCommand(args);
		// Output is flushed before System.exit ends the process.
		Logger.getDEFAULT().flush();
		if (!main.TEST_MODE) {
			System.exit(status);
		}
	}

	/**
	 * Reads the command line and runs its command. Returns 0 when the command succeeds, the
	 * command's code for a CliExitCodeException, else 1; the failure is printed.
	 */
	public int doCommand(String[] args) {
		try {
			// No arguments at all leads to the default command, or to COMMAND_UNKNOWN.
			CommandLine cmd = parse(args == null ? new String[0] : args);
			if (cmd == null) {
				return 0;
			}
			// Help is handled before any default, prompt or check, so "-help" works even when
			// required arguments are missing.
			if (cmd.isHelpRequested()) {
				Logger.getDEFAULT().println(getHelp(cmd));
				return 0;
			}
			return run(cmd);
		} catch (CliExitCodeException e) {
			printFailure(e);
			return e.getExitCode();
		} catch (Throwable e) {
			printFailure(e);
			return 1;
		} finally {
			Logger.getDEFAULT().flush();
		}
	}

	private int run(CommandLine cmd) throws Exception {
		// Defaults come first, so a password found in the default properties is not asked for.
		cmd.setDefaults(getDefaultProperties(cmd));
		for (CommandLineArg a : cmd.getArgs().values()) {
			// Only required passwords are asked for; an optional one stays without a value.
			if (a.isMandatory() && a.getOptionType() instanceof CommandLineArg.PasswordType
					&& cmd.getArgValue(a.getOptionName()) == null) {
				a.prompt();
			}
		}
		// Runs after the prompts, so prompted values are checked as well.
		cmd.checkValues();
		CliExecutor executor = cmd.getCliProvider().createExecutor();
		executor.setCommandLine(cmd);
		executor.validate();
		if (executor instanceof ConfirmableExecutor
				&& !cmd.getValueAsBoolean(((ConfirmableExecutor) executor).getForceArgumentName())) {
			CommandLineArg answer = new CommandLineArg("confirm", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null), "");
			Logger.getDEFAULT().print(
					NLSUtil.localizeMessage("COMMAND_CONFIRM", ((ConfirmableExecutor) executor).getConfirmMessage()) + " ");
			Logger.getDEFAULT().flush();
			answer.prompt();
			String reply = answer.getOptionValue();
			// Only "y" or "yes", in any case, goes on. End of input or any other answer cancels
			// with status 1, and execute never runs.
			if (reply == null || !(reply.trim().equalsIgnoreCase("yes") || reply.trim().equalsIgnoreCase("y"))) {
				Logger.getDEFAULT().printlnInfo(NLSUtil.localizeMessage("COMMAND_CANCELLED"));
				return 1;
			}
		}
		executor.execute();
		return 0;
	}

	/**
	 * Prints the message of the failure and of each of its causes (each once), and the stack trace
	 * when debug is on.
	 */
	private void printFailure(Throwable e) {
		List<String> seen = new ArrayList<String>();
		// Stops at a throwable that is its own cause. A message that a wrapper repeats from its
		// cause is printed once; a missing message falls back to toString only for the outer
		// throwable.
		for (Throwable t = e; t != null && t.getCause() != t; t = t.getCause()) {
			String m = t.getMessage();
			if (m == null && t == e) {
				m = t.toString();
			}
			if (m != null && !seen.contains(m)) {
				seen.add(m);
				Logger.getDEFAULT().printlnError(m);
			}
		}
		Logger.getDEFAULT().printlnThrowable(e);
	}

	/**
	 * The command that the name or one of its aliases names; null when none does.
	 */
	private CommandLine findCommand(String name) {
		OrderedMap<String, CommandLine> all = getAllCommands();
		// An exact name wins over the aliases; among the aliases, the first command in order wins.
		if (all.containsKey(name)) {
			return all.get(name);
		}
		for (CommandLine c : all.values()) {
			if (c.getAliases().contains(name)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The command line filled with the values given, or null when only the general help was
	 * asked for and printed.
	 */
	CommandLine parse(String[] args) throws CliException {
		int at = -1;
		CommandLine registered = null;
		if (args.length > 0) {
			String first = args[0];
			// The first token may name the command with or without "-". An unknown bare word
			// fails, but an unknown "-x" may be an option, with the command named later.
			registered = findCommand(first.startsWith("-") ? first.substring(1) : first);
			if (registered != null) {
				at = 0;
			} else if (!first.startsWith("-")) {
				throw new CliException(NLSUtil.localizeMessage("COMMAND_UNKNOWN", first));
			}
			for (int i = 1; registered == null && i < args.length; i++) {
				// The first later "-name" that names a command is taken as the command, wherever
				// it stands.
				if (args[i].startsWith("-") && findCommand(args[i].substring(1)) != null) {
					registered = findCommand(args[i].substring(1));
					at = i;
				}
			}
		}
		if (registered == null) {
			// General usage only for "-help" given alone; "-help" with other tokens goes to the
			// default command.
			if (args.length == 1 && args[0].equals("-help")) {
				Logger.getDEFAULT().println(getUsage(false));
				return null;
			}
			if (defaultCommand == null || findCommand(defaultCommand) == null) {
				throw new CliException(NLSUtil.localizeMessage("COMMAND_UNKNOWN", args.length == 0 ? "" : args[0]));
			}
			registered = findCommand(defaultCommand);
		}
		// Values are set on a copy, so the registered command keeps none between runs.
		CommandLine cmd = registered.simpleClone();
		for (int i = 0; i < args.length; i++) {
			// The command's own token is skipped.
			if (i == at) {
				continue;
			}
			String token = args[i];
			CommandLineArg a = token.startsWith("-") && token.length() > 1 ? cmd.findArg(token.substring(1)) : null;
			if (a == null) {
				// "-5" or "-1e3" is a number, not an option, and goes to the extra values, as does
				// "-" alone.
				if (token.startsWith("-") && token.length() > 1 && !isNumber(token)) {
					throw new CliException(NLSUtil.localizeMessage("OPTION_UNKNOWN", token.substring(1), cmd.getCommandName()));
				}
				cmd.getExtraArgs().add(token);
				continue;
			}
			// The command's token is never taken as the value of an option.
			String next = i + 1 < args.length && i + 1 != at ? args[i + 1] : null;
			if (a.getOptionType().isBoolean()) {
				// Only a literal true or false is taken as the value: in "-force yes", force is
				// true and "yes" becomes an extra value.
				if (next != null && (next.equalsIgnoreCase("true") || next.equalsIgnoreCase("false"))) {
					a.setOptionValue(next);
					i++;
				} else {
					a.setOptionValue("true");
				}
				continue;
			}
			// Only a known option counts as the next argument, so in "-name -x" with no option x,
			// "-x" becomes the value of name.
			if (next == null || (next.startsWith("-") && next.length() > 1 && cmd.findArg(next.substring(1)) != null)) {
				throw new CliException(NLSUtil.localizeMessage("OPTION_VALUE_MISSING", a.getOptionName()));
			}
			a.setOptionValue(next);
			i++;
		}
		return cmd;
	}

	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The help of a command: its description, then its arguments, the required ones first, then
	 * the optional, advanced and diagnostic ones; hidden arguments are left out.
	 */
	public String getHelp(CommandLine cmd) {
		// The help width; each argument's text is wrapped 6 characters narrower.
		int width = MAX_COLUMN_LENGTH;
		StringBuilder sb = new StringBuilder();
		sb.append("Command: ").append(cmd.getCommandName());
		if (!cmd.getAliases().isEmpty()) {
			sb.append(" (").append(CloudUtil.getCommaSeparatedListOfString(cmd.getAliases())).append(")");
		}
		sb.append("\n\n").append(CloudUtil.convertToHelpText(cmd.getDescription(), width, 0)).append("\n");
		String[] titles = { "Mandatory arguments:", "Optional arguments:", "Advanced arguments:",
				"Diagnostic/help arguments:" };
		for (int group = 0; group < titles.length; group++) {
			StringBuilder part = new StringBuilder();
			for (CommandLineArg a : cmd.getArgs().values()) {
				// Hidden arguments are never shown, whatever their group.
				if (!a.isHidden() && group(a) == group) {
					part.append("\n").append(a.getHelp(width)).append("\n");
				}
			}
			if (part.length() > 0) {
				sb.append("\n").append(titles[group]).append("\n").append(part);
			}
		}
		if (cmd.getExtraArgsType() != null) {
			sb.append("\nValues may follow the arguments, e.g. paths or ids.\n");
		}
		return sb.toString();
	}

	/**
	 * Diagnostic is tested first, so a required diagnostic argument still goes in the last group.
	 */
	private static int group(CommandLineArg a) {
		if (a.isDiagnostic()) {
			return 3;
		}
		if (a.isMandatory()) {
			return 0;
		}
		return a.isAdvancedOption() ? 2 : 1;
	}

	/**
	 * Each option name of the commands, with the commands that take it.
	 */
	public OrderedMap<String, List<CommandLine>> getOptionsMap() {
		OrderedMap<String, List<CommandLine>> map = new OrderedMap<String, List<CommandLine>>();
		for (CommandLine c : getAllCommands().values()) {
			for (CommandLineArg a : c.getArgs().values()) {
				// Diagnostic arguments such as help and debug are left out of the map.
				if (a.isDiagnostic()) {
					continue;
				}
				if (!map.containsKey(a.getOptionName())) {
					map.put(a.getOptionName(), new ArrayList<CommandLine>());
				}
				map.get(a.getOptionName()).add(c);
			}
		}
		return map;
	}

	/**
	 * Writes an HTML page: the general usage, then each command with its description and arguments.
	 */
	public void writeHelpHtml(String filePath) throws Exception {
		// Written as UTF-8 to match the charset the page declares.
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new File(filePath)),
				StandardCharsets.UTF_8));
		try {
			out.println("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Usage</title></head><body>");
			out.println("<h1>Usage</h1>\n<pre>" + getUsage(true) + "</pre>");
			out.println("<h1>Commands</h1>\n<ul>");
			for (NameValuePair<String, CommandLine> p : getAllCommands().getList()) {
				// Each entry links to the heading with that command's id further down.
				out.println("<li><a href=\"#" + p.getName() + "\">" + p.getName() + "</a></li>");
			}
			out.println("</ul>");
			for (NameValuePair<String, CommandLine> p : getAllCommands().getList()) {
				CommandLine c = p.getValue();
				out.println("<h2 id=\"" + p.getName() + "\">" + p.getName() + "</h2>");
				out.println("<p>" + CloudUtil.textEncodetoXML(c.getDescription(), true).replace("\n", "<br/>") + "</p>");
				out.println("<table border=\"1\"><tr><th>Argument</th><th>Shortcut</th><th>Mandatory</th><th>Description</th></tr>");
				for (CommandLineArg a : c.getArgs().values()) {
					if (a.isHidden()) {
						continue;
					}
					// A width large enough that nothing is wrapped, so lines break only at the
					// help text's own newlines.
					out.println("<tr><td>-" + a.getOptionName() + "</td><td>"
							+ (a.getShortCut() == null ? "" : "-" + a.getShortCut()) + "</td><td>" + a.isMandatory()
							+ "</td><td>" + CloudUtil.textEncodetoXML(a.getHelp(Integer.MAX_VALUE / 2).trim(), true)
									.replace("\n", "<br/>") + "</td></tr>");
				}
				out.println("</table>");
			}
			out.println("</body></html>");
		} finally {
			// Closed even when writing fails.
			out.close();
		}
	}
}
