/*
 * Builds the command table for the file-system shell and supplies its usage text. createWith
 * creates an FSMain, then fills the static allCommands map with one CommandLine per shell command.
 * Each CommandLine pairs a name, optional aliases, arguments and help text with a provider that
 * runs an executor class against the given FSShell. The shell then passes every parsed input piece
 * to the returned FSMain. Because allCommands is static, every FSMain instance and every
 * createWith call read and write the same map, and getAllCommands returns it.
 */
package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.cli.command.HtmlUsagePageGenerator;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Cat;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Cd;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Copy;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Echo;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Get;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Ls;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Mkdir;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Put;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Pwd;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Rename;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Rm;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Touch;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.Who;
import oracle.cloud.paas.client.cli.command.common.fs.cmd.ZGet;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;

public class FSMain extends MainBase implements ClientConstants {

	/**
	 * Keeps the given name in the inherited defaultCommand field; createWith passes null, so the
	 * shell's table has no default command.
	 */
	public FSMain(String defaultCommand) {
		super();
		this.defaultCommand = defaultCommand;
	}

	@Override
	public OrderedMap<String, CommandLine> getAllCommands() {
		return allCommands;
	}

	/**
	 * Keyed by primary command name only; aliases added with addCommandAlias stay on the
	 * CommandLine itself and are not separate keys here. Static and final, so it outlives any
	 * single FSMain and is shared by all of them.
	 */
	public final static OrderedMap<String, CommandLine> allCommands = new OrderedMap<String, CommandLine>();

	/**
	 * Each block follows the same order: the name is set first so the description can embed
	 * getCommandName() in its examples, then arguments and the provider, then help and debug
	 * arguments, and updateShortCut last before registration. Any exception is printed with its
	 * stack trace and rethrown unchanged.
	 */
	public static FSMain createWith(FSShell shell) throws Exception {
		
		try {
		// The force, recursive and local argument objects are built once, and the same instances
		// are added to several commands below.
		CommandLineArg force = new CommandLineArg("force", false,
				new CommandLineArg.BooleanOptionType(),
				NLSUtil.localizeMessage("NLS_PARAM_DESC_FORCE"));

		CommandLineArg recursive = new CommandLineArg("recursive",false, new CommandLineArg.BooleanOptionType(),NLSUtil.localizeMessage("NLS_PARAM_RECURSIVE"));
		
		 // The description is set on the object returned by simpleClone, not on Main.ARG_LOCAL
		 // itself.
		 CommandLineArg local=Main.ARG_LOCAL.simpleClone();
		 	local.setDescription("When true, the shell performs the command against local file system.");
		
		
		CommandLine command;

		// Created before any command so the usage command's provider below can be handed this
		// instance.
		FSMain main = new FSMain(null);
		
		main.setTEST_MODE(true);
	
		
		command = new CommandLine();
		command.setCommandName("pwd");
		// With the name set above this reads "Prints current working directory.\nE.g) pwd;pwd
		// -local"; the ';' shows two commands on one line, matching how FSShell splits input.
		command.setDescription("Prints current working directory.\nE.g) " + command.getCommandName() + ";" + command.getCommandName() + " -" + "local");
		// Binds this command to the Pwd executor class and to the shell passed into createWith;
		// every command below except usage is bound the same way.
		command.setCliProvider(new FSExecutorProvider(shell,Pwd.class));
		command.addArg(local);
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);	
						
		
		command = new CommandLine();
		command.setCommandName("ls");
		command.addCommandAlias("dir");
		command.setDescription("Lists all the files and directories from given set of path(s).\nE.g) " + command.getCommandName()
				+ " dir1 dir2;" + command.getCommandName() + " -" + "local");
		command.setCliProvider(new FSExecutorProvider(shell,Ls.class));
		// ls reuses the Main.fullFormat argument object besides the local option.
		command.addArg(Main.fullFormat);
		command.addArg(local);
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("cd");
		// Free values after the options, such as the target directory, are accepted as strings;
		// the no-argument behaviour the description names is left to the Cd executor.
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
			
		command.setDescription("Changes the current directory to an existing directory."
				+ "When executed without an argument, it changes to the last known directory.\nE.g) " + command.getCommandName()
				+ " dir");
		command.setCliProvider(new FSExecutorProvider(shell,Cd.class));
		command.addArg(local);
		command.addHelp();
		command.addDebugArgs();			
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("mkdir");
		command.addCommandAlias("md");
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Creates new directory.\nE.g) " + command.getCommandName()
				+ " newdir");
		command.setCliProvider(new FSExecutorProvider(shell,Mkdir.class));
		command.addArg(local);
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("rm");
		command.addCommandAlias("del");
		command.addArg(local);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Deletes an existing directory or a file.\nE.g) " + command.getCommandName() + " dir");
		command.setCliProvider(new FSExecutorProvider(shell,Rm.class));
		// rm takes force; recursive is given only to cp.
		command.addArg(force);
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("cat");
		command.addCommandAlias("type");
		command.addArg(local);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Prints a file.\nE.g) " + command.getCommandName() + " file");
		command.setCliProvider(new FSExecutorProvider(shell,Cat.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		// echo and who take no local option, unlike the file commands around them.
		command.setCommandName("echo");
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Echos the given text .\nE.g) " + command.getCommandName()
				+ " text");
		command.setCliProvider(new FSExecutorProvider(shell,Echo.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("who");
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Prints the user name that has logged on.\nE.g) " + command.getCommandName());
		command.setCliProvider(new FSExecutorProvider(shell,Who.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		
		command = new CommandLine();
		command.setCommandName("touch");
		command.addArg(local);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Creates an empty file if that does not exist.\nE.g) " + command.getCommandName()
				+ " newfile");
		command.setCliProvider(new FSExecutorProvider(shell,Touch.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		command = new CommandLine();
		command.setCommandName("cp");
		command.addCommandAlias("copy");
		// cp is the only command given recursive; rm, mv, get, zget and put receive force instead.
		command.addArg(recursive);
		command.addArg(local);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Copies a file to another location.\nE.g) " + command.getCommandName()
				+ " source dest");
		command.setCliProvider(new FSExecutorProvider(shell,Copy.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		command = new CommandLine();
		command.setCommandName("mv");
		command.addCommandAlias("move");
		command.addArg(force);
		command.addArg(local);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Moves a file to another location.\nE.g) " + command.getCommandName()
				+ " source dest");
		// The mv command and its move alias are served by the Rename executor class.
		command.setCliProvider(new FSExecutorProvider(shell,Rename.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		command = new CommandLine();
		command.setCommandName("get");
		command.addCommandAlias("download");
		// get, zget and put have force but no local option; their descriptions name the current
		// local or remote directory as the other end of the transfer.
		command.addArg(force);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Gets(download) a remote file to the current local directory.\nE.g) " + command.getCommandName()
				+ " remotepath");
		command.setCliProvider(new FSExecutorProvider(shell,Get.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);
		
		command = new CommandLine();
		command.setCommandName("zget");
		command.addArg(force);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		// The example reads "zget;zget remotedir", showing the command both without and with a
		// directory.
		command.setDescription("Gets(download) a remote dir as a zip file to the current local directory.\nE.g) " + command.getCommandName() + ";"+ command.getCommandName() + " remotedir");
		command.setCliProvider(new FSExecutorProvider(shell,ZGet.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
		command = new CommandLine();
		command.setCommandName("put");
		command.addCommandAlias("upload");
		command.addArg(force);
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Puts(upload) a local file to the current remote directory.\nE.g) " + command.getCommandName()
				+ " localpath");
		command.setCliProvider(new FSExecutorProvider(shell,Put.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		
	
		command = new CommandLine();
		command.setCommandName("usage");
		// usage is the one command not run through FSExecutorProvider: the generic
		// CliExecutorProvider is given HtmlUsagePageGenerator, the MainBase type and this FSMain
		// instance, which is why main exists before any command is built.
		command.setCliProvider(new CliExecutorProvider(HtmlUsagePageGenerator.class, MainBase.class,main));
		command.setDescription(NLSUtil.localizeMessage("COMMAND_DESCR_USAGE",HtmlUsagePageGenerator.FILE_NAME));
		// Optional output argument whose description and message come from localized resources.
		command.addArg(new CommandLineArg("output", false,
				new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one,null, null, true, true),
				NLSUtil.localizeMessage("PARAM_DESCR_OUTPUT"), NLSUtil.localizeMessage("PARAM_MSG_OUTDIR")));
		CommandLineArg xml = new CommandLineArg("xml", false,
				new CommandLineArg.BooleanOptionType(),
				"When true, the help is printed as an xml document.");
		// Hidden from help, defaulting to "false", with shortcut x.
		xml.setOptionDefaltValue("false");
		xml.setShortCut("x");
		xml.setHidden(true);
		command.addArg(xml);//Non public arg
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);
		
		command = new CommandLine();
		command.setCommandName("exit");
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Exits from this shell.");
		// exit and hist run through the same provider as the file commands; hist works on the
		// shell's command list.
		command.setCliProvider(new FSExecutorProvider(shell,Exit.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		command = new CommandLine();
		command.setCommandName("hist");
		command.setExtraArgsType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one,null,null));
		command.setDescription("Displays history of commands. It can also execute a command from the history.\nE.g) " + command.getCommandName() + ";"+ command.getCommandName() + " id");
		command.setCliProvider(new FSExecutorProvider(shell,History.class));
		command.addHelp();
		command.addDebugArgs();
		command.updateShortCut();
		addCommandLine(command);

		// The returned instance is what FSShell dispatches every input piece through.
		return main;
		}catch(Exception e) {e.printStackTrace();throw e;}
	}

	/**
	 * html only XML-encodes the three examples and passes each piece through convertToHelpText, at
	 * width 80 for the header and note and 160 for the examples. In plain mode the result is the
	 * usage line, the localized note, then "For example:" and the examples numbered 1.) to 3.),
	 * each on its own indented line.
	 */
	@Override
	public String getUsage(boolean html) {
		String command1 = "ls path1 path2";
		String command2 = "cd dir;ls;cd ..";
		String command3 = "get -help";
		String note=NLSUtil.localizeMessage("NLS_FS_USAGE_NOTE");

		if (html) {
			command1 = CloudUtil.textEncodetoXML(command1,true);
			command2 = CloudUtil.textEncodetoXML(command2,true);
			command3 = CloudUtil.textEncodetoXML(command3,true);
		}

		String usage = "command [-help] [-args] [input values] [;nextcommand]\n\n";

		return 
			(html?CloudUtil.convertToHelpText(usage, 80,5):usage)+
			(html?CloudUtil.convertToHelpText(note, 80,5):note)
				+ "\n\n\n" + "For example:\n" + "     "+"1.)" + (html?CloudUtil.convertToHelpText(command1, (html?160:80), 10):command1) + "\n\n     "
				+"2.)" + (html?CloudUtil.convertToHelpText(command2, (html?160:80), 10):command2)+ "\n\n     "
				+"3.)" + (html?CloudUtil.convertToHelpText(command3, (html?160:80), 10):command3)
				;
	}

	/**
	 * Public and static, so commands can be added to the shared map from outside createWith as
	 * well; each is stored under its primary name.
	 */
	public static void addCommandLine(CommandLine command) {
		allCommands.put(command.getCommandName(), command);
	}
}
