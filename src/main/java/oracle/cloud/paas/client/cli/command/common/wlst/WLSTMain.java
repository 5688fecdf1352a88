/*
 * Builds the command table for an interactive WLST-based shell. createWith first defines reusable
 * argument definitions, then registers each command in a static ordered map keyed by command name,
 * binding it to an executor provider that carries the shell and the command's implementing class.
 * getAllCommands exposes that shared map. getDefaultProperties hands every command the shell's
 * runtime properties captured when createWith ran. getUsage renders the general help text in plain
 * or HTML form. createWith must run before the map holds any commands, and because the map is
 * static, all instances share one registry.
 */
package oracle.cloud.paas.client.cli.command.common.wlst;

import java.util.Arrays;
import java.util.Properties;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.cli.command.HtmlUsagePageGenerator;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ListWSSCertificates;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.WLSTConnect;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.WLSTDisconnect;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.saml.DeleteSAMLTrust;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.saml.DisplaySAMLTrust;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.saml.SetSAMLTrust;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.ListAvailablePolicies;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.AttachClientPolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.DetachClientPolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.DisableClientPolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.EnableClientPolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.ListClients;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.ListStubProperties;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.client.SetClientStubProperty;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.AttachServicePolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.DetachServicePolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.DisableServicePolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.EnableServicePolicy;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.ListServices;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.SetServiceConfiguration;
import oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service.SetServicePolicyOverride;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg.BooleanOptionType;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg.CardinalityEnum;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg.NumberOptionType;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg.PropertiesOptionType;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg.StringOptionType;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.provider.CliExecutorProvider;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;

/**
 * Command definitions for the WLST shell.
 */
public class WLSTMain extends MainBase implements ClientConstants {

    /**
     * Stores the given name in the inherited defaultCommand field. createWith passes null, so the
     * instance it builds gets no default command from this class.
     */
    public WLSTMain(String defaultCommand) {
        this.defaultCommand = defaultCommand;
    }
    /**
     * Runtime properties of the shell, assigned once in createWith and returned unchanged by
     * getDefaultProperties for every command. They stay null when the instance was created without
     * a shell.
     */
    Properties properties = null;

    /*
    * (non-Javadoc)
    *
    * @see oracle.cloudlogic.javaservice.common.clibase.MainBase#getAllCommands()
    */
    @Override
    public OrderedMap<String, CommandLine> getAllCommands() {
        // Returns the static registry rather than per-instance state, so every WLSTMain sees the
        // same commands, including any registered by an earlier createWith call.
        return allCommands;
    }

    /** all the CLI commands are represented by this map */
    public static final OrderedMap<String, CommandLine> allCommands = new OrderedMap<String, CommandLine>();

    /**
     * Builds all the shell commands and returns the main instance for the given shell.
     */
    public static WLSTMain createWith(WLSTShell shell) throws Exception {
        // Runs in two phases. First it defines argument objects, then it builds commands that
        // reuse them. The same argument instance is added to several commands (module, service,
        // subject, policyuris, clienttype, serviceref, port, issuer, tokentype). Changing the
        // description, default or shortcut of one of them therefore changes it for every command
        // that uses it.
        try {

            /* usable arg */
            CommandLineArg alias = Main.ARG_ALIAS.simpleClone();
            // The description is set on the object returned by simpleClone, not on Main.ARG_ALIAS
            // itself. The localized message gets "trustedDN" as its parameter, mirroring trustedDN
            // below, whose message gets "alias".
            alias.setDescription(NLSUtil.localizeMessage("NLS_PARAM_SAML_TRUSTED_ALIAS", "trustedDN"));
            // tokentype takes a single value and falls back to dns.sv when no value is supplied.
            // The usage lists dns.sv, dns.hok and dns.jwt as its possible values. The list, set
            // and delete token-issuer-trust commands add this argument; list-wss-certificates does
            // not.
            CommandLineArg token =
                new CommandLineArg("tokentype", false, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_SAML_TOKEN_TYPE"));
            token.setShortCut("tt");
            token.setOptionDefaltValue("dns.sv");
            // put the possible enum values in the usage.
            token.setPossibleEnumValues(Arrays.asList(new String[] { "dns.sv", "dns.hok", "dns.jwt" }));
            token.setNullStringAllowed(true);
            // issuer takes a single value and defaults to the literal string "None", not to a null
            // value. It is shared by the same three trust commands as tokentype.
            CommandLineArg issuer =
                new CommandLineArg("issuer", false, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_SAML_ISSUER"));
            issuer.setShortCut("is");
            issuer.setOptionDefaltValue("None");
            issuer.setNullStringAllowed(true);
            // trustedDN accepts many values and registers "alias" as a replacement option name.
            // set-token-issuer-trust is the only command that adds it, together with the cloned
            // alias argument.
            CommandLineArg dns =
                new CommandLineArg("trustedDN", true, new StringOptionType(CardinalityEnum.many, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_SAML_TRUSTED_DN", "alias"));
            dns.setShortCut("dns");
            dns.addReplacementOptionName("alias");
            dns.setNullStringAllowed(true);
            // dump accepts many values, with "," passed as the second StringOptionType argument,
            // the same as policyuris. Only the hist command adds it.
            CommandLineArg dump =
                new CommandLineArg("dump", false, new StringOptionType(CardinalityEnum.many, ",", null),
                    NLSUtil.localizeMessage("NLS_PARAM_DUMP_HISTORY"));
            dump.setNullStringAllowed(true);
            dump.setShortCut("dmp");
            // module holds a single value with shortcut mod. Every web-service endpoint and client
            // command adds it right after Main.appName.
            CommandLineArg module =
                new CommandLineArg("module", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_MODULE_NAME"));
            module.setShortCut("mod");
            // subject holds the endpoint or port name for the endpoint commands: attach, detach,
            // enable and disable policy, set config and set policy override.
            CommandLineArg subject =
                new CommandLineArg("subject", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_SUBJECT_NAME"));
            subject.setShortCut("sub");
            // target is registered under the same option name "subject" and shortcut "sub" as the
            // argument above, but defaults to "server" and carries the target-name description.
            // Only list-all-webservice-policies adds it, so there a plain call lists server
            // policies and "-subject client" selects client ones, as that command's example shows.
            CommandLineArg target =
                new CommandLineArg("subject", false, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_TARGET_NAME"));
            target.setShortCut("sub");
            target.setOptionDefaltValue("server");
            // Hidden from the usage and defaulting to "security", so list-all-webservice-policies
            // runs with that category unless a user passes it explicitly.
            CommandLineArg category =
                new CommandLineArg("category", false, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_CATEGORY_NAME"));
            category.setShortCut("cat");
            category.setOptionDefaltValue("security");
            category.setHidden(true);
            // The service value is a qualified name: a namespace in braces followed by the local
            // name, as the endpoint command examples show with MyTestService.
            CommandLineArg service =
                new CommandLineArg("service", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_WEB_SERVICE_NAME"));
            service.setShortCut("svc");
            // Only the six client commands (attach, detach, enable and disable policy, list and
            // set stub properties) add port. There it names the service port of the client
            // reference.
            CommandLineArg port =
                new CommandLineArg("port", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_PORT_NAME"));
            port.setShortCut("prt");
            // policyuris accepts many URIs and is shared by the four endpoint policy commands and
            // the four client policy commands. An example value is
            // oracle/wss_saml_or_username_token_service_policy.
            CommandLineArg policyuris =
                new CommandLineArg("policyuri", true, new StringOptionType(CardinalityEnum.many, ",", null),
                    NLSUtil.localizeMessage("NLS_PARAM_POLICY_URI"));
            policyuris.setShortCut("uri");

            // Same option name and shortcut as policyuris, but with single cardinality. Only
            // set-webservice-policy-override adds this one, so that command takes exactly one
            // policy URI.
            CommandLineArg policyuri =
                new CommandLineArg("policyuri", true, new StringOptionType(CardinalityEnum.one, ",", null),
                    NLSUtil.localizeMessage("NLS_PARAM_POLICY_URI"));
            policyuri.setShortCut("uri");
            // configprops takes key=value pairs through PropertiesOptionType. The descriptions
            // added below document the keys in the usage. The set-webservice-config example passes
            // enable=true,enableTestPage=true,enableWSDL=false.
            CommandLineArg props =
                new CommandLineArg("configprops", true, new PropertiesOptionType(),
                    NLSUtil.localizeMessage("NLS_PARAM_CONFIG_PROPERTIES"));
            props.setShortCut("cp");

            // serviceref names the service reference of a client and, like port and clienttype, is
            // shared by all six client commands.
            CommandLineArg serviceref =
                new CommandLineArg("serviceref", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_SERVICE_REF"));
            serviceref.setShortCut("ref");
            // clienttype defaults to "wsconn", the same value the client command examples pass
            // explicitly.
            CommandLineArg clienttype =
                new CommandLineArg("clienttype", true, new StringOptionType(CardinalityEnum.one, null, null),
                    NLSUtil.localizeMessage("NLS_PARAM_CLIENT_TYPE"));
            clienttype.setShortCut("ct");
            clienttype.setOptionDefaltValue("wsconn");
            // add properties
            props.addPropertyDescription(new CommandLineArg("enable", false, new BooleanOptionType(),
                "Enables or disables the web service endpoint."));
            props.addPropertyDescription(new CommandLineArg("enableTestPage", false, new BooleanOptionType(),
                "Enables or disables the test page for this web service endpoint."));
            props.addPropertyDescription(new CommandLineArg("enableWSDL", false, new BooleanOptionType(),
                "Enables or disables access to the WSDL(Web Service Description Language) document."));
            props.addPropertyDescription(new CommandLineArg("enableREST", false, new BooleanOptionType(),
                "Enables or disables REST access to the web service."));
            // maxRequestSize is documented with NumberOptionType, while the other four configprops
            // keys use BooleanOptionType.
            props.addPropertyDescription(new CommandLineArg("maxRequestSize", false, new NumberOptionType(),
                "The maximum size of a request that this web service can handle."));
            // overrideprops
            CommandLineArg overrideprops =
                new CommandLineArg("overrideprops", true, new PropertiesOptionType(),
                    NLSUtil.localizeMessage("NLS_PARAM_OVERRIDE_PROPERTIES"));
            // overrideprops documents the signing and encryption CSF keys plus a SAML signature
            // flag. Only set-webservice-policy-override adds it, and its example passes
            // keystore.sig.csf.key=sign-csf-key.
            overrideprops.setShortCut("op");
            // add properties
            overrideprops.addPropertyDescription(new CommandLineArg("keystore.sig.csf.key", false,
                new StringOptionType(CardinalityEnum.one, null, null),
                "CSF key against which the signing key alias and the key password are stored."));
            overrideprops.addPropertyDescription(new CommandLineArg("keystore.enc.csf.key", false,
                new StringOptionType(CardinalityEnum.one, null, null),
                "CSF key against which the encryption key alias and the key password are stored."));

            // Unlike the other property descriptions, this one passes two further constructor
            // arguments: the key name again and "true".
            overrideprops.addPropertyDescription(new CommandLineArg("saml.enveloped.signature.required", false,
                new CommandLineArg.BooleanOptionType(),
                "The flag to indicate if the bearer token is signed using the domain signature key.",
                "saml.enveloped.signature.required", "true"));

            // stubprops
            CommandLineArg stubprops =
                new CommandLineArg("stubprops", true, new PropertiesOptionType(),
                    NLSUtil.localizeMessage("NLS_PARAM_CLIENT_STUB_PROPERTIES"));
            // stubprops documents the client stub keys listed below. Only
            // set-webservice-client-property adds it.
            stubprops.setShortCut("sp");
            // add properties
            stubprops.addPropertyDescription(new CommandLineArg("oracle.webservices.auth.username", false,
                new StringOptionType(CardinalityEnum.one, null, null),
                "The user name to be used in the outbound call. It is recommended to use CSF to store the user and pwd"
                    + " against a csf-key and use the csk-key here. Please see csf-key below."));
            stubprops.addPropertyDescription(new CommandLineArg("oracle.webservices.auth.password", false,
                new StringOptionType(CardinalityEnum.one, null, null),
                "The password to be used in the outbound call. It is recommended to use CSF to store the user and pwd"
                    + " against a csf-key and use the csk-key here. Please see csf-key below."));
            stubprops.addPropertyDescription(new CommandLineArg("csf-key", false, new StringOptionType(
                CardinalityEnum.one, null, null), "The CSF(Credential Store Framework) key used to reference the user and pwd."));
            stubprops.addPropertyDescription(new CommandLineArg("javax.xml.ws.service.endpoint.address", false,
                new StringOptionType(CardinalityEnum.one, null, null), "Endpoint URL to which the client will send the request."));
            stubprops.addPropertyDescription(new CommandLineArg("saml.issuer.name", false, new StringOptionType(
                CardinalityEnum.one, null, null), "The SAML token issuer name."));
            stubprops.addPropertyDescription(new CommandLineArg("keystore.enc.csf.key", false, new StringOptionType(
                CardinalityEnum.one, null, null),
                "For WSS11 policies, keystore.enc.csf.key is used for asynchronous clients only. For WSS10 "
                    + "policies, keystore.enc.csf.key is used for both asynchronous and synchronous clients."));
            stubprops
                .addPropertyDescription(new CommandLineArg("keystore.recipient.alias", false, new StringOptionType(
                    CardinalityEnum.one, null, null),
                    "Identifies the public certificate of the service."
                        + "If the certificate is published in the WSDL, then this is ignored."));
            stubprops.addPropertyDescription(new CommandLineArg("keystore.sig.csf.key", false, new StringOptionType(
                CardinalityEnum.one, null, null), "Identifies the client key to sign the message."));
            stubprops.addPropertyDescription(new CommandLineArg("javax.xml.ws.session.maintain", false, new BooleanOptionType(),
                "Flag that specifies whether the session should be maintained.\n"
                    + "Note: This property is not available for asynchronous Web service Callback clients."));

            // generic
            CommandLineArg retain =
                new CommandLineArg("retain", false, new BooleanOptionType(), NLSUtil.localizeMessage("NLS_PARAM_WLST_RETAIN_SESSION"));
            // retain defaults to false, and only the exit command adds it.
            retain.setOptionDefaltValue("false");

            // The instance created here is returned at the end. It is also handed to the usage
            // command's provider as its MainBase object, which is why it must exist before that
            // command is built.
            WLSTMain main = new WLSTMain(null);
            //User defined properties.Set using "set [arg options]" and used as default for all commands executed thereafter
            main.properties = shell == null ? null : shell.getRuntimeProperties();
            main.setTEST_MODE(true);

            // set adds only Main.gridwidth and help, making it the only command here without debug
            // args. Its example shows three forms: "set application=myapp", "set application" and
            // a bare "set", matching its description of setting, removing or printing defaults.
            CommandLine command = new CommandLine();
            command.setCommandName("set");
            command.setDescription("sets or removes or prints default values for all arguments supported by various commands in this shell."
                + "If an argument is set here, that does not need to be passed on the command line.\nE.g) "
                + command.getCommandName()
                + " "
                + "application"
                + "=myapp;"
                + command.getCommandName()
                + " "
                + "application" + ";" + command.getCommandName());
            // Set, Exit, History, ListApplications and RestartApplication are not imported, so
            // they resolve to classes in this package. Set is therefore not java.util.Set. Each
            // WLSTExecutorProvider receives the shell, which may be null, together with the class
            // that runs the command.
            command.setCliProvider(new WLSTExecutorProvider<Set>(shell, Set.class));
            command.addArg(Main.gridwidth);
            command.addHelp();
            // Every command block follows the same order: name, description, provider, arguments,
            // help, debug args, updateShortCut, and finally addCommandLine.
            command.updateShortCut();
            addCommandLine(command);

            // connect
            command = new CommandLine();
            command.setCommandName("connect");
            // connect and disconnect take no arguments beyond help and debug. Their examples are
            // the bare command names.
            command.setDescription("Goes online.\nE.g) " + command.getCommandName());
            command.setCliProvider(new WLSTExecutorProvider<WLSTConnect>(shell, WLSTConnect.class));
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // disconnect
            command = new CommandLine();
            command.setCommandName("disconnect");
            command.setDescription("Goes Offline.\nE.g) " + command.getCommandName());
            command.setCliProvider(new WLSTExecutorProvider<WLSTDisconnect>(shell, WLSTDisconnect.class));
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // app command
            command = new CommandLine();
            // list-applications has no filter arguments and lists every deployed application.
            command.setCommandName("list-applications");
            command.setDescription("Lists all the deployed applications.\nE.g) " + command.getCommandName());
            command.setCliProvider(new WLSTExecutorProvider<ListApplications>(shell, ListApplications.class));
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // app restart
            command = new CommandLine();
            command.setCommandName("restart-application");
            command.setDescription("Restarts an application" + "\nE.g) " + command.getCommandName() + " -"
                + "application" + " myapp");
            command.setCliProvider(new WLSTExecutorProvider<RestartApplication>(shell, RestartApplication.class));
            // Main.appName and Main.fullFormat are static argument objects owned by Main and
            // shared with its commands. Their option names appear in the examples as -application
            // and -verbose.
            command.addArg(Main.appName);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // policy list
            command = new CommandLine();
            // Combines the hidden category argument with the "subject" target described above.
            command.setCommandName("list-all-webservice-policies");
            command
                .setDescription("Lists all the available webservice policies.\nE.g) " + command.getCommandName() + ";"
                    + command.getCommandName() + " -" + "subject" + " client");
            command.setCliProvider(new WLSTExecutorProvider<ListAvailablePolicies>(shell, ListAvailablePolicies.class));
            command.addArg(category);
            command.addArg(target);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // service list
            command = new CommandLine();
            // list-webservices takes the application plus the verbose flag, as in
            // "list-webservices -application myapp -verbose".
            command.setCommandName("list-webservices");
            command
                .setDescription("Lists all the web services.\nE.g) " + command.getCommandName() + " -"
                    + "application" + " myapp -" + "verbose");
            command.setCliProvider(new WLSTExecutorProvider<ListServices>(shell, ListServices.class));
            command.addArg(Main.appName);
            command.addArg(Main.fullFormat);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint policy attach
            command = new CommandLine();
            // The four endpoint policy commands (attach, detach, enable, disable) share the same
            // argument set, added in the same order: application, module, service, subject and
            // policyuris.
            command.setCommandName("attach-webservice-policy");
            command.setDescription("Attaches service policies to a web service endpoint.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp" + " -" + "module" + " myweb -"
                + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                + " mytestport -" + "policyuri" + " oracle/wss_saml_or_username_token_service_policy");
            command.setCliProvider(new WLSTExecutorProvider<AttachServicePolicy>(shell, AttachServicePolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint policy detach
            command = new CommandLine();
            command.setCommandName("detach-webservice-policy");
            command
                .setDescription("Detaches service policies from a web service endpoint.\nE.g) " + command.getCommandName()
                    + " -" + "application" + " myapp" + " -" + "module" + " myweb -"
                    + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                    + " mytestport -" + "policyuri" + " oracle/wss_saml_or_username_token_service_policy");
            command.setCliProvider(new WLSTExecutorProvider<DetachServicePolicy>(shell, DetachServicePolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint policy enable
            command = new CommandLine();
            command.setCommandName("enable-webservice-policy");
            command.setDescription("Enables  already attached policies at a web service endpoint.\nE.g) "
                + command.getCommandName() + " -" + "application" + " myapp" + " -" + "module"
                + " myweb -" + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                + " mytestport -" + "policyuri" + " oracle/wss_saml_or_username_token_service_policy");
            command.setCliProvider(new WLSTExecutorProvider<EnableServicePolicy>(shell, EnableServicePolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint policy disable
            command = new CommandLine();
            command.setCommandName("disable-webservice-policy");
            command.setDescription("Disables  active policies at a web service endpoint.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp" + " -" + "module" + " myweb -"
                + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                + " mytestport -" + "policyuri" + " oracle/wss_saml_or_username_token_service_policy");
            command.setCliProvider(new WLSTExecutorProvider<DisableServicePolicy>(shell, DisableServicePolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint config
            command = new CommandLine();
            // Replaces policyuris with configprops, keeping the same application, module, service
            // and subject arguments as the endpoint policy commands.
            command.setCommandName("set-webservice-config");
            command.setDescription("Sets web services configuration.\nE.g) " + command.getCommandName() + " -"
                + "application" + " myapp" + " -" + "module" + " myweb -"
                + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                + " mytestport -" + "configprops" + " enable=true,enableTestPage=true,enableWSDL=false");
            command.setCliProvider(new WLSTExecutorProvider<SetServiceConfiguration>(shell, SetServiceConfiguration.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(props);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // endpoint policy override
            command = new CommandLine();
            // Uses the single-valued policyuri plus overrideprops, so each call sets overrides for
            // exactly one attached policy.
            command.setCommandName("set-webservice-policy-override");
            command
                .setDescription("Sets web service policy overrides.\nE.g) " + command.getCommandName() + " -"
                    + "application" + " myapp" + " -" + "module" + " myweb -"
                    + "service" + " {http://sample.test.ws/}MyTestService -" + "subject"
                    + " mytestport -" + "policyuri" + " oracle/wss10_message_protection_service_policy -"
                    + "overrideprops" + " keystore.sig.csf.key=sign-csf-key");
            command.setCliProvider(new WLSTExecutorProvider<SetServicePolicyOverride>(shell, SetServicePolicyOverride.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(service);
            command.addArg(subject);
            command.addArg(policyuri);
            command.addArg(overrideprops);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // client commands for ws

            command = new CommandLine();
            // Like list-webservices, this takes the application and the verbose flag, and both
            // forms appear in its example.
            command.setCommandName("list-webservice-clients");
            command.setDescription("Lists all the web service clients.\nE.g) " + command.getCommandName() + " -"
                + "application" + " myapp;" + command.getCommandName() + " -" + "application"
                + " myapp -" + "verbose");
            command.setCliProvider(new WLSTExecutorProvider<ListClients>(shell, ListClients.class));
            command.addArg(Main.appName);
            command.addArg(Main.fullFormat);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // policy attach
            command = new CommandLine();
            // The four client policy commands share application, module, clienttype, serviceref,
            // port and policyuris. The examples pass clienttype wsconn even though that is already
            // its default.
            command.setCommandName("attach-webservice-client-policy");
            command.setDescription("Attaches client policies to a web service client.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp -" + "module" + " myweb -"
                + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                + "port" + " serviceport -" + "policyuri"
                + " oracle/wss_saml_token_bearer_over_ssl_client_policy");
            command.setCliProvider(new WLSTExecutorProvider<AttachClientPolicy>(shell, AttachClientPolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // policy detach
            command = new CommandLine();
            command.setCommandName("detach-webservice-client-policy");
            command.setDescription("Detaches client policies to a web service client.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp -" + "module" + " myweb -"
                + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                + "port" + " serviceport -" + "policyuri"
                + " oracle/wss_saml_token_bearer_over_ssl_client_policy");
            command.setCliProvider(new WLSTExecutorProvider<DetachClientPolicy>(shell, DetachClientPolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // policy enable
            command = new CommandLine();
            command.setCommandName("enable-webservice-client-policy");
            command.setDescription("Enables client policies to a web service client.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp -" + "module" + " myweb -"
                + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                + "port" + " serviceport -" + "policyuri"
                + " oracle/wss_saml_token_bearer_over_ssl_client_policy");
            command.setCliProvider(new WLSTExecutorProvider<EnableClientPolicy>(shell, EnableClientPolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // policy disable
            command = new CommandLine();
            command.setCommandName("disable-webservice-client-policy");
            command.setDescription("Disables client policies to a web service client.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp -" + "module" + " myweb -"
                + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                + "port" + " serviceport -" + "policyuri"
                + " oracle/wss_saml_token_bearer_over_ssl_client_policy");
            command.setCliProvider(new WLSTExecutorProvider<DisableClientPolicy>(shell, DisableClientPolicy.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addArg(policyuris);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // stubprops list
            command = new CommandLine();
            // Takes the same client-locating arguments as the client policy commands but no policy
            // URI, since it only lists stub properties.
            command.setCommandName("list-webservice-client-properties");
            command.setDescription("Lists client stub properties to a web service client.\nE.g) " + command.getCommandName()
                + " -" + "application" + " myapp -" + "module" + " myweb -"
                + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                + "port" + " serviceport");
            command.setCliProvider(new WLSTExecutorProvider<ListStubProperties>(shell, ListStubProperties.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // stubprops set
            command = new CommandLine();
            // The only command that adds stubprops, on top of the client-locating arguments.
            command.setCommandName("set-webservice-client-property");
            command
                .setDescription("Sets web service client stub properties to a web service client.\nE.g) "
                    + command.getCommandName() + " -" + "application" + " myapp -" + "module"
                    + " myweb -" + "clienttype" + " wsconn -" + "serviceref" + " myserviceref -"
                    + "port" + " serviceport");
            command.setCliProvider(new WLSTExecutorProvider<SetClientStubProperty>(shell, SetClientStubProperty.class));
            command.addArg(Main.appName);
            command.addArg(module);
            command.addArg(clienttype);
            command.addArg(serviceref);
            command.addArg(port);
            command.addArg(stubprops);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // saml config list
            command = new CommandLine();
            // Only issuer and tokentype are added, so a bare call uses issuer "None" and token
            // type dns.sv. The example selects dns.hok instead.
            command.setCommandName("list-token-issuer-trust");
            command.setDescription("Displays SAML token trust.\nE.g) " + command.getCommandName() + " -" + "tokentype"
                + " dns.hok");
            command.setCliProvider(new WLSTExecutorProvider<DisplaySAMLTrust>(shell, DisplaySAMLTrust.class));
            command.addArg(issuer);
            command.addArg(token);

            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // saml config set
            command = new CommandLine();
            // Adds the cloned alias and trustedDN on top of issuer and tokentype. trustedDN can
            // take many values.
            command.setCommandName("set-token-issuer-trust");
            command.setDescription("Sets SAML token trust.\nE.g) " + command.getCommandName() + " -" + "tokentype"
                + " dns.hok");
            command.setCliProvider(new WLSTExecutorProvider<SetSAMLTrust>(shell, SetSAMLTrust.class));
            command.addArg(issuer);
            command.addArg(token);
            command.addArg(alias);
            command.addArg(dns);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // saml config list certs
            command = new CommandLine();
            // list-wss-certificates takes no arguments beyond help and debug.
            command.setCommandName("list-wss-certificates");
            command.setDescription("Lists WSS certificates.\nE.g) " + command.getCommandName());
            command.setCliProvider(new WLSTExecutorProvider<ListWSSCertificates>(shell, ListWSSCertificates.class));
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // saml config delete
            command = new CommandLine();
            // Takes the same two arguments as list-token-issuer-trust, so omitted values fall back
            // to the same defaults.
            command.setCommandName("delete-token-issuer-trust");
            command.setDescription("Deletes SAML token trust.\nE.g) " + command.getCommandName() + " -" + "tokentype"
                + " dns.hok");
            command.setCliProvider(new WLSTExecutorProvider<DeleteSAMLTrust>(shell, DeleteSAMLTrust.class));
            command.addArg(issuer);
            command.addArg(token);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            command = new CommandLine();
            command.setCommandName("usage");
            // Uses CliExecutorProvider instead of WLSTExecutorProvider, passing MainBase.class and
            // this main instance rather than the shell. HtmlUsagePageGenerator receives the
            // WLSTMain being built.
            command.setCliProvider(new CliExecutorProvider<HtmlUsagePageGenerator>(HtmlUsagePageGenerator.class, MainBase.class,
                main));
            command.setDescription(NLSUtil.localizeMessage("COMMAND_DESCR_USAGE", HtmlUsagePageGenerator.FILE_NAME));
            // output is a single file option. The two booleans passed to FileOptionType and the
            // extra localized PARAM_MSG_OUTDIR message are part of its definition.
            command.addArg(new CommandLineArg("output", false, new CommandLineArg.FileOptionType(CommandLineArg.CardinalityEnum.one,
                null, null, true, true), NLSUtil.localizeMessage("PARAM_DESCR_OUTPUT"), NLSUtil
                .localizeMessage("PARAM_MSG_OUTDIR")));
            // xml is hidden from the usage, defaults to false and has shortcut x.
            CommandLineArg xml =
                new CommandLineArg("xml", false, new BooleanOptionType(),
                    "When true, the help is printed as an xml document.");
            xml.setOptionDefaltValue("false");
            xml.setShortCut("x");
            xml.setHidden(true);
            command.addArg(xml);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // exit command
            command = new CommandLine();
            command.setCommandName("exit");
            // setExtraArgsType accepts one extra string value after the command name, besides the
            // retain option.
            command.setExtraArgsType(new StringOptionType(CardinalityEnum.one, null, null));
            command.setDescription("Exits from this shell.");
            command.setCliProvider(new WLSTExecutorProvider<Exit>(shell, Exit.class));
            command.addArg(retain);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            command = new CommandLine();
            command.setCommandName("hist");
            // The extra string value is what lets "hist id" pick a history entry to run, as the
            // description's example shows, while a bare "hist" only displays the history.
            command.setExtraArgsType(new StringOptionType(CardinalityEnum.one, null, null));
            command
                .setDescription("Displays history of commands. It can also execute a command from the history."
                    + "\nE.g) "
                    + command.getCommandName()
                    + ";"
                    + command.getCommandName()
                    + " id");

            command.setCliProvider(new WLSTExecutorProvider<History>(shell, History.class));
            command.addArg(dump);
            command.addHelp();
            command.addDebugArgs();
            command.updateShortCut();
            addCommandLine(command);

            // The commands have already been placed in the static map, so the returned instance
            // only adds the properties and getUsage on top of that shared registry.
            return main;

        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so a failure while
            // building commands still reaches the caller.
            e.printStackTrace();
            throw e;
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see oracle.cloudlogic.javaservice.common.clibase.MainBase#getUsage(boolean)
    */
    @Override
    public String getUsage(boolean html) {
        // The three examples show a listing with the verbose flag, a set call that quotes a value
        // containing spaces, and asking a command for its help.
        String command1 = "list-webservice-clients -application myapp -verbose";
        String command2 = "set application=myapplication \"service=Service with space\"";
        String command3 = "set-webservice-client-property -help";
        String note = NLSUtil.localizeMessage("NLS_FS_USAGE_NOTE");
        // Only in HTML mode are the examples passed through CloudUtil.textEncodetoXML, before any
        // wrapping. Plain mode keeps them as written.
        if (html) {
            command1 = CloudUtil.textEncodetoXML(command1, true);
            command2 = CloudUtil.textEncodetoXML(command2, true);
            command3 = CloudUtil.textEncodetoXML(command3, true);
        }
        // Generic syntax line. A semicolon separates several commands entered on one line, as the
        // set example also shows.
        String usage = "command [-help] [-args] [input values] [;nextcommand]\n\n";
        StringBuilder sb = new StringBuilder();
        // In HTML mode both the syntax line and the localized note go through
        // CloudUtil.convertToHelpText with 80 and 5. In plain mode they are appended unchanged.
        sb.append(html ? CloudUtil.convertToHelpText(usage, 80, 5) : usage).append(
            html ? CloudUtil.convertToHelpText(note, 80, 5) : note);
        // Examples are numbered 1.) to 3.). Inside the HTML branch, html is always true, so each
        // call to convertToHelpText receives 160 and 10. In plain mode the example strings are
        // appended as they are.
        sb.append("\n\n\nFor example:\n").append("     1.)")
            .append(html ? CloudUtil.convertToHelpText(command1, html ? 160 : 80, 10) : command1).append("\n\n     2.)")
            .append(html ? CloudUtil.convertToHelpText(command2, html ? 160 : 80, 10) : command2).append("\n\n     3.)")
            .append(html ? CloudUtil.convertToHelpText(command3, html ? 160 : 80, 10) : command3);
        return sb.toString();
    }

    /**
    * adds a command line to the list of available command lines
    *
    * @param command
    */
    public static void addCommandLine(CommandLine command) {
        // Stores into the static map keyed by command name, so the name set before this call is
        // the key users type to reach the command.
        allCommands.put(command.getCommandName(), command);
    }

    @Override
    public Properties getDefaultProperties(CommandLine cmd) {
        // Ignores cmd and returns the same Properties object for every command. It is null when
        // createWith was called without a shell.
        return properties;
    }
}
