/*
 * Defines the full command set of a command-line client and hands it to the MainBase framework. A
 * static initializer first loads the message bundle, then builds every option as a CommandLineArg,
 * many of them public static fields that several commands share. It then creates the Main instance
 * and registers it with MainBase, and assembles one CommandLine per command. Each command is bound
 * to an executor class through a CliExecutorProvider and stored in allCommands. The framework
 * reaches that registry through getAllCommands, seeds settings through getDefaultProperties, which
 * layers a javacloud.properties file over the inherited defaults, and prints getUsage as the
 * top-level help text.
 */
package oracle.cloud.paas.client.cli;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.bean.ApplicationComparator;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord;
import oracle.cloud.paas.client.cli.bean.CertificateComparator;
import oracle.cloud.paas.client.cli.bean.JobComparator;
import oracle.cloud.paas.client.cli.bean.JobLogComparator;
import oracle.cloud.paas.client.cli.bean.LibraryComparator;
import oracle.cloud.paas.client.cli.bean.LogRecordComparator;
import oracle.cloud.paas.client.cli.bean.MetricComparator;
import oracle.cloud.paas.client.cli.bean.ServerComparator;
import oracle.cloud.paas.client.cli.command.ApplicationBaseExecutor;
import oracle.cloud.paas.client.cli.command.BaseExecutor;
import oracle.cloud.paas.client.cli.command.DescribeApplication;
import oracle.cloud.paas.client.cli.command.DescribeJob;
import oracle.cloud.paas.client.cli.command.DescribeLibrary;
import oracle.cloud.paas.client.cli.command.DescribeServiceInstance;
import oracle.cloud.paas.client.cli.command.FetchApplicationLogRecordsExecutor;
import oracle.cloud.paas.client.cli.command.FetchJobLog;
import oracle.cloud.paas.client.cli.command.HtmlUsagePageGenerator;
import oracle.cloud.paas.client.cli.command.InstallApplication;
import oracle.cloud.paas.client.cli.command.InstallLibrary;
import oracle.cloud.paas.client.cli.command.LibraryBaseExecutor;
import oracle.cloud.paas.client.cli.command.ListApplications;
import oracle.cloud.paas.client.cli.command.ListJobLogs;
import oracle.cloud.paas.client.cli.command.ListJobs;
import oracle.cloud.paas.client.cli.command.ListLibraries;
import oracle.cloud.paas.client.cli.command.ListServiceInstances;
import oracle.cloud.paas.client.cli.command.ListServiceMetrics;
import oracle.cloud.paas.client.cli.command.RestartServiceInstanceExecutor;
import oracle.cloud.paas.client.cli.command.ServiceBaseGridGroupByExecutor;
import oracle.cloud.paas.client.cli.command.StartApplication;
import oracle.cloud.paas.client.cli.command.StopApplication;
import oracle.cloud.paas.client.cli.command.UninstallApplication;
import oracle.cloud.paas.client.cli.command.UninstallLibrary;
import oracle.cloud.paas.client.cli.command.UpdateApplication;
import oracle.cloud.paas.client.cli.command.UpdateLibrary;
import oracle.cloud.paas.client.cli.command.VersionProvider;
import oracle.cloud.paas.client.cli.command.common.certficate.CommonGetCertificates;
import oracle.cloud.paas.client.cli.command.common.cred.DeleteCredential;
import oracle.cloud.paas.client.cli.command.common.cred.DescribeCredential;
import oracle.cloud.paas.client.cli.command.common.cred.ListCredentialMaps;
import oracle.cloud.paas.client.cli.command.common.cred.ListCredentials;
import oracle.cloud.paas.client.cli.command.common.cred.SetCredential;
import oracle.cloud.paas.client.cli.command.common.dsjndi.AddDSJndiName;
import oracle.cloud.paas.client.cli.command.common.dsjndi.DeleteDSJndiName;
import oracle.cloud.paas.client.cli.command.common.dsjndi.ListDSJndiNames;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloud.paas.client.cli.command.common.ssl.trust.AddCertificate;
import oracle.cloud.paas.client.cli.command.common.ssl.trust.DeleteCertificate;
import oracle.cloud.paas.client.cli.command.common.ssl.trust.GetCertificate;
import oracle.cloud.paas.client.cli.command.common.ssl.trust.ListCertificates;
import oracle.cloud.paas.client.cli.command.common.ssl.trust.ResetStore;
import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloud.paas.client.cli.command.util.ListCommands;
import oracle.cloud.paas.client.nls.C9ClientMessageBundle;
import oracle.cloud.paas.model.ApplicationType;
import oracle.cloud.paas.model.JobStatus;
import oracle.cloud.paas.model.LibraryDeployType;
import oracle.cloud.paas.model.LibraryType;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.ProcessUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Adds this client's command registry, property-file lookup and usage text to MainBase.
 * Implementing ClientConstants lets the static block use constants such as DEF_GRID_WIDTH without
 * qualifying them.
 */
public class Main extends MainBase implements ClientConstants {

	/**
	 * Registry of every command, keyed by command name and filled only through addCommandLine in
	 * the static block. It is the object getAllCommands returns, so any command added here becomes
	 * visible to the framework, including to the list-commands executor.
	 */
	public static OrderedMap<String, CommandLine> allCommands = new OrderedMap<String, CommandLine>();

	public static String DEFAULT_PROP_SEPARATOR = ",";

	/**
	 * Jar name used in the syntax line and all three examples built by getUsage, and passed to the
	 * usage-note message as a placeholder value.
	 */
	public static final String JAR_NAME = "javacloud.jar";
	/**
	 * Jar name inserted as a placeholder into the help text of the classpath option.
	 */
	public static final String JAR_LOCAL_CLOUD9_NAME = "localextension.jar";
	/**
	 * Passed only as a placeholder to the adminurl help text. The angle-bracket segment is meant
	 * for the reader and is not substituted anywhere in this class.
	 */
	public static final String DEF_ADMIN_URL_FORMAT = "https://javaservices.<datacenter>.cloud.oracle.com";

	/**
	 * Shared option definitions. They all start null and are assigned in the static block, so any
	 * code that reads one before that block finishes, or after it stops on an exception, can see
	 * null. One instance is added to many commands, so changing a setting on it changes every one
	 * of those commands.
	 */
	public static CommandLineArg ARG_LOCAL = null;
	public static CommandLineArg ARG_LOCAL_HIDDEN = null;
	public static CommandLineArg ARG_SYS_PROPERTIES = null;
	public static CommandLineArg ARG_PROVIDER_PROPERTIES = null;
	public static CommandLineArg ARG_ACP = null;
	public static CommandLineArg ARG_SERVICE_GROUP = null;
	public static CommandLineArg ARG_SERVICE_INSTANCE = null;
	public static CommandLineArg ARG_SHELL_COMMAND = null;
	public static CommandLineArg ARG_SHELL_AUTO_EXIT = null;
	public static CommandLineArg ARG_SHELL_VALIDATE_SPECIAL_CHARS = null;
	public static CommandLineArg ARG_STRIPE_NAME = null;
	public static CommandLineArg ARG_KEYSTORE_NAME = null;
	public static CommandLineArg ARG_KEYSTORE_PWD = null;
	public static CommandLineArg ARG_ADMIN_URL = null;
	public static CommandLineArg ARG_DATA_CENTER = null;
	public static CommandLineArg ARG_USER = null;
	public static CommandLineArg ARG_DESC = null;
	public static CommandLineArg ARG_PWD = null;
	public static CommandLineArg ARG_ADMIN_STATE = null;
	public static CommandLineArg ARG_LOG_NAME = null;
	public static CommandLineArg ARG_GREP = null;
	public static CommandLineArg ARG_MAP = null;
	public static CommandLineArg ARG_KEY = null;
	public static CommandLineArg ARG_KEY_USER = null;
	public static CommandLineArg ARG_ALIAS = null;
	public static CommandLineArg ARG_ALIAS_MANDATORY = null;
	public static CommandLineArg ARG_CERT_FILE_TYPE = null;
	public static CommandLineArg ARG_CERT_FILE_TYPE_OUTPUT = null;
	public static CommandLineArg ARG_KEY_PWD = null;
	public static CommandLineArg ARG_OUTPUT = null;
	public static CommandLineArg ARG_HTTP_PROXY = null;
	public static CommandLineArg ARG_NO_HTTP_PROXY = null;
	public static CommandLineArg ARG_WEB_MODULE_URI = null;
	public static CommandLineArg ARG_WORK_MANAGER_NAME = null;
	public static CommandLineArg ARG_JOB_SORT_ON = null;
	public static CommandLineArg ARG_APP_LOGS_SORT_ON = null;
	public static CommandLineArg ARG_JOB_LOG_SORT_ON = null;
	public static CommandLineArg ARG_SERVER_SORT_ON = null;
	public static CommandLineArg ARG_CERTIFICATE_SORT_ON = null;
	public static CommandLineArg ARG_APPLICATION_SORT_ON = null;
	public static CommandLineArg ARG_LIBRARY_SORT_ON = null;
	public static CommandLineArg ARG_METRICS_SORT_ON = null;
	public static CommandLineArg ARG_METRICS_GROUP_BY = null;
	public static CommandLineArg ARG_SORT_DESCENDING = null;
	public static CommandLineArg ARG_START_TIME = null;
	public static CommandLineArg ARG_END_TIME = null;
	public static CommandLineArg ARG_SEVERITY = null;
	public static CommandLineArg ARG_STATUS = null;
	public static CommandLineArg ARG_FOLLOW = null;
	public static CommandLineArg ARG_FORCE = null;
	public static CommandLineArg ARG_TIMEOUT = null;
	public static CommandLineArg ARG_FOLLOW_MILLIS = null;
	public static CommandLineArg ARG_XML = null;
	public static CommandLineArg ARG_AUTO_VIEW_LOGS = null;
	public static CommandLineArg ARG_TREE = null;
	public static CommandLineArg ARG_LAST = null;
	public static CommandLineArg ARG_DATE_FORMAT = null;
	public static CommandLineArg ARG_UNIT = null;
	public static CommandLineArg ARG_LIMIT = null;
	public static CommandLineArg ARG_CONTAINS = null;
	public static CommandLineArg ARG_CONTAINS_SEPERATOR = null;
	public static CommandLineArg ARG_DS_NAME = null;
	public static CommandLineArg ARG_JNDI_NAME = null;
	/**
	 * Lower-case shared options. appName is mandatory, so commands that need the application to be
	 * optional add a simpleClone with the flag cleared and leave this instance untouched.
	 */
	public static CommandLineArg fullFormat = null;
	public static CommandLineArg appName = null;
	public static CommandLineArg gridwidth = null;

	static {
		// Every step below sits in one try block. An exception at any point ends registration
		// there, leaves the commands added so far in allCommands, and skips the defaultCommand
		// assignment at the end.
		try {
			// Registered before anything else, so that every NLSUtil.localizeMessage call that
			// follows can resolve its key from this bundle. The extra arguments given to
			// localizeMessage throughout the block are placeholder values inserted into the
			// localized text.
			NLSUtil.addBundle(
					C9ClientMessageBundle.class.getName(),
					Main.class.getClassLoader());

			// Single-valued string option: CardinalityEnum.one with no separator. Most options
			// below follow the same constructor order of name, mandatory flag, value type and help
			// text, and then add a shortcut, a default or allowed values.
			ARG_DATE_FORMAT = new CommandLineArg("datetimeformat", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_DATE_FORMAT"));
			ARG_DATE_FORMAT.setShortCut("dtf");
			ARG_DATE_FORMAT.setOptionDefaltValue("MM/dd");

			// CardinalityEnum.many with "," as the separator, so a single argument carries a
			// comma-delimited list. For example "-contains a,b" yields two values. A null string
			// is allowed, so the option can be left empty.
			ARG_CONTAINS = new CommandLineArg("contains", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.many, ",", null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_CONTAINS",
							"containsseperator"));
			ARG_CONTAINS.setNullStringAllowed(true);

			// Its default "," is the same separator that ARG_CONTAINS declares, and each option's
			// help text names the other.
			ARG_CONTAINS_SEPERATOR = new CommandLineArg("containsseperator",
					false, new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_CONTAINS_SEPERATOR", "contains"));
			ARG_CONTAINS_SEPERATOR.setOptionDefaltValue(",");

			// Both time bounds use DateOptionType. Their help texts name last and starttime, which
			// ties them to the ARG_LAST and ARG_UNIT window. All four options are added together
			// to query-service-logs.
			ARG_START_TIME = new CommandLineArg("starttime", false,
					new CommandLineArg.DateOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_START_TIME",
							"last"));
			ARG_START_TIME.setShortCut("st");

			ARG_END_TIME = new CommandLineArg("endtime", false,
					new CommandLineArg.DateOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_END_TIME", "starttime"));
			ARG_END_TIME.setShortCut("et");

			// Multi-valued and comma-separated. The allowed values are every constant of
			// ApplicationLogRecord.SEVERITY, collected by CloudUtil.getEnumValuesAsList.
			ARG_SEVERITY = new CommandLineArg("severity", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.many, ",", null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SEVERITY"));
			ARG_SEVERITY.setShortCut("sev");
			ARG_SEVERITY.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(ApplicationLogRecord.SEVERITY.class));
			// The default joins the toString values of WARNING, ERROR and INCIDENT_ERROR with
			// commas. It is the same comma-delimited form a user would type, so it splits into
			// three values with the separator declared above.
			ARG_SEVERITY
					.setOptionDefaltValue(ApplicationLogRecord.SEVERITY.WARNING
							.toString()
							+ ","
							+ ApplicationLogRecord.SEVERITY.ERROR.toString()
							+ ","
							+ ApplicationLogRecord.SEVERITY.INCIDENT_ERROR
									.toString());
			ARG_SEVERITY.setNullStringAllowed(true);
			// Unlike the other enum-backed options, the allowed list is built from three JobStatus
			// constants named one by one rather than from the whole enum. The " job" placeholder
			// fills the localized help text. Only list-jobs adds this option.
			ARG_STATUS = new CommandLineArg("status", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.many, ",", null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PARAM_STATUS_LIST",
							" job"));
			ARG_STATUS.setShortCut("s");
			ARG_STATUS.setPossibleEnumValues(Arrays.asList(new String[] {
					JobStatus.FAILED.toString(),
					JobStatus.COMPLETE.toString(),
					JobStatus.RUNNING.toString() }));
			ARG_STATUS.setNullStringAllowed(true);

			// Boolean options take their default as the string "false", because
			// setOptionDefaltValue is given strings throughout this block.
			ARG_FOLLOW = new CommandLineArg("follow", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_FOLLOW", "endtime"));
			ARG_FOLLOW.setOptionDefaltValue("false");

			ARG_FORCE = new CommandLineArg("force", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_FORCE"));
			ARG_FORCE.setOptionDefaltValue("false");

			// Hidden poll interval for follow mode. The number is turned into the string "1000" by
			// concatenating it with an empty string, because defaults are set as strings.
			ARG_FOLLOW_MILLIS = new CommandLineArg("followmillis", false,
					new CommandLineArg.NumberOptionType(),
					"Time for the poll, when follow is on.");
			ARG_FOLLOW_MILLIS.setOptionDefaltValue("" + 1000);
			ARG_FOLLOW_MILLIS.setHidden(true);

			// Output switch for query-service-logs with shortcut "x". The usage command defines
			// its own hidden "xml" option with the same shortcut, and the two never share a
			// command.
			ARG_XML = new CommandLineArg("xml", false, new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LOG_XML_FORMAT"));
			ARG_XML.setOptionDefaltValue("false");
			ARG_XML.setShortCut("x");

			// Hidden option, default false. Its description ties it to grid display, and only
			// list-job-logs adds it.
			ARG_AUTO_VIEW_LOGS = new CommandLineArg("viewlogs", false,
					new CommandLineArg.BooleanOptionType(),
					"Downloads all the job logs and displays. Applicable when grid is on.");
			ARG_AUTO_VIEW_LOGS.setOptionDefaltValue("false");
			ARG_AUTO_VIEW_LOGS.setShortCut("vl");
			ARG_AUTO_VIEW_LOGS.setHidden(true);

			// Hidden tree-display switch. Only query-service-metrics adds it, and that command
			// takes it instead of the grid option.
			ARG_TREE = new CommandLineArg("gridtree", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PARAM_TREE"));
			ARG_TREE.setOptionDefaltValue("false");
			ARG_TREE.setHidden(true);

			// The localized description is given "unit", the RECORDS value, the chunk size, "limit" and
			// "starttime" as placeholder values. The default window is LAST.DAY together with the
			// -unit default of 1.
			ARG_LAST = new CommandLineArg("last", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LAST",
							"unit", FetchApplicationLogRecordsExecutor.LAST.RECORDS,
							FetchApplicationLogRecordsExecutor.RECORDS_CHUNK_SIZE,
							"limit",
							"starttime"));
			ARG_LAST.setShortCut("la");
			ARG_LAST.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(FetchApplicationLogRecordsExecutor.LAST.class));
			ARG_LAST.setOptionDefaltValue(FetchApplicationLogRecordsExecutor.LAST.DAY.toString());
			ARG_LAST.setNullStringAllowed(true);

			// ARG_UNIT is numeric with a default of "1" and no shortcut. ARG_LIMIT, built next,
			// gets no default, so this definition supplies no value when -limit is left out.
			ARG_UNIT = new CommandLineArg("unit", false, new CommandLineArg.NumberOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_UNIT",
							"last"));
			ARG_UNIT.setOptionDefaltValue("1");
			ARG_LIMIT = new CommandLineArg("limit", false, new CommandLineArg.NumberOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PARAM_LIMIT"));

			// Numeric timeout with a default of "600" and shortcut "to". Only
			// restart-service-instance adds it.
			ARG_TIMEOUT = new CommandLineArg("timeout", false, new CommandLineArg.NumberOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_PARAM_TIMEOUT"));
			ARG_TIMEOUT.setShortCut("to");
			ARG_TIMEOUT.setOptionDefaltValue("600");
			ARG_TIMEOUT.setNullStringAllowed(true);

			// Shared descending flag. Every command that takes one of the sorton options below
			// also adds this one, and the help text refers to sorton.
			ARG_SORT_DESCENDING = new CommandLineArg("descending", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_DESCENDING", "sorton"));
			ARG_SORT_DESCENDING.setOptionDefaltValue("false");
			ARG_SORT_DESCENDING.setShortCut("desc");

			// The three sort options for jobs, log records and job logs are each built from
			// scratch, because their allowed values come from different comparator FIELD enums.
			// All three use the name "sorton" and shortcut "so", and each command adds at most one
			// of them.
			ARG_JOB_SORT_ON = new CommandLineArg("sorton", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
							"jobs", "descending"));
			ARG_JOB_SORT_ON.setShortCut("so");
			ARG_JOB_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(JobComparator.FIELD.class));
			ARG_JOB_SORT_ON.setNullStringAllowed(true);

			ARG_APP_LOGS_SORT_ON = new CommandLineArg("sorton", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
							"log records", "descending"));
			ARG_APP_LOGS_SORT_ON.setShortCut("so");
			ARG_APP_LOGS_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(LogRecordComparator.FIELD.class));
			ARG_APP_LOGS_SORT_ON.setNullStringAllowed(true);

			ARG_JOB_LOG_SORT_ON = new CommandLineArg("sorton", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
							"logs", "descending"));
			ARG_JOB_LOG_SORT_ON.setShortCut("so");
			ARG_JOB_LOG_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(JobLogComparator.FIELD.class));
			ARG_JOB_LOG_SORT_ON.setNullStringAllowed(true);

			// Each clone of ARG_JOB_SORT_ON keeps the name "sorton", the shortcut "so" and the
			// option type. Only the help text and the allowed values are replaced. For example,
			// ARG_APPLICATION_SORT_ON accepts ApplicationComparator.FIELD values under -sorton.
			ARG_SERVER_SORT_ON = ARG_JOB_SORT_ON.simpleClone();
			ARG_SERVER_SORT_ON.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
					"servers", "descending"));
			ARG_SERVER_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(ServerComparator.FIELD.class));
			ARG_SERVER_SORT_ON.setNullStringAllowed(true);

			ARG_APPLICATION_SORT_ON = ARG_JOB_SORT_ON.simpleClone();
			ARG_APPLICATION_SORT_ON.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
					"applications", "descending"));
			ARG_APPLICATION_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(ApplicationComparator.FIELD.class));
			ARG_APPLICATION_SORT_ON.setNullStringAllowed(true);

			ARG_CERTIFICATE_SORT_ON = ARG_JOB_SORT_ON.simpleClone();
			ARG_CERTIFICATE_SORT_ON.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
					"certificates", "descending"));
			ARG_CERTIFICATE_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(CertificateComparator.FIELD.class));
			ARG_CERTIFICATE_SORT_ON.setNullStringAllowed(true);

			ARG_LIBRARY_SORT_ON = ARG_JOB_SORT_ON.simpleClone();
			ARG_LIBRARY_SORT_ON.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
					"libraries", "descending"));
			ARG_LIBRARY_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(LibraryComparator.FIELD.class));
			ARG_LIBRARY_SORT_ON.setNullStringAllowed(true);

			ARG_METRICS_SORT_ON = ARG_JOB_SORT_ON.simpleClone();
			ARG_METRICS_SORT_ON.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_SORT_ON",
					"metrics", "descending"));
			ARG_METRICS_SORT_ON.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(MetricComparator.FIELD.class));
			ARG_METRICS_SORT_ON.setNullStringAllowed(true);

			// Group-by choice for metrics. The allowed values come from the GROUPBY enum nested in
			// ServiceBaseGridGroupByExecutor, and only query-service-metrics adds it.
			ARG_METRICS_GROUP_BY = new CommandLineArg("groupby", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_GROUP_BY"));
			ARG_METRICS_GROUP_BY.setShortCut("gb");
			ARG_METRICS_GROUP_BY.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(ServiceBaseGridGroupByExecutor.GROUPBY.class));
			ARG_METRICS_GROUP_BY.setNullStringAllowed(true);

			// Properties-typed options are hidden and marked advanced. The help text for the
			// system properties shows the expected form, a=b,c=d.
			ARG_SYS_PROPERTIES = new CommandLineArg("systemproperties", false,
					new CommandLineArg.PropertiesOptionType(), "The list of system properties. E.g) a=b,c=d ");
			ARG_SYS_PROPERTIES.setHidden(true);
			ARG_SYS_PROPERTIES.setShortCut("sys");
			ARG_SYS_PROPERTIES.setAdvancedOption(true);
			ARG_SYS_PROPERTIES.setNullStringAllowed(true);

			ARG_PROVIDER_PROPERTIES = new CommandLineArg("providerproperties", false,
					new CommandLineArg.PropertiesOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_PROVIDER_PROPERTIES"));
			ARG_PROVIDER_PROPERTIES.setHidden(true);
			ARG_PROVIDER_PROPERTIES.setShortCut("pp");
			ARG_PROVIDER_PROPERTIES.setAdvancedOption(true);
			ARG_PROVIDER_PROPERTIES.setNullStringAllowed(true);

			// Proxy options. The nohttpproxy help text is given "adminurl" and "httpproxy" as
			// placeholders, which links the three options in the help output.
			ARG_HTTP_PROXY = new CommandLineArg("httpproxy", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_HTTP_PROXY",
							"adminurl"));
			ARG_HTTP_PROXY.setShortCut("hp");
			ARG_HTTP_PROXY.setNullStringAllowed(true);

			// Both options here are constructed as mandatory and given shortcuts "uri" and "wm".
			ARG_WEB_MODULE_URI = new CommandLineArg("moduleuri", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_WEB_MODULE_URI"));
			ARG_WEB_MODULE_URI.setShortCut("uri");

			ARG_WORK_MANAGER_NAME = new CommandLineArg("workmanager", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_WORK_MANAGER_NAME"));
			ARG_WORK_MANAGER_NAME.setShortCut("wm");

			ARG_NO_HTTP_PROXY = new CommandLineArg("nohttpproxy", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_NO_HTTP_PROXY",
							"adminurl", "httpproxy", "httpproxy"));
			ARG_NO_HTTP_PROXY.setShortCut("nhp");
			ARG_NO_HTTP_PROXY.setOptionDefaltValue("false");
			ARG_NO_HTTP_PROXY.setAdvancedOption(true);

			// Advanced options for the admin endpoint. The data-center values come from
			// BaseExecutor.DATACENTER through the three-argument getEnumValuesAsList, and the
			// default is the us1 constant.
			ARG_ADMIN_URL = new CommandLineArg("adminurl", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_ADMIN_URL",
							"datacenter", DEF_ADMIN_URL_FORMAT));
			ARG_ADMIN_URL.setNullStringAllowed(true);
			ARG_ADMIN_URL.setAdvancedOption(true);

			ARG_DATA_CENTER = new CommandLineArg("datacenter", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PARAM_DATA_CENTER",
							"adminurl"));
			ARG_DATA_CENTER.setShortCut("dc");
			ARG_DATA_CENTER.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(BaseExecutor.DATACENTER.class, null, true));
			ARG_DATA_CENTER.setOptionDefaltValue(BaseExecutor.DATACENTER.us1.toString());
			ARG_DATA_CENTER.setAdvancedOption(true);

			// The user option is mandatory. The password uses PasswordType and its help text names
			// the user option.
			ARG_USER = new CommandLineArg("user", true, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_USER"));
			ARG_DESC = new CommandLineArg("description", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESCRIPTION", "credential"));

			ARG_PWD = new CommandLineArg("password", true,
					new CommandLineArg.PasswordType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PWD", "user"));

			// Advanced boolean switch, default false. Its help text is given the adminurl,
			// identitydomain, serviceinstance and classpath option names as placeholders.
			ARG_LOCAL = new CommandLineArg("local", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LOCAL",
							"adminurl", "identitydomain", "serviceinstance", "classpath"));
			ARG_LOCAL.setOptionDefaltValue("false");
			ARG_LOCAL.setAdvancedOption(true);
			
			// The hidden flag is set on the clone only, so ARG_LOCAL stays visible on the other
			// commands while restart-service-instance still accepts -local.
			ARG_LOCAL_HIDDEN = ARG_LOCAL.simpleClone();
			ARG_LOCAL_HIDDEN.setHidden(true);

			ARG_ADMIN_STATE = new CommandLineArg("adminstate", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_ADMIN_STATE"));
			ARG_ADMIN_STATE.setOptionDefaltValue("false");
			ARG_ADMIN_STATE.setShortCut("as");
			ARG_ADMIN_STATE.setHidden(true);
			
			// Multi-valued file option split on File.pathSeparator, which is ":" on Unix-like
			// systems and ";" on Windows. For example, "a.jar:b.jar" on Linux yields two entries.
			ARG_ACP = new CommandLineArg("classpath", false, new CommandLineArg.FileOptionType(
					CommandLineArg.CardinalityEnum.many, File.pathSeparator, null, true, true),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_CLASSPATH",
							"local", Main.JAR_LOCAL_CLOUD9_NAME));
			ARG_ACP.setShortCut("cp");
			// The default is read from the CLASSPATH environment variable once, when the class
			// loads. System.getenv returns null if the variable is unset, which
			// setNullStringAllowed(true) on the next line accepts.
			ARG_ACP.setOptionDefaltValue(System.getenv("CLASSPATH"));
			ARG_ACP.setNullStringAllowed(true);
			ARG_ACP.setAdvancedOption(true);
			
			// Hidden classpath clone used by the credential, certificate, shell, restart and
			// datasource commands. They accept -classpath without it appearing in their help,
			// while the visible ARG_ACP serves the rest.
			CommandLineArg ARG_ACP_FOR_COMMON = ARG_ACP.simpleClone();
			ARG_ACP_FOR_COMMON.setHidden(true);

			// Mandatory identity-domain option with shortcut "id". The service-instance help text
			// refers to it by name.
			ARG_SERVICE_GROUP = new CommandLineArg("identitydomain", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SYS_NAME"));
			ARG_SERVICE_GROUP.setShortCut("id");

			ARG_LOG_NAME = new CommandLineArg("log", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LOG_NAME"));

			// Search text for list-commands. A null string is allowed, so the option can be given
			// with no value.
			ARG_GREP = new CommandLineArg("search", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_PARAM_GREP"));
			ARG_GREP.setOptionDefaltValue("");
			ARG_GREP.setNullStringAllowed(true);

			// Hidden map option with a fixed default. The credential commands read this value
			// unless -map is given.
			ARG_MAP = new CommandLineArg("map", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_MAP_NAME"));
			ARG_MAP.setOptionDefaltValue("oracle.wsm.security");
			ARG_MAP.setHidden(true);

			// Mandatory credential key. The keyuser and keypassword options that follow are also
			// mandatory and are added only by set-credential.
			ARG_KEY = new CommandLineArg("key", true, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_KEY_NAME"));

			ARG_KEY_USER = new CommandLineArg("keyuser", true, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_KEY_USER"));

			// Optional multi-valued alias. The mandatory clone below replaces the help text and is
			// used by the delete-certificate commands, where an alias must be named.
			ARG_ALIAS = new CommandLineArg("alias", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.many, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_ALIAS", "certfiletype"));
			
			ARG_ALIAS_MANDATORY = ARG_ALIAS.simpleClone();
			ARG_ALIAS_MANDATORY.setDescription(NLSUtil.localizeMessage("NLS_PARAM_ALIAS_MANDATORY"));
			ARG_ALIAS_MANDATORY.setMandatory(true);
			
			// Certificate file type with allowed values from CommonGetCertificates.CERT_TYPE. The
			// output clone changes only the help text, for the download commands.
			ARG_CERT_FILE_TYPE = new CommandLineArg("certfiletype", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_CERT_FILE_TYPE", "path"));
			ARG_CERT_FILE_TYPE.setPossibleEnumValues(CloudUtil.getEnumValuesAsList(CommonGetCertificates.CERT_TYPE.class));
			ARG_CERT_FILE_TYPE.setShortCut("cft");
			
			
			ARG_CERT_FILE_TYPE_OUTPUT = ARG_CERT_FILE_TYPE.simpleClone();
			ARG_CERT_FILE_TYPE_OUTPUT.setDescription(NLSUtil.localizeMessage("NLS_PARAM_CERT_FILE_TYPE_OUTPUT", "output"));

			// The shortcut for ARG_KEY_USER is assigned here, well after that option was built.
			// This is fine because any change made before the commands are assembled applies to
			// every command that adds the option.
			ARG_KEY_USER.setShortCut("ku");
			ARG_KEY_PWD = new CommandLineArg("keypassword", true,
					new CommandLineArg.PasswordType(),
					NLSUtil.localizeMessage("NLS_PARAM_KEY_PWD"));
			ARG_KEY_PWD.setShortCut("kp");
			
			// Output location with a default of "./". Clones made from it later either keep that
			// default or, as in query-service-logs, clear it.
			ARG_OUTPUT = new CommandLineArg("output", false, new CommandLineArg.FileOptionType(
					CommandLineArg.CardinalityEnum.one, null, null, true, true),
					NLSUtil.localizeMessage("NLS_PARAM_LOG_FETCH_OUTPUT",
							"log"));
			ARG_OUTPUT.setOptionDefaltValue("./");

			// Built with the mandatory flag set to true, then overridden by setMandatory(false).
			// The option therefore ends up optional on all three datasource commands that add it.
			ARG_DS_NAME = new CommandLineArg("datasource", true, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DS_NAME"));
			ARG_DS_NAME.setShortCut("ds");
			ARG_DS_NAME.setMandatory(false);

			ARG_JNDI_NAME = new CommandLineArg("jndiname", true, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_JNDI_NAME"));
			ARG_JNDI_NAME.setShortCut("jn");

			// Mandatory application name with shortcut "app". It is the source of the optional
			// clones used by install, update, list-jobs, query-service-logs and
			// query-service-metrics.
			appName = new CommandLineArg("application", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_APP_NAME"));
			appName.setShortCut("app");

			// Local, optional application type with allowed values from ApplicationType. Only
			// install adds it, and its help text refers to path.
			CommandLineArg apptype = new CommandLineArg("applicationtype", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_APP_TYPE",
							"path"));
			apptype.setShortCut("at");
			apptype.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(ApplicationType.class));
			apptype.setNullStringAllowed(true);

			// Mandatory service-instance option. Almost every command adds this shared instance,
			// which is why the commands that make it optional use clones.
			ARG_SERVICE_INSTANCE = new CommandLineArg("serviceinstance", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_SVC_NAME", "identitydomain"));
			ARG_SERVICE_INSTANCE.setShortCut("si");

			// Shell options shared by fs-shell and config-shell. The help texts for command and
			// autoexitonfailure refer to each other.
			ARG_SHELL_COMMAND = new CommandLineArg("command", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_PARAM_COMMAND", "autoexitonfailure"));
			ARG_SHELL_COMMAND.setShortCut("c");
			ARG_SHELL_COMMAND.setNullStringAllowed(true);

			ARG_SHELL_AUTO_EXIT = new CommandLineArg("autoexitonfailure", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_ATUO_EXIT_FAILURE", "command"));
			ARG_SHELL_AUTO_EXIT.setShortCut("ax");
			ARG_SHELL_AUTO_EXIT.setOptionDefaltValue("false");

			// The help text shows FSShell.not_allowed_chars, turned into a String, as a
			// placeholder. The default is true. Only fs-shell adds this option, and its
			// description names the same characters.
			ARG_SHELL_VALIDATE_SPECIAL_CHARS =
					new CommandLineArg("validatespecialchars", false,
							new CommandLineArg.BooleanOptionType(),
							NLSUtil.localizeMessage("NLS_PARAM_VALIDATE_SPECIAL_CHARS", new String(FSShell.not_allowed_chars)));
			ARG_SHELL_VALIDATE_SPECIAL_CHARS.setShortCut("val");
			ARG_SHELL_VALIDATE_SPECIAL_CHARS.setOptionDefaltValue("true");

			// Hidden stripe and keystore options, added only by the wss certificate commands.
			ARG_STRIPE_NAME = new CommandLineArg("stripe", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_STRIPE_NAME", "stripe"));
			ARG_STRIPE_NAME.setShortCut("sn");
			ARG_STRIPE_NAME.setHidden(true);
			
			ARG_KEYSTORE_NAME = new CommandLineArg("keystore", false, new CommandLineArg.StringOptionType(
					CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_KEYSTORE_NAME", "keystore"));
			ARG_KEYSTORE_NAME.setShortCut("ks");
			ARG_KEYSTORE_NAME.setHidden(true);
			
			// Hidden PasswordType option added by the two add-certificate commands.
			ARG_KEYSTORE_PWD = new CommandLineArg("storepassword", false,
					new CommandLineArg.PasswordType(),
					NLSUtil.localizeMessage("NLS_PARAM_KEYSTORE_PWD"));
			ARG_KEYSTORE_PWD.setHidden(true);

			// Four separate "path" options share the name but differ in help text and mandatory
			// flag. A command adds only one of them, so there is no clash.
			CommandLineArg path = new CommandLineArg("path", true,
					new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one, null, null, false,
							true),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_ARCHIVE_LOC"));
			
			// Mandatory certificate path whose help text names certfiletype. It is added by
			// add-ssl-certificates and add-wss-certificates.
			CommandLineArg certpath = new CommandLineArg("path", true,
					new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one, null, null, false,
							true),
					NLSUtil.localizeMessage("NLS_PARAM_PATH_CERTIFICATE", "certfiletype"));

			CommandLineArg pathNonMandatory = new CommandLineArg("path", false,
					new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one, null, null, false,
							true),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_ARCHIVE_LOC"));
			
			CommandLineArg libPath = new CommandLineArg("path", true,
					new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one, null, null, false,
							true),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_ARCHIVE_LOC"));

			// Shared verbose switch, default false.
			fullFormat = new CommandLineArg("verbose", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_FULL_FORMAT"));
			fullFormat.setOptionDefaltValue("false");

			// Grid switch kept as a local variable but added to many commands below. All of them
			// share this single instance.
			CommandLineArg grid = new CommandLineArg("grid", false,
					new CommandLineArg.BooleanOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_GRID_DISPLAY"));
			grid.setOptionDefaltValue("false");

			// Grid width defaults to DEF_GRID_WIDTH from ClientConstants. The value is turned into
			// a string because defaults are strings.
			gridwidth = new CommandLineArg("gridwidth", false,
					new CommandLineArg.NumberOptionType(),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_GRID_WIDTH",
							"grid"));
			gridwidth.setOptionDefaltValue(String
					.valueOf(DEF_GRID_WIDTH));
			gridwidth.setShortCut("gw");

			// Library name, spec version and impl version are optional here, for install-library
			// and update-library. describe-library and delete-library use mandatory clones.
			CommandLineArg libName = new CommandLineArg("library", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_NAME"));
			libName.setShortCut("lib");

			CommandLineArg libType = new CommandLineArg("librarytype", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_TYPE",
							"path"));
			libType.setShortCut("t");
			libType.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(LibraryType.class));
			libType.setNullStringAllowed(true);

			CommandLineArg libDeployType = new CommandLineArg("librarydeploytype", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_DEPLOY_TYPE",
							"path"));
			libDeployType.setShortCut("dt");
			libDeployType.setPossibleEnumValues(CloudUtil
					.getEnumValuesAsList(LibraryDeployType.class));
			libDeployType.setNullStringAllowed(true);

			CommandLineArg specVersion = new CommandLineArg("specversion",
					false, new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_SPEC_VERSION"));
			specVersion.setShortCut("sv");

			CommandLineArg implVersion = new CommandLineArg("implversion", false,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_LIB_IMPL_VERSION"));
			implVersion.setShortCut("iv");

			// The instance is created and handed to MainBase before any command is built. The same
			// object is later passed to the list-commands provider and receives defaultCommand at
			// the end of the block.
			Main main = new Main();
			MainBase.setMain(main);

			// Each command follows the same steps: get a base CommandLine from the executor
			// family, then set its name, help text and executor provider, add the options, call
			// updateShortCut once the options are in place, and register it with addCommandLine.
			// The options are added in the order listed.
			CommandLine command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("install");
			command.setDescription(NLSUtil.localizeMessage(
					"NLS_CMD_INSTALL_DESC", "install-library"));
			command.setCliProvider(new CliExecutorProvider<InstallApplication>(
					InstallApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			// The application name is made optional and nullable on a clone, and its help text
			// mentions path. The shared mandatory appName is left as it was. update reuses this
			// same clone.
			CommandLineArg app_from_path = appName.simpleClone();
			app_from_path.setMandatory(false);
			app_from_path.setNullStringAllowed(true);
			app_from_path.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_APPLICATION_INSTALL", "path"));
			command.addArg(app_from_path);
			command.addArg(path);
			command.addArg(apptype);
			command.addArg(ARG_ADMIN_STATE);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// Deletion needs the mandatory appName, unlike install and update.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_UNINSTALL_DESC"));
			command.setCliProvider(new CliExecutorProvider<UninstallApplication>(
					UninstallApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(appName);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("update");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_UPDATE_DESC"));
			command.setCliProvider(new CliExecutorProvider<UpdateApplication>(
					UpdateApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(app_from_path);
			command.addArg(path);
			command.addArg(ARG_ADMIN_STATE);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// start and stop take the same four options plus the hidden adminstate switch.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("start");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_START_DESC"));
			command.setCliProvider(new CliExecutorProvider<StartApplication>(
					StartApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ADMIN_STATE);
			command.addArg(appName);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("stop");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_STOP_DESC"));
			command.setCliProvider(new CliExecutorProvider<StopApplication>(
					StopApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ADMIN_STATE);
			command.addArg(appName);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// Lists jobs. Both the service instance and the applications are optional here, so the
			// listing can be narrowed to one service instance or to named applications.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-jobs");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_LIST_JOBS_DESC",
					"serviceinstance", "application"));
			command.setCliProvider(new CliExecutorProvider<ListJobs>(
					ListJobs.class));

			// Cloned because ARG_SERVICE_INSTANCE is mandatory and shared. Clearing the flag on
			// the shared object would make the service instance optional on every command.
			CommandLineArg optionalServiceInstance = ARG_SERVICE_INSTANCE.simpleClone();
			optionalServiceInstance.setMandatory(false);
			optionalServiceInstance.setNullStringAllowed(true);

			command.addArg(optionalServiceInstance);

			// Turned into a comma-separated list by swapping in a many-valued option type. For
			// example, "-application a,b" filters on two applications.
			CommandLineArg jobApplications = appName.simpleClone();
			jobApplications.setMandatory(false);
			jobApplications.setNullStringAllowed(true);
			jobApplications.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_APPLICATIONS"));
			jobApplications.setOptionType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.many, ",", null));
			command.addArg(jobApplications);

			command.addArg(ARG_STATUS);
			command.addArg(ARG_LIMIT);
			command.addArg(fullFormat);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(ARG_JOB_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("job-status");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_DESCRIBE_JOBS_DESC"));
			command.setCliProvider(new CliExecutorProvider<DescribeJob>(
					DescribeJob.class));
			// Each job command builds its own jobid option inline, so the three commands do not
			// share an instance.
			command.addArg(new CommandLineArg("jobid", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_JOB_ID")));
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-job-logs");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_LIST_JOB_LOGS_DESC"));
			command.setCliProvider(new CliExecutorProvider<ListJobLogs>(
					ListJobLogs.class));
			command.addArg(new CommandLineArg("jobid", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_JOB_ID")));
			command.addArg(fullFormat);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(ARG_JOB_LOG_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.addArg(ARG_AUTO_VIEW_LOGS);
			command.updateShortCut();
			addCommandLine(command);

			command.updateShortCut();
			addCommandLine(command);

			// Downloads one job log. The log name is mandatory, and the output location defaults
			// to "./" from ARG_OUTPUT.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("job-log-file");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_FETCH_JOB_LOG"));
			command.setCliProvider(new CliExecutorProvider<FetchJobLog>(
					FetchJobLog.class));
			command.addArg(new CommandLineArg("jobid", true,
					new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.one, null, null),
					NLSUtil.localizeMessage("NLS_PARAM_DESC_JOB_ID")));
			command.addArg(ARG_LOG_NAME);
			command.addArg(ARG_OUTPUT);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// Lists applications and sorts them with ARG_APPLICATION_SORT_ON, whose values come
			// from ApplicationComparator.FIELD.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-applications");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_LIST_APPS"));
			command.setCliProvider(new CliExecutorProvider<ListApplications>(
					ListApplications.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(fullFormat);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(ARG_APPLICATION_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);

			// The help text names query-service-metrics as a placeholder. This command takes the
			// grid options but no sort option.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("describe-application");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_DESCRIBE_APP", "query-service-metrics"));
			command.setCliProvider(new CliExecutorProvider<DescribeApplication>(
					DescribeApplication.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(appName);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.updateShortCut();
			addCommandLine(command);

			// Log query command. The placeholder values group last with unit and starttime with
			// endtime, matching the options added below.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("query-service-logs");
			command.setDescription(NLSUtil.localizeMessage(
					"NLS_CMD_DESC_GET_APP_LOGS",
					"last,unit", "starttime,endtime",
							"limit"));
			command.setCliProvider(new CliExecutorProvider<FetchApplicationLogRecordsExecutor>(
					FetchApplicationLogRecordsExecutor.class));

			// A separate clone with the mandatory flag set, so this command owns its own
			// service-instance object.
			CommandLineArg logServiceInstance = ARG_SERVICE_INSTANCE.simpleClone();
			logServiceInstance.setMandatory(true);

			// Clone of ARG_OUTPUT with the "./" default cleared to null and null strings allowed.
			// This leaves -output empty unless the user gives it. The help text names a log file
			// pattern.
			CommandLineArg outlogrecords = ARG_OUTPUT.simpleClone();
			outlogrecords.setNullStringAllowed(true);
			outlogrecords.setDescription(NLSUtil.localizeMessage("NLS_PARAM_APP_LOG_RECORD_FETCH_OUTPUT", "log_identitydomain_serviceinstance.log"));
			outlogrecords.setOptionDefaltValue(null);

			command.addArg(outlogrecords);
			command.addArg(ARG_XML);
			command.addArg(logServiceInstance);

			// Built the same way as jobApplications but as a separate clone, so a later change to
			// one command's help text or type does not affect the other.
			CommandLineArg logApplications = appName.simpleClone();
			logApplications.setMandatory(false);
			logApplications.setNullStringAllowed(true);
			logApplications.setDescription(NLSUtil.localizeMessage("NLS_PARAM_DESC_APPLICATIONS"));
			logApplications.setOptionType(new CommandLineArg.StringOptionType(CommandLineArg.CardinalityEnum.many, ",", null));
			command.addArg(logApplications);

			command.addArg(ARG_SEVERITY);
			command.addArg(ARG_CONTAINS);
			command.addArg(ARG_CONTAINS_SEPERATOR);
			command.addArg(ARG_LAST);
			command.addArg(ARG_UNIT);
			command.addArg(ARG_START_TIME);
			command.addArg(ARG_END_TIME);
			command.addArg(ARG_DATE_FORMAT);
			command.addArg(ARG_LIMIT);
			command.addArg(ARG_FOLLOW);
			command.addArg(ARG_FOLLOW_MILLIS);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(ARG_APP_LOGS_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);

			// Library commands start from LibraryBaseExecutor's base command line instead of the
			// application one.
			command = LibraryBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-libraries");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_LIST_LIBS"));
			command.setCliProvider(new CliExecutorProvider<ListLibraries>(
					ListLibraries.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ACP);
			command.addArg(fullFormat);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(ARG_LIBRARY_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);

			command = LibraryBaseExecutor.getBaseCommandLine();
			command.setCommandName("describe-library");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_DESCRIBE_LIB", "query-service-metrics"));
			command.setCliProvider(new CliExecutorProvider<DescribeLibrary>(
					DescribeLibrary.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ACP);
			// Mandatory, non-null clones of the library name and versions. delete-library below
			// reuses the same three objects, so both commands require all three values.
			CommandLineArg lbName = libName.simpleClone();
			lbName.setNullStringAllowed(false);
			lbName.setMandatory(true);
			command.addArg(lbName);
			CommandLineArg lbSpec = specVersion.simpleClone();
			lbSpec.setNullStringAllowed(false);
			lbSpec.setMandatory(true);
			command.addArg(lbSpec);
			CommandLineArg lbImpl = implVersion.simpleClone();
			lbImpl.setNullStringAllowed(false);
			lbImpl.setMandatory(true);
			command.addArg(lbImpl);
			
			command.addArg(grid);
			command.addArg(gridwidth);
			command.updateShortCut();
			addCommandLine(command);

			// Installs a library. libPath is mandatory, while name, versions and type are
			// optional.
			command = LibraryBaseExecutor.getBaseCommandLine();
			command.setCommandName("install-library");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_INSTALL_LIB"));
			command.setCliProvider(new CliExecutorProvider<InstallLibrary>(
					InstallLibrary.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(libPath);
			command.addArg(libName);
			command.addArg(specVersion);
			command.addArg(implVersion);
			command.addArg(libType);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// Update uses the shared archive path option and the optional library metadata.
			command = LibraryBaseExecutor.getBaseCommandLine();
			command.setCommandName("update-library");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_UPDATE_DESC_LIBRARY"));
			command.setCliProvider(new CliExecutorProvider<UpdateLibrary>(
					UpdateLibrary.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(libName);
			command.addArg(path);
			command.addArg(specVersion);
			command.addArg(implVersion);
			command.addArg(libType);
			command.addArg(ARG_ACP);
			command.updateShortCut();
			addCommandLine(command);

			// Delete uses the mandatory library clones and the shared force flag.
			command = LibraryBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete-library");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_UNINSTALL_DESC_LIBRARY"));
			command.setCliProvider(new CliExecutorProvider<UninstallLibrary>(
					UninstallLibrary.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(lbName);
			command.addArg(lbSpec);
			command.addArg(lbImpl);
			command.addArg(ARG_ACP);
			command.addArg(ARG_FORCE);
			command.updateShortCut();
			addCommandLine(command);

			// Metrics query. The application is optional through its own clone, and display uses
			// the tree and group-by options instead of grid.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("query-service-metrics");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_CMD_COMMAND_LIST_SERVICE_METRICS"));
			command.setCliProvider(new CliExecutorProvider<ListServiceMetrics>(
					ListServiceMetrics.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			
			CommandLineArg optionalAppName = appName.simpleClone();
			optionalAppName.setNullStringAllowed(true);
			optionalAppName.setMandatory(false);
			command.addArg(optionalAppName);
			
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(ARG_METRICS_GROUP_BY);
			command.addArg(fullFormat);
			command.addArg(ARG_TREE);
			command.addArg(gridwidth);
			command.addArg(ARG_METRICS_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);

			// Each credential command uses the hidden classpath clone and the shared map option,
			// so the map default applies to all five.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-credential-maps");
			command.setDescription(NLSUtil
					.localizeMessage("NLs_COMMAND_LIST_CREDENTIAL_MAPS"));
			command.setCliProvider(new CliExecutorProvider<ListCredentialMaps>(
					ListCredentialMaps.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-credentials");
			command.setDescription(NLSUtil
					.localizeMessage("NLs_COMMAND_LIST_CREDENTIALS"));
			command.setCliProvider(new CliExecutorProvider<ListCredentials>(
					ListCredentials.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_MAP);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("describe-credential");
			command.setDescription(NLSUtil
					.localizeMessage("NLs_COMMAND_DESCRIBE_CREDENTIAL"));
			command.setCliProvider(new CliExecutorProvider<DescribeCredential>(
					DescribeCredential.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_MAP);
			command.addArg(ARG_KEY);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			// Setting a credential takes the key, an optional description, and the mandatory
			// keyuser and keypassword values.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("set-credential");
			command.setDescription(NLSUtil.localizeMessage("NLs_COMMAND_SET_CREDENTIAL"));
			command.setCliProvider(new CliExecutorProvider<SetCredential>(
					SetCredential.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_MAP);
			command.addArg(ARG_KEY);
			command.addArg(ARG_DESC);
			command.addArg(ARG_KEY_USER);
			command.addArg(ARG_KEY_PWD);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete-credential");
			command.setDescription(NLSUtil
					.localizeMessage("NLs_COMMAND_DELETE_CREDENTIAL"));
			command.setCliProvider(new CliExecutorProvider<DeleteCredential>(
					DeleteCredential.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_MAP);
			command.addArg(ARG_KEY);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			// Trust-store commands for SSL certificates, all using the hidden classpath clone.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("reset-ssl-certificate-store");
			command.setDescription(NLSUtil.localizeMessage("NLS_COMMAND_RESET_SSL_TRUST_STORE"));
			command.setCliProvider(new CliExecutorProvider<ResetStore>(
					ResetStore.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);
			
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-ssl-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_LIST_SSL_CERTS"));
			command.setCliProvider(new CliExecutorProvider<ListCertificates>(
					ListCertificates.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_CERTIFICATE_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);
			
			// Adding takes an optional alias, the mandatory certificate path, the hidden store
			// password and the file type.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("add-ssl-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_ADD_SSL_CERT"));
			command.setCliProvider(new CliExecutorProvider<AddCertificate>(
					AddCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS);
			command.addArg(certpath);
			command.addArg(ARG_KEYSTORE_PWD);
			command.addArg(ARG_CERT_FILE_TYPE);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete-ssl-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_DELETE_SSL_CERT"));
			command.setCliProvider(new CliExecutorProvider<DeleteCertificate>(
					DeleteCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS_MANDATORY);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("download-ssl-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_DOWNLOAD_SSL_CERT"));
			command.setCliProvider(new CliExecutorProvider<GetCertificate>(
					GetCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS);
			// Clone of ARG_OUTPUT that allows null strings and names alias and certfiletype in its
			// help text. download-wss-certificates reuses it.
			CommandLineArg downloadcert = ARG_OUTPUT.simpleClone();
			downloadcert.setNullStringAllowed(true);
			downloadcert.setDescription(NLSUtil.localizeMessage("NLS_PARAM_CERT_DOWNLOAD_OUTPUT", "alias", "certfiletype"));
			command.addArg(downloadcert);
			command.addArg(ARG_CERT_FILE_TYPE_OUTPUT);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);
			
			// The wss commands name their executors with fully qualified class names because the
			// simple names ResetStore, ListCertificates, AddCertificate, DeleteCertificate and
			// GetCertificate are already imported from the ssl.trust package. Each of them also
			// adds the hidden stripe and keystore options.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("reset-wss-certificate-store");
			command.setDescription(NLSUtil.localizeMessage("NLS_COMMAND_RESET_OWSM_TRUST_STORE"));
			command.setCliProvider(new CliExecutorProvider<oracle.cloud.paas.client.cli.command.common.owsm.trust.ResetStore>(
					oracle.cloud.paas.client.cli.command.common.owsm.trust.ResetStore.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_STRIPE_NAME);
			command.addArg(ARG_KEYSTORE_NAME);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-wss-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_LIST_OWSM_CERTS"));
			command.setCliProvider(new CliExecutorProvider<oracle.cloud.paas.client.cli.command.common.owsm.trust.ListCertificates>(
					oracle.cloud.paas.client.cli.command.common.owsm.trust.ListCertificates.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_STRIPE_NAME);
			command.addArg(ARG_KEYSTORE_NAME);
			command.addArg(ARG_CERTIFICATE_SORT_ON);
			command.addArg(ARG_SORT_DESCENDING);
			command.updateShortCut();
			addCommandLine(command);
			
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("add-wss-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_ADD_OWSM_CERT"));
			command.setCliProvider(new CliExecutorProvider<oracle.cloud.paas.client.cli.command.common.owsm.trust.AddCertificate>(
					oracle.cloud.paas.client.cli.command.common.owsm.trust.AddCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS);
			command.addArg(certpath);
			command.addArg(ARG_KEYSTORE_PWD);
			command.addArg(ARG_CERT_FILE_TYPE);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_STRIPE_NAME);
			command.addArg(ARG_KEYSTORE_NAME);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete-wss-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_DELETE_OWSM_CERT"));
			command.setCliProvider(new CliExecutorProvider<oracle.cloud.paas.client.cli.command.common.owsm.trust.DeleteCertificate>(
					oracle.cloud.paas.client.cli.command.common.owsm.trust.DeleteCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS_MANDATORY);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_STRIPE_NAME);
			command.addArg(ARG_KEYSTORE_NAME);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("download-wss-certificates");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_COMMAND_DOWNLOAD_OWSM_CERT"));
			command.setCliProvider(new CliExecutorProvider<oracle.cloud.paas.client.cli.command.common.owsm.trust.GetCertificate>(
					oracle.cloud.paas.client.cli.command.common.owsm.trust.GetCertificate.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_ALIAS);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_STRIPE_NAME);
			command.addArg(ARG_KEYSTORE_NAME);
			command.addArg(downloadcert);
			command.addArg(ARG_CERT_FILE_TYPE_OUTPUT);
			command.updateShortCut();
			addCommandLine(command);

			// Lists service instances without a service-instance option, taking only the local,
			// classpath and display options.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-service-instances");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_CMD_LIST_SERVICE_INSTANCES"));
			command.setCliProvider(new CliExecutorProvider<ListServiceInstances>(
					ListServiceInstances.class));
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("describe-service-instance");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_DESC_SERVICE_INSTANCE"));
			command.setCliProvider(new CliExecutorProvider<DescribeServiceInstance>(
					DescribeServiceInstance.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_LOCAL);
			command.addArg(ARG_ACP);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.updateShortCut();
			addCommandLine(command);

			// Restart takes the timeout and force options plus hidden clones of the classpath and
			// local options.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("restart-service-instance");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_RESTART_SERVICE_INSTANCE"));
			command.setCliProvider(new CliExecutorProvider<RestartServiceInstanceExecutor>(
					RestartServiceInstanceExecutor.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_TIMEOUT);
			command.addArg(ARG_FORCE);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_LOCAL_HIDDEN);
			command.updateShortCut();
			command.addArg(ARG_ACP_FOR_COMMON);
			addCommandLine(command);

			// File-system shell. addCommandAlias registers "fs" as a second name for it. Its help
			// text shows the disallowed characters and names the validatespecialchars option.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("fs-shell");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_CMD_COMMAND_FILE_SYSTEM_SHELL", new String(FSShell.not_allowed_chars), "validatespecialchars"));
			command.setCliProvider(new CliExecutorProvider<FSShell>(
					FSShell.class));
			command.addCommandAlias("fs");
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_SHELL_COMMAND);
			command.addArg(ARG_SHELL_AUTO_EXIT);
			command.addArg(ARG_SHELL_VALIDATE_SPECIAL_CHARS);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.updateShortCut();
			addCommandLine(command);

			// Configuration shell built from the same shell options as fs-shell, without the
			// special-character check or grid options.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("config-shell");
			command.setDescription(NLSUtil
					.localizeMessage("NLS_CMD_COMMAND_WLST_SHELL"));
			command.setCliProvider(new CliExecutorProvider<WLSTShell>(
					WLSTShell.class));
			command.addArg(ARG_ACP_FOR_COMMON);
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_SHELL_COMMAND);
			command.addArg(ARG_SHELL_AUTO_EXIT);
			command.updateShortCut();
			addCommandLine(command);

			// The usage, version and list-commands commands start from a plain CommandLine instead
			// of an executor base, and each calls addHelp explicitly before updateShortCut.
			command = new CommandLine();
			command.setCommandName("usage");
			command.setCliProvider(new CliExecutorProvider<HtmlUsagePageGenerator>(
					HtmlUsagePageGenerator.class));
			command.setDescription(NLSUtil.localizeMessage("COMMAND_DESCR_USAGE", HtmlUsagePageGenerator.FILE_NAME));
			
			// Built inline with a fourth argument, a second localized message, unlike the
			// three-argument options used elsewhere.
			command.addArg(new CommandLineArg("output", false,
					new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one, null, null, true, true),
					NLSUtil.localizeMessage("PARAM_DESCR_OUTPUT"),
					NLSUtil.localizeMessage("PARAM_MSG_OUTDIR")));
			
			// Three hidden boolean switches, each defaulting to false, select alternative document
			// forms for the usage generator.
			CommandLineArg xml = new CommandLineArg("xml", false,
					new CommandLineArg.BooleanOptionType(), "When true, the help is printed as xml doc.");
			xml.setOptionDefaltValue("false");
			xml.setShortCut("x");
			xml.setHidden(true);
			command.addArg(xml);
			
			CommandLineArg fs = new CommandLineArg("fsdoc", false,
					new CommandLineArg.BooleanOptionType(), "When true, document is printed for file system commands.");
			fs.setOptionDefaltValue("false");
			fs.setHidden(true);
			command.addArg(fs);
			
			CommandLineArg appconfig = new CommandLineArg("appconfigdoc", false,
					new CommandLineArg.BooleanOptionType(), "When true, document is printed for application configuration commands.");
			appconfig.setOptionDefaltValue("false");
			appconfig.setHidden(true);
			command.addArg(appconfig);
			
			command.addHelp();
			command.updateShortCut();
			addCommandLine(command);

			// version takes no options beyond help.
			command = new CommandLine();
			command.setCommandName("version");
			command.setDescription(NLSUtil.localizeMessage("COMMAND_DESCR_VERSION"));
			command.setCliProvider(new CliExecutorProvider<VersionProvider>(
					VersionProvider.class));
			command.addHelp();
			command.updateShortCut();
			addCommandLine(command);

			command = new CommandLine();
			command.setCommandName("list-commands");
			command.setDescription(NLSUtil.localizeMessage("NLS_CMD_COMMAND_LIST_COMMANDS_DESC", "search"));
			// Unlike the other providers, this one is also given MainBase.class and the main
			// instance, which hands the executor the object that owns the command registry.
			command.setCliProvider(new CliExecutorProvider<ListCommands>(
					ListCommands.class, MainBase.class, main));
			command.addArg(ARG_GREP);
			command.addArg(fullFormat);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addHelp();
			command.updateShortCut();
			addCommandLine(command);

			// Datasource JNDI commands. All three take the now-optional datasource option, and add
			// and delete also take the mandatory jndiname option.
			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("list-datasource-jndinames");
			command.setDescription(NLSUtil.localizeMessage("NLS_COMMAND_LIST_DS_JNDINAMES"));
			command.setCliProvider(new CliExecutorProvider<ListDSJndiNames>(ListDSJndiNames.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_DS_NAME);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("add-datasource-jndiname");
			command.setDescription(NLSUtil.localizeMessage("NLS_COMMAND_ADD_DS_JNDINAME"));
			command.setCliProvider(new CliExecutorProvider<AddDSJndiName>(AddDSJndiName.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_DS_NAME);
			command.addArg(ARG_JNDI_NAME);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			command = ApplicationBaseExecutor.getBaseCommandLine();
			command.setCommandName("delete-datasource-jndiname");
			command.setDescription(NLSUtil.localizeMessage("NLS_COMMAND_DELETE_DS_JNDINAME"));
			command.setCliProvider(new CliExecutorProvider<DeleteDSJndiName>(DeleteDSJndiName.class));
			command.addArg(ARG_SERVICE_INSTANCE);
			command.addArg(ARG_DS_NAME);
			command.addArg(ARG_JNDI_NAME);
			command.addArg(ARG_FORCE);
			command.addArg(grid);
			command.addArg(gridwidth);
			command.addArg(fullFormat);
			command.addArg(ARG_ACP_FOR_COMMON);
			command.updateShortCut();
			addCommandLine(command);

			// Runs without a command name fall back to list-commands. This is set last, so it is
			// skipped if any earlier step throws.
			main.defaultCommand = "list-commands";
		} catch (Exception e) {
			// The exception is printed to standard error and logged, and is not rethrown. Class
			// loading therefore completes with whatever commands were registered before the
			// failure.
			e.printStackTrace();
			Logger.getDEFAULT().printlnThrowable(e);
		}
	}
	
	/**
	 * Returns the inherited default properties overlaid with entries from javacloud.properties.
	 * The file is looked up first in the working directory and then in the user's home directory.
	 */
	@Override
	public Properties getDefaultProperties(CommandLine cmd) {
		String fileName = "javacloud.properties";

		// The superclass may return null, in which case an empty Properties object is used so that
		// loading below still works.
		Properties p = super.getDefaultProperties(cmd);
		if (p == null) {
			p = new Properties();
		}

		// The working directory takes priority. For example, with a file in both places, only
		// ./javacloud.properties is read. The home directory is checked only when no regular file
		// exists here.
		File prop = new File("./", fileName);
		if (!prop.exists() || !prop.isFile()) {
			// check inside the user's home.
			prop = new File(ProcessUtil.getUSER_HOME(), fileName);
		}

		// Properties.load writes into the same object, so a key present in the file replaces the
		// inherited value and other inherited keys stay. If neither location holds a file, the
		// inherited set is returned unchanged.
		if (prop.exists() && prop.isFile()) {
			Logger.getDEFAULT().printlnDebug(
					"Reading property file at:" + prop.getAbsolutePath());
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(prop);
				p.load(fis);
			} catch (Exception e) {
				// Any read or parse error is rethrown unchecked, so a malformed file stops the
				// caller instead of being ignored.
				throw new RuntimeException(e);
			} finally {
				// The stream is closed in finally on both paths, and an error while closing is
				// ignored so it cannot hide the result or the original exception.
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception ignore) {
					}
				}
			}
		}
		return p;
	}

	/**
	 * Keys the map by getCommandName, so each command's name must be set before this call, as
	 * every block in the static initializer does.
	 */
	public static void addCommandLine(CommandLine command) {
		allCommands.put(command.getCommandName(), command);
	}

	/**
	 * Returns the static registry, the same map for every Main instance.
	 */
	@Override
	public OrderedMap<String, CommandLine> getAllCommands() {
		return allCommands;
	}

	/**
	 * Builds the top-level help: a syntax line, the localized usage note and three numbered
	 * examples. When html is true, the examples are escaped and wrapped for HTML output.
	 */
	@Override
	public String getUsage(boolean html) {
		String command1 = "java -jar "
				+ Main.JAR_NAME
				+ " -install -application myApp -user user1 -path c:\\local\\myapp.war -serviceinstance myservice -identitydomain myidentitydomain";
		String command2 = "java -jar " + Main.JAR_NAME + " -job-status -user user1 -jobid 23223";
		String command3 = "java -jar " + Main.JAR_NAME + " query-service-metrics -help";

		String note = NLSUtil.localizeMessage("NLS_USAGE_NOTE", Main.JAR_NAME);

		// Examples are XML-encoded before wrapping, so that characters such as the backslashes and
		// angle brackets in the text survive HTML output.
		if (html) {
			command1 = CloudUtil.textEncodetoXML(command1, true);
			command2 = CloudUtil.textEncodetoXML(command2, true);
			command3 = CloudUtil.textEncodetoXML(command3, true);
		}

		StringBuilder sb = new StringBuilder();
		// Inside the html branch the examples wrap at width 160 with an indent of 10, and the note
		// wraps at width 80 with an indent of 5. Plain-text output appends all pieces unwrapped.
		sb.append("java -jar " + Main.JAR_NAME
				+ " <-command> [-argument ...] [-help] \n\n")
				.append(html ? CloudUtil.convertToHelpText(note, 80, 5) : note)
				.append("\n\n\nFor example:\n")
				.append("     1.)")
				.append(html ? CloudUtil.convertToHelpText(command1,
						html ? 160 : 80, 10) : command1)
				.append("\n\n     2.)")
				.append(html ? CloudUtil.convertToHelpText(command2,
						html ? 160 : 80, 10) : command2)
				.append("\n\n     3.)")
				.append(html ? CloudUtil.convertToHelpText(command3,
						html ? 160 : 80, 10) : command3);
		return sb.toString();
	}
}
