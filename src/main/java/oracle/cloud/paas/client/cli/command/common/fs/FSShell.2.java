package oracle.cloud.paas.client.cli.command.common.fs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.fileaccess.FileAccessShellService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliExitCodeException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.StringUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.common.impl.FileAccessShellServiceImpl;

/**
 * Interactive shell over the remote file-access service, with a second service rooted at the local
 * working directory for transfers.
 */
public class FSShell extends CommonBaseExecutor {
	protected boolean grid = false;

	protected boolean exitonfailure = false;
	protected boolean validatespecial = true;
	static public final char[] not_allowed_chars = FileAccessShellService.not_allowed_chars;

	public boolean isGrid() {
		return grid;
	}

	public int getGridWidth() {
		return gridWidth;
	}

	protected int gridWidth = 180;
	protected String commandstr = null;

	protected FileAccessShellService fs = null;
	protected FileAccessShellService localfs = null;
	boolean exit = false;

	public FileAccessShellService getLocalfs() {
		return localfs;
	}

	public FileAccessShellService getFs() {
		return fs;
	}

	List<String> commands = new ArrayList<String>();
	FSMain main = null;

	/**
	 * Rejects any argument containing a character from not_allowed_chars; skipped when validation
	 * is off or args is null. The first bad character aborts the whole command with an exception.
	 */
	private String[] validateCharacters(String[] args) throws Exception {
		if (!validatespecial) {
			return args;
		}
		if (args == null) {
			return args;
		}
		for (String arg : args) {
			for (int i = 0; i < arg.length(); i++) {
				for (int j = 0; j < not_allowed_chars.length; j++) {
					if (not_allowed_chars[j] == arg.charAt(i)) {
						Logger.getDEFAULT().printlnTip("You can consider switching off the option 'validatespecialchars' before entering the shell.");
						throw new Exception("Invalid char '" + not_allowed_chars[j] + "' at \"" + arg + "\"");
					}

				}
			}
		}
		return args;
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		try {
			// Options are read here, before invoke, so shellWith sees the final values.
			grid = command.getValueAsBoolean("grid");
			exitonfailure = command.getValueAsBoolean("autoexitonfailure");
			validatespecial = command.getValueAsBoolean("validatespecialchars");
			String gw = command.getArgValue("gridwidth");
			commandstr = command.getArgValue("command");
			// Auto-exit only applies to a one-shot command string; in a purely interactive session
			// it is switched off with a warning.
			if (commandstr == null && exitonfailure) {
				Logger.getDEFAULT().printlnWarning("Ignoring:autoexitonfailure");
				exitonfailure = false;
			}
			// A gridwidth of zero passes this check; only negatives are rejected. Both parse and
			// sign errors surface as the generic validation failure below.
			if (gw != null)
				try {
					gridWidth = Integer.parseInt(gw);
					if (gridWidth < 0)
						throw new NumberFormatException("gridwidth must be a positive integer");
				} catch (NumberFormatException e) {
					throw new CliException("Please enter valid value for gridwidth", e);
				}
		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ServiceManager client) throws Exception {
		ResourceManagerService res = client.getService(ResourceManagerService.class);
		fs = res.getResourceService(FileAccessShellService.class);
		// Local service is rooted at the canonical current directory, so get and put resolve local
		// names against where the CLI was started.
		localfs = new FileAccessShellServiceImpl(new File(".").getCanonicalPath());
		// FSMain must be built after fs and localfs are set, since it is created from this shell.
		main = FSMain.createWith(this);
		shellWith(commandstr);
	}

	@Override
	public Class<? extends Service> getServiceClass() {
		return FileAccessShellService.class;
	}

	/**
	 * Runs the given ';'-separated commands, then keeps reading commands from
	 * standard input until the shell is told to exit.
	 * 
	 * @throws Exception
	 */
	public void shellWith(String line) throws Exception {

		fs.describe(fs.pwd());
		List<String> cmds = null;

		int lastStatus = 0;
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		if (line == null) {
			Logger.getDEFAULT().println("Java service file-system access shell.\nThe root directory \"/\" points \"/customer/scratch/\"");
			line = "";
		}
		while (true)

		{
			try {
				cmds = StringUtils.parseWithQuote(line, ";");
				for (String l : cmds) {
					// A leading "!" appends the rest of the line to the last remembered command,
					// e.g. last "ls" and "! -v" gives "ls -v".
					if (l.startsWith("!") && !commands.isEmpty()) {
						l = commands.get(commands.size() - 1) + l.substring(1, l.length());
					}
					// History keeps each distinct command once, in first-seen order; a repeat is
					// not appended again.
					if (commands.contains(l) == false) {
						commands.add(l);
					}
					Logger.getDEFAULT().printlnDebug("Executing:" + l);
					lastStatus = main.doCommand(validateCharacters(StringUtils.parseWithQuote(l, " ").toArray(new String[0])));
					// A non-zero status stops the remaining ';'-separated commands only when
					// auto-exit is on.
					if (lastStatus != 0 && exitonfailure) {
						exit = true;
						break;
					}
				}
			} catch (Exception e) {
				Logger.getDEFAULT().printlnError(e.getMessage());
				Logger.getDEFAULT().printlnThrowable(e);
				// Any exception counts as status 4, which becomes the exit code if it is the last
				// status seen.
				lastStatus = 4;
			}

			if (exit) {
				break;
			}
			Logger.getDEFAULT().print(fs.pwd() + ">");
			Logger.getDEFAULT().flush();
			line = br.readLine();
			if (line == null) {
				line = "";
			}
			line = line.trim();
		}
		// The process exit code reflects only the last command run, not earlier failures.
		if (lastStatus != 0) {
			throw new CliExitCodeException(lastStatus, "Last command has failed before the shell exited.", null);
		}

	}

}
