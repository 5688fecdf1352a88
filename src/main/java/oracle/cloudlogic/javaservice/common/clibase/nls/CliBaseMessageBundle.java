/*
 * Supplies the framework's default English texts for argument checks, unknown commands,
 * confirmations, prompts and help descriptions. NLSUtil consults this bundle last, after every
 * registered one, so an application bundle with the same key takes precedence. Placeholders are
 * filled by position. In the argument messages {0} is the argument name, shown after "-", and {1}
 * is the value given.
 */
package oracle.cloudlogic.javaservice.common.clibase.nls;

import java.util.ListResourceBundle;

/**
 * The framework's own messages.
 */
public class CliBaseMessageBundle extends ListResourceBundle {

	/**
	 * Each entry pairs a key with its text; a text without placeholders, such as
	 * COMMAND_CANCELLED, is returned as written.
	 */
	static final Object[][] CONTENTS = {
			{ "COMMAND_DESCR_USAGE", "Writes the usage of all the commands into the file {0}." },
			{ "COMMAND_DESCR_VERSION", "Prints the name and the version of this tool." },
			{ "INFO_PRINTING_FILE_AT", "Printing {0} at {1}" },
			{ "NLS_ERR_VALIDATION_FAILED", "Validation failed." },
			{ "NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", "The value \"{1}\" is not valid for the argument -{0}. The possible values are: {2}" },
			{ "OPTION_VALUE_REQUIRED", "The argument -{0} is required." },
			{ "OPTION_VALUE_MISSING", "A value must follow the argument -{0}." },
			{ "OPTION_NOT_A_NUMBER", "The value \"{1}\" of the argument -{0} is not a number." },
			{ "OPTION_NOT_A_BOOLEAN", "The value \"{1}\" of the argument -{0} is neither true nor false." },
			{ "OPTION_NOT_A_DATE", "The value \"{1}\" of the argument -{0} is not a date of the format {2}." },
			{ "OPTION_FILE_NOT_FOUND", "The file \"{1}\" of the argument -{0} does not exist." },
			{ "OPTION_FILE_IS_DIRECTORY", "The path \"{1}\" of the argument -{0} is a directory; a file is expected." },
			{ "OPTION_FILE_IS_FILE", "The path \"{1}\" of the argument -{0} is a file; a directory is expected." },
			{ "OPTION_UNKNOWN", "The argument -{0} is not known to the command {1}." },
			{ "COMMAND_UNKNOWN", "The command {0} is not known. Use the command list-commands to see the commands." },
			{ "COMMAND_CONFIRM", "{0} (yes/no)?" },
			{ "COMMAND_CANCELLED", "The command is cancelled." },
			{ "PARAM_DESCR_OUTPUT", "The directory, or the file, where the output is written. The default is the current directory." },
			{ "PARAM_MSG_OUTDIR", "directory" },
			{ "PARAM_DESCR_HELP", "Prints the arguments of this command." },
			{ "PARAM_DESCR_DEBUG", "The flag(true/false) that turns on the debug output." },
			{ "PROMPT_VALUE", "Enter the value for -{0}: " } };

	/**
	 * ListResourceBundle builds its key lookup from this array; the static array itself is
	 * returned.
	 */
	@Override
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
