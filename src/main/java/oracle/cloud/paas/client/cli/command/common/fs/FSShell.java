/*
 * Runs an interactive file-system shell over a remote file service and a local one rooted at the
 * working directory. validate reads the display and failure options, and invoke obtains both
 * services, builds the FSMain command table bound to this shell and enters shellWith. shellWith
 * splits each input line on ';', expands '!' against the history kept in commands, checks
 * characters and dispatches each piece to FSMain until exit is set or input ends. The fields grid,
 * gridWidth, fs, localfs, commands, main and exit are shared state; History, for one, reads
 * commands and main.
 */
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

public class FSShell extends CommonBaseExecutor {
	protected boolean grid = false;
	protected boolean exitonfailure = false;
	protected boolean validatespecial=true;

	public boolean isGrid() {
		return grid;
	}

	public int getGridWidth() {
		return gridWidth;
	}

	protected int gridWidth = DEF_GRID_WIDTH;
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
	public static final char[] not_allowed_chars=FileAccessShellService.not_allowed_chars;
	/**
	 * Returns args unchanged, or throws on the first character found in not_allowed_chars, naming
	 * the character and the whole argument; a null array and a disabled validatespecial both pass
	 * straight through.
	 */
	private String[] validateCharacters(String[] args) throws Exception {
		if(!validatespecial)return args;
		
		if(args==null)return args;
		for(String arg:args)
		for(int i=0;i<arg.length();i++)
		for(int j=0;j<not_allowed_chars.length;j++)
		{
			if(not_allowed_chars[j]==arg.charAt(i))
			{
				Logger.getDEFAULT().printlnTip("You can consider switching off the option 'validatespecialchars' before entering the shell.");
				throw new Exception("Invalid char '"+not_allowed_chars[j]+"' at \""+arg+"\"");
			}
		}
		return args;
				
	}

	@Override
	public void validate() throws CliException {
		super.validate();
		try {
			// Options are read after super.validate(); any failure, including the gridwidth error
			// below, is rethrown wrapped in a CliException with the localized validation message.
			grid = command.getValueAsBoolean("grid");
			exitonfailure = command.getValueAsBoolean("autoexitonfailure");
			validatespecial = command.getValueAsBoolean("validatespecialchars");
			String gw = command.getArgValue("gridwidth");
			commandstr = command.getArgValue("command");
			
			// Auto-exit only applies to a command string given up front, so in a purely
			// interactive session it is dropped with a warning.
			if(commandstr==null&&exitonfailure)
				{
					Logger.getDEFAULT().printlnWarning("Ignoring:autoexitonfailure");
					exitonfailure=false;
				}
					
			if (gw != null) {
				try {
					gridWidth=Integer.parseInt(gw);
					
					// Zero is accepted; a value such as "-5" parses and is then rejected here.
					if(gridWidth<0)
						throw new NumberFormatException("gridwidth must be a positive integer");
					
			
				} catch (NumberFormatException e) {
					throw new CliException("Please enter valid value for gridwidth",e);
				}}
		}catch(Exception e){throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"),e);}
	}

	@Override
	public void invoke(ServiceManager client) throws Exception {
		ResourceManagerService res= client.getService(ResourceManagerService.class);
		
		fs=res.getResourceService(FileAccessShellService.class);
		
		// The local service is rooted at the canonical path of the process's current directory.
		localfs = new FileAccessShellServiceImpl(new File(".").getCanonicalPath());	
		
		// main must be set before shellWith, which dispatches every command through it.
		main=FSMain.createWith(this);
		shellWith(commandstr);

	}
	@Override
	public Class<? extends Service> getServiceClass() {	return FileAccessShellService.class;	}
	/**
	 * Runs the given ';'-separated commands, then keeps reading commands from
	 * standard input until the shell is told to exit.
	 */
	public   void shellWith(String line) throws Exception {
		fs.describe(fs.pwd());
		int lastStatus = 0;
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

		// Without a command string a banner is printed, and the first pass runs an empty line
		// before the prompt appears.
		if (line==null) {
			Logger.getDEFAULT().println("Java service file-system access shell.\nThe root directory \"/\" points \"/customer/scratch/\"");
			line="";
		}
		
		while (true) {
			List<String> cmds;
			try {
				cmds = StringUtils.parseWithQuote(line, ";");
				
				for (String l : cmds) {
					// '!' repeats the last history entry with the rest appended: after "ls dir1",
					// "! dir2" becomes "ls dir1 dir2"; with empty history the text is left as
					// typed.
					if (l.startsWith("!")&&!commands.isEmpty())
						l = commands.get(commands.size() - 1) + l.substring(1, l.length());
					// History keeps each distinct command once, in first-use order, so repeats add
					// no entries.
					if (!commands.contains(l))
						commands.add(l);
					Logger.getDEFAULT().printlnDebug("Executing:" + l);
					
					// Each piece is split on spaces, honoring quotes, before the character check
					// and dispatch.
					lastStatus = main.doCommand(validateCharacters(StringUtils.parseWithQuote(l, " ").toArray(new String[0])));
					// A non-zero status moves on to the next piece unless auto-exit is on, which
					// stops the rest of the line and ends the shell.
					if(lastStatus==0)
						continue;
					else if(exitonfailure)
					{
						exit=true;
						break;
					}
				}
			}catch(Exception e){
				
				Logger.getDEFAULT().printlnError(e.getMessage());
				Logger.getDEFAULT().printlnThrowable(e);
				// Any exception skips the remaining pieces of the line and records status 4, which
				// becomes the exit code if the shell exits right after.
				lastStatus=4;
			}

			if(exit) 
				{
				// Exiting with a non-zero last status is reported through CliExitCodeException
				// carrying that status.
				if(lastStatus!=0)throw new CliExitCodeException(lastStatus,"Last command has failed before the shell exited.",null);
				 break;
				}else
				Logger.getDEFAULT().print(fs.pwd() + ">");
			Logger.getDEFAULT().flush();
			line = br.readLine();
			
			// End of input ends the shell as exit does.
			if(line==null)line="exit";
			line = line.trim();
		}
	}
}
