/*
 * Runs an interactive or one-shot WLST shell against the cloud service. validate reads the
 * options, invoke resolves the WLST access service and builds a WLSTMain dispatcher, and shellWith
 * loops: it splits each input line on ";", turns each piece into a space-split argument array for
 * WLSTMain.doCommand, then reads the next line from standard input. The session is opened once
 * before the loop and, unless retainonexit is set, closed when the exit flag is seen.
 * Package-visible fields (commands, exit, retainonexit, main) are the state that the loop and the
 * dispatcher share.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.wlst.WLSTAccessShellService;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliExitCodeException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.StringUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CommandType;

public class WLSTShell extends CommonBaseExecutor {
	protected String commandstr = null;
	protected WLSTAccessShellService wlst = null;

	protected boolean exitonfailure = false;

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	/**
	 * Kept from invoke so that commands can reach other services, such as the keystore manager
	 * used by SetSAMLTrust.
	 */
	ServiceManager serviceManager = null;

	public Properties getRuntimeProperties() {
		// Delegates to the global MainBase instance, keyed by this executor's command line.
		return MainBase.getMain().getDefaultProperties(command);
	}

	public WLSTAccessShellService getWLST() {
		return wlst;
	}

	/**
	 * Command history: each distinct line is stored once, in the order it was first seen, and "!"
	 * reads the last entry.
	 */
	List<String> commands = new ArrayList<String>();

	public WLSTMain getMain() {
		return main;
	}

	WLSTMain main = null;

	@Override
	public void validate() throws CliException {
		super.validate();
		try {
			exitonfailure = command.getValueAsBoolean("autoexitonfailure");
			commandstr = command.getArgValue("command");
			// Without a command string the shell is interactive, so auto-exit on failure has no
			// batch to stop and is turned off with a warning.
			if (commandstr == null) {
				if (exitonfailure) {
					Logger.getDEFAULT().printlnWarning("Ignoring:autoexitonfailure");
					exitonfailure = false;
				}
			}
		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	@Override
	public void invoke(ServiceManager client) throws Exception {
		// Must be stored before WLSTMain.createWith, since the commands it builds reach services
		// through getServiceManager.
		serviceManager = client;
		ResourceManagerService res = client.getService(ResourceManagerService.class);
		wlst = res.getResourceService(WLSTAccessShellService.class);
		main = WLSTMain.createWith(this);
		main.MAX_COLUMN_LENGTH = 120;
		shellWith(commandstr);

	}

	@Override
	public Class<? extends Service> getServiceClass() {
		return WLSTAccessShellService.class;
	}

	boolean exit = false;
	boolean retainonexit = false;

	public void shellWith(String line) throws Exception {

		if (line == null) {
			Logger.getDEFAULT().println("Java service config  shell.");
			Logger.getDEFAULT().println("Initializing ...");
			line = "";
		}

		// A true result means a new session was created and must be taken online; false reuses an
		// existing session as it stands.
		if (wlst.initWLSTSession(System.out)) {
			wlst.goOnlineWLST();
		} else {
			Logger.getDEFAULT().printlnInfo("Session already exists.");
		}

		int lastStatus = 0;
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		// Stays false for the first pass, so an empty initial line (interactive start) sends
		// nothing, while a later empty user line sends an empty CommandType.
		boolean usercommand = false;
		while (true) {
			try {
				List<String> cmds = StringUtils.parseWithQuote(line, ";");
				if (cmds.isEmpty()) {
					if (usercommand) {
						wlst.executeWLSTCommand(new CommandType());
					}
				}
				for (String cmdLine : cmds) {
					// "!" repeats the last command, followed by the rest of the line
					if (cmdLine.startsWith("!")) {
						if (!commands.isEmpty()) {
							// Example: with "ls" as the last stored entry, "!/servers" runs
							// "ls/servers". Because history is deduplicated, a re-entered older
							// line is not moved to the end, so "!" expands to the latest new line,
							// not always the latest run.
							cmdLine = commands.get(commands.size() - 1) + cmdLine.substring(1, cmdLine.length());
						}
					}
					if (!commands.contains(cmdLine)) {
						commands.add(cmdLine);
					}
					Logger.getDEFAULT().printlnDebug("Executing:" + cmdLine);
					lastStatus = this.main.doCommand(StringUtils.parseWithQuote(cmdLine, " ").toArray(new String[0]));
					if (lastStatus != 0) {
						// A failed command is followed by an empty CommandType; with auto-exit the
						// remaining ";"-separated commands on the line are skipped.
						wlst.executeWLSTCommand(new CommandType());
						if (exitonfailure) {
							exit = true;
							break;
						}
					}
				}
			} catch (UnknownResourceException un) {
				Logger.getDEFAULT().printlnError(un.getMessage());
				Logger.getDEFAULT().println("Please type exit to exit the session.");
				Logger.getDEFAULT().printlnThrowable(un);
			} catch (Exception e) {
				// Any other exception is logged and the loop goes on, but the status is set to 4,
				// so leaving right after it raises an exit-code error.
				Logger.getDEFAULT().printlnError(e.getMessage());
				Logger.getDEFAULT().printlnThrowable(e);

				// since this was an exception that was propagated back from the
				// shell ask the user to continue the session.
				lastStatus = 4;
			}
			if (exit) {
				// With retainonexit set the WLST session is left open and online for later use.
				if (!retainonexit) {
					wlst.goOffLineWLST();
					wlst.endWLSTSession();
				}
				if (lastStatus != 0) {
					// The failing status becomes the process exit code, so a batch run that stops
					// on failure reports it to the caller.
					throw new CliExitCodeException(lastStatus, "Last command has failed before the shell exited.",
							null);
				}
				break;
			}
			Logger.getDEFAULT().flush();
			line = br.readLine();
			// End of input ends the shell as exit does.
			if (line == null) {
				line = "exit";
			}
			line = line.trim();
			usercommand = true;
		}

	}
}
