// STAND-IN for the hosted Java application service: the config-shell session of an instance (the engine is a host program, not rebuilt).
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.wlst.WLSTAccessShellService;
import oracle.cloudlogic.javaservice.types.ApplicationType;
import oracle.cloudlogic.javaservice.types.CommandType;
import oracle.cloudlogic.javaservice.types.NameValuePairType;

/**
 * STAND-IN for the hosted Java application service: the config-shell session of a service
 * instance. The service runs a configuration engine here, a host program; this plain stand-in
 * takes each command by its name and its keyword arguments, keeps in memory what the commands set
 * (web service and client policies, configuration, overrides and stub properties per application,
 * token issuer trust), prints it back for the list commands, and writes its output and then the
 * prompt to the stream of the session.
 * <p>
 * There is one object per instance for the life of the stand-in; a session is open from
 * initWLSTSession to endWLSTSession, so a session that the shell leaves open (exit -retain) is
 * attached again by the next initWLSTSession, which then returns false.
 */
public class ConfigShell implements WLSTAccessShellService {

	private static final Map<Service, Map<String, ConfigShell>> SESSIONS = new HashMap<Service, Map<String, ConfigShell>>();

	/** The policies that the engine offers, by subject. */
	private static final Map<String, List<String>> POLICIES = new HashMap<String, List<String>>();
	static {
		POLICIES.put("server", Arrays.asList("oracle/wss10_message_protection_service_policy",
				"oracle/wss_saml_or_username_token_service_policy"));
		POLICIES.put("client", Arrays.asList("oracle/wss_saml_token_bearer_over_ssl_client_policy"));
	}

	private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
	private static final Pattern PAIR = Pattern.compile("\\(\\s*\"([^\"]*)\"\\s*,\\s*\"([^\"]*)\"\\s*\\)");

	/**
	 * What the commands set on one web service port or web service client port.
	 */
	private static class Port {
		/** Policy URI, enabled. */
		final Map<String, Boolean> policies = new LinkedHashMap<String, Boolean>();
		/** Configuration of a service port, stub properties of a client port. */
		final Map<String, String> properties = new LinkedHashMap<String, String>();
		/** Overrides by policy URI. */
		final Map<String, Map<String, String>> overrides = new LinkedHashMap<String, Map<String, String>>();
	}

	final Service service;
	final String domain;
	final String instance;

	private PrintStream out;
	private boolean open;
	private boolean online;
	/** Application, port, by the port's identification as printed. */
	private final Map<String, Map<String, Port>> services = new TreeMap<String, Map<String, Port>>();
	private final Map<String, Map<String, Port>> clients = new TreeMap<String, Map<String, Port>>();
	/** Token type, issuer, trusted DNs. */
	private final Map<String, Map<String, List<String>>> trust = new TreeMap<String, Map<String, List<String>>>();

	/**
	 * The config shell of the instance, the same object for the life of the stand-in.
	 */
	public static ConfigShell session(Service service, String domain, String instance) {
		synchronized (SESSIONS) {
			Map<String, ConfigShell> shells = SESSIONS.get(service);
			if (shells == null) {
				shells = new HashMap<String, ConfigShell>();
				SESSIONS.put(service, shells);
			}
			String key = domain + "/" + instance;
			if (!shells.containsKey(key)) {
				shells.put(key, new ConfigShell(service, domain, instance));
			}
			return shells.get(key);
		}
	}

	ConfigShell(Service service, String domain, String instance) {
		this.service = service;
		this.domain = domain;
		this.instance = instance;
	}

	@Override
	public boolean initWLSTSession(PrintStream out) throws ServiceException {
		this.out = out;
		if (open) {
			return false;
		}
		open = true;
		online = false;
		return true;
	}

	@Override
	public void goOnlineWLST() throws ServiceException {
		checkOpen();
		online = true;
		write("Connected to " + domain + "/" + instance + ".\n");
	}

	@Override
	public void goOffLineWLST() throws ServiceException {
		checkOpen();
		online = false;
		write("Disconnected from " + domain + "/" + instance + ".\n");
	}

	@Override
	public void endWLSTSession() throws ServiceException {
		checkOpen();
		open = false;
		online = false;
		out.print("\nSession ended.\n");
		out.flush();
		out = null;
	}

	/**
	 * Runs the command and writes its output and the prompt; a failing command writes nothing and
	 * throws.
	 */
	@Override
	public void executeWLSTCommand(CommandType cmd) throws ServiceException {
		checkOpen();
		if (cmd == null || cmd.getName() == null) {
			write("");
			return;
		}
		Map<String, String> args = new HashMap<String, String>();
		for (NameValuePairType pair : cmd.getArguments()) {
			args.put(pair.getName(), pair.getValue());
		}
		String name = cmd.getName();
		if (!online) {
			throw new ServiceException("Not connected: use connect to go online.");
		}
		StringBuilder text = new StringBuilder();
		switch (name) {
		case "list-all-webservice-policies": {
			String subject = args.get("subject") == null ? "server" : args.get("subject");
			List<String> list = "security".equals(args.get("category")) && POLICIES.containsKey(subject)
					? POLICIES.get(subject) : new ArrayList<String>();
			text.append(list.size()).append(" ").append(args.get("category")).append(" policies for the subject ")
					.append(subject).append(":\n");
			for (String uri : list) {
				text.append("  ").append(uri).append("\n");
			}
			break;
		}
		case "list-webservices":
			listPorts(text, services, application(args), Boolean.parseBoolean(args.get("detail")), "web services");
			break;
		case "list-webservice-clients":
			listPorts(text, clients, application(args), Boolean.parseBoolean(args.get("detail")), "web service clients");
			break;
		case "attach-webservice-policy":
			attach(text, servicePort(args, true), list(required(args, "policyURIs")), "server");
			break;
		case "attach-webservice-client-policy":
			attach(text, clientPort(args, true), list(required(args, "policyURI")), "client");
			break;
		case "detach-webservice-policy":
		case "detach-webservice-client-policy": {
			boolean client = name.contains("client");
			Port port = client ? clientPort(args, false) : servicePort(args, false);
			for (String uri : attached(port, list(required(args, client ? "policyURI" : "policyURIs")))) {
				port.policies.remove(uri);
				port.overrides.remove(uri);
				text.append("Detached the policy ").append(uri).append(".\n");
			}
			break;
		}
		case "enable-webservice-policy":
		case "disable-webservice-policy":
		case "enable-webservice-client-policy":
		case "disable-webservice-client-policy": {
			boolean client = name.contains("client");
			boolean enable = name.startsWith("enable");
			Port port = client ? clientPort(args, false) : servicePort(args, false);
			for (String uri : attached(port, list(required(args, client ? "policyURI" : "policyURIs")))) {
				port.policies.put(uri, enable);
				text.append(enable ? "Enabled" : "Disabled").append(" the policy ").append(uri).append(".\n");
			}
			break;
		}
		case "set-webservice-config":
			set(text, servicePort(args, true).properties, pairs(required(args, "itemProperties")));
			break;
		case "set-webservice-policy-override": {
			Port port = servicePort(args, false);
			String uri = attached(port, Arrays.asList(required(args, "policyURI"))).get(0);
			if (!port.overrides.containsKey(uri)) {
				port.overrides.put(uri, new LinkedHashMap<String, String>());
			}
			set(text, port.overrides.get(uri), pairs(required(args, "properties")));
			break;
		}
		case "list-webservice-client-properties": {
			Port port = clientPort(args, false);
			if (port.properties.isEmpty()) {
				text.append("No properties are set.\n");
			}
			for (Map.Entry<String, String> e : port.properties.entrySet()) {
				text.append(e.getKey()).append("=").append(e.getValue()).append("\n");
			}
			break;
		}
		case "set-webservice-client-property":
			set(text, clientPort(args, true).properties, pairs(required(args, "properties")));
			break;
		case "list-token-issuer-trust": {
			String type = required(args, "type");
			Map<String, List<String>> issuers = issuers(type, args.get("issuer"));
			if (issuers.isEmpty()) {
				text.append("No trusted issuers for the token type ").append(type).append(".\n");
			}
			for (Map.Entry<String, List<String>> e : issuers.entrySet()) {
				text.append("Token type ").append(type).append(", issuer ").append(e.getKey()).append(":\n");
				for (String dn : e.getValue()) {
					text.append("  ").append(dn).append("\n");
				}
			}
			break;
		}
		case "set-token-issuer-trust": {
			String type = required(args, "type");
			String issuer = required(args, "issuer");
			List<String> dns = list(required(args, "trustedDNs"));
			if (dns.isEmpty()) {
				throw new ServiceException("No trusted DN is given.");
			}
			if (!trust.containsKey(type)) {
				trust.put(type, new TreeMap<String, List<String>>());
			}
			trust.get(type).put(issuer, dns);
			text.append("Trusted ").append(dns.size()).append(" DN(s) for the token type ").append(type)
					.append(", issuer ").append(issuer).append(".\n");
			break;
		}
		case "delete-token-issuer-trust": {
			String type = required(args, "type");
			Map<String, List<String>> issuers = issuers(type, args.get("issuer"));
			if (issuers.isEmpty()) {
				throw new ServiceException("No trusted issuers for the token type " + type + " and the issuer "
						+ args.get("issuer") + ".");
			}
			for (String issuer : issuers.keySet()) {
				trust.get(type).remove(issuer);
				text.append("Deleted the trust of the token type ").append(type).append(", issuer ").append(issuer)
						.append(".\n");
			}
			break;
		}
		default:
			throw new ServiceException("Unknown command: " + name);
		}
		write(text.toString());
	}

	private void checkOpen() throws ServiceException {
		if (!open) {
			throw new UnknownResourceException("session", domain + "/" + instance,
					"The config-shell session of " + domain + "/" + instance + " has ended.");
		}
	}

	/**
	 * Writes the text and the prompt.
	 */
	private void write(String text) {
		out.print(text);
		out.print(online ? domain + "/" + instance + "> " : "offline> ");
		out.flush();
	}

	private static String required(Map<String, String> args, String name) throws ServiceException {
		String value = args.get(name);
		if (value == null) {
			throw new ServiceException("The argument " + name + " is required.");
		}
		return value;
	}

	/**
	 * The application named by the argument, which must be deployed on the instance.
	 */
	private String application(Map<String, String> args) throws ServiceException {
		String app = required(args, "application");
		for (ApplicationType a : new AppService(service, domain, instance).listApplications()) {
			if (a.getName().equals(app)) {
				return app;
			}
		}
		throw new UnknownResourceException("application", app, "The application " + app + " is not deployed.");
	}

	/**
	 * The items of a list literal such as ["a","b"].
	 */
	private static List<String> list(String value) {
		List<String> items = new ArrayList<String>();
		Matcher m = QUOTED.matcher(value);
		while (m.find()) {
			if (!m.group(1).trim().isEmpty()) {
				items.add(m.group(1).trim());
			}
		}
		return items;
	}

	/**
	 * The pairs of a literal such as [("k","v"),("k2","v2")].
	 */
	private static Map<String, String> pairs(String value) throws ServiceException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Matcher m = PAIR.matcher(value);
		while (m.find()) {
			map.put(m.group(1), m.group(2));
		}
		if (map.isEmpty()) {
			throw new ServiceException("No properties are given.");
		}
		return map;
	}

	private Port servicePort(Map<String, String> args, boolean create) throws ServiceException {
		return port(services, application(args), "module=" + required(args, "moduleOrCompName") + " service="
				+ required(args, "serviceName") + " port=" + required(args, "subjectName"), create);
	}

	private Port clientPort(Map<String, String> args, boolean create) throws ServiceException {
		return port(clients, application(args), "module=" + required(args, "moduleOrCompName") + " type="
				+ required(args, "moduleType") + " serviceref=" + required(args, "serviceRefName") + " port="
				+ required(args, "portInfoName"), create);
	}

	/**
	 * The port of the application; a missing one is made when create, else it is unknown.
	 */
	private static Port port(Map<String, Map<String, Port>> all, String app, String key, boolean create)
			throws ServiceException {
		if (!all.containsKey(app)) {
			all.put(app, new TreeMap<String, Port>());
		}
		Port port = all.get(app).get(key);
		if (port == null) {
			if (!create) {
				throw new UnknownResourceException("port", key, "Nothing is configured on " + app + " " + key + ".");
			}
			port = new Port();
			all.get(app).put(key, port);
		}
		return port;
	}

	private static void attach(StringBuilder text, Port port, List<String> uris, String subject)
			throws ServiceException {
		if (uris.isEmpty()) {
			throw new ServiceException("No policy is given.");
		}
		for (String uri : uris) {
			if (!POLICIES.get(subject).contains(uri)) {
				throw new UnknownResourceException("policy", uri, "The policy " + uri + " is not a " + subject
						+ " policy; see list-all-webservice-policies.");
			}
		}
		for (String uri : uris) {
			if (!port.policies.containsKey(uri)) {
				port.policies.put(uri, true);
				text.append("Attached the policy ").append(uri).append(".\n");
			}
		}
	}

	/**
	 * The URIs, each of which must be attached to the port.
	 */
	private static List<String> attached(Port port, List<String> uris) throws ServiceException {
		if (uris.isEmpty()) {
			throw new ServiceException("No policy is given.");
		}
		for (String uri : uris) {
			if (!port.policies.containsKey(uri)) {
				throw new UnknownResourceException("policy", uri, "The policy " + uri + " is not attached.");
			}
		}
		return uris;
	}

	private static void set(StringBuilder text, Map<String, String> properties, Map<String, String> values) {
		for (Map.Entry<String, String> e : values.entrySet()) {
			properties.put(e.getKey(), e.getValue());
			text.append("Set ").append(e.getKey()).append("=").append(e.getValue()).append(".\n");
		}
	}

	/**
	 * The trusted issuers of the token type: all of them when issuer is "None" or null, else that
	 * one if it is trusted.
	 */
	private Map<String, List<String>> issuers(String type, String issuer) {
		Map<String, List<String>> ret = new TreeMap<String, List<String>>();
		Map<String, List<String>> all = trust.containsKey(type) ? trust.get(type) : ret;
		for (Map.Entry<String, List<String>> e : all.entrySet()) {
			if (issuer == null || issuer.equals("None") || issuer.equals(e.getKey())) {
				ret.put(e.getKey(), e.getValue());
			}
		}
		return ret;
	}

	private static void listPorts(StringBuilder text, Map<String, Map<String, Port>> all, String app, boolean detail,
			String what) {
		Map<String, Port> ports = all.containsKey(app) ? all.get(app) : new TreeMap<String, Port>();
		if (ports.isEmpty()) {
			text.append("No ").append(what).append(" are configured in the application ").append(app).append(".\n");
			return;
		}
		text.append("Application ").append(app).append(":\n");
		for (Map.Entry<String, Port> e : ports.entrySet()) {
			text.append("  ").append(e.getKey()).append("\n");
			if (!detail) {
				continue;
			}
			Port port = e.getValue();
			for (Map.Entry<String, Boolean> p : port.policies.entrySet()) {
				text.append("    policy ").append(p.getKey()).append(p.getValue() ? " (enabled)" : " (disabled)").append("\n");
				Map<String, String> overrides = port.overrides.get(p.getKey());
				if (overrides != null) {
					for (Map.Entry<String, String> o : overrides.entrySet()) {
						text.append("      override ").append(o.getKey()).append("=").append(o.getValue()).append("\n");
					}
				}
			}
			for (Map.Entry<String, String> p : port.properties.entrySet()) {
				text.append("    ").append(p.getKey()).append("=").append(p.getValue()).append("\n");
			}
		}
	}
}
