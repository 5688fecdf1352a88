package oracle.cloud.paas.client.cli.command;

import java.net.Authenticator;
import java.net.ConnectException;
import java.net.PasswordAuthentication;
import java.net.UnknownHostException;
import java.util.Date;

import javax.net.ssl.SSLException;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.exception.ResourceBusyException;
import oracle.cloud.paas.model.Job;
import oracle.cloudlogic.javaservice.common.api.exception.AuthenticationException;
import oracle.cloudlogic.javaservice.common.api.exception.NotAServiceUrlException;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Base of every command that talks to the service: reads the connection arguments shared by all
 * commands (identity domain, user, password, admin URL or data center, proxy, system properties,
 * classpath), runs invoke() under the extra classpath, and turns connection, authentication and
 * busy-resource failures into readable messages.
 */
public abstract class BaseExecutor implements CliExecutor
{
	/**
	 * The data centers the tool knows; each gives the admin URL Main.DEF_ADMIN_URL_FORMAT with
	 * its name in place of &lt;datacenter&gt;. us1 is the default.
	 */
	public static enum DATACENTER
	{
		/**
		 * validate lower-cases the given name before valueOf, so these constants must stay lower
		 * case.
		 */
		us1,
		us2,
		em2
	}

	protected CommandLine command = null;
	protected String tenantID = null;
	protected String userName = null;
	protected String pwd = null;
	/**
	 * Set by validate, either from -adminurl or from the data center, and always trimmed.
	 */
	protected String adminUrl = null;
	protected String additionalClassPath = null;

	/**
	 * A new command line holding the arguments every service command takes, plus help and debug.
	 */
	public static CommandLine getBaseCommandLine()
	{
		// Each call builds a new command line, so callers may add their own arguments without
		// affecting others.
		CommandLine command = new CommandLine();
		command.addArg(Main.ARG_SERVICE_GROUP);
		command.addArg(Main.ARG_USER);
		command.addArg(Main.ARG_PWD);
		command.addArg(Main.ARG_ADMIN_URL);
		command.addArg(Main.ARG_DATA_CENTER);
		command.addArg(Main.ARG_HTTP_PROXY);
		command.addArg(Main.ARG_NO_HTTP_PROXY);
		command.addArg(Main.ARG_SYS_PROPERTIES);
		command.addArg(Main.ARG_PROVIDER_PROPERTIES);
		command.addHelp();
		command.addDebugArgs();
		return command;
	}

	@Override
	public void setCommandLine(CommandLine command)
	{
		this.command = command;
	}

	/**
	 * Reads the shared arguments. Safe to run more than once on the same command line.
	 */
	@Override
	public void validate() throws CliException
	{
		// Any failure while reading arguments is reported as a validation failure, including an
		// unknown data center name rejected by valueOf.
		try {
			tenantID = command.getArgValue("identitydomain");
			userName = command.getArgValue("user");
			pwd = command.getArgValue("password");

			additionalClassPath = command.getArgValue("classpath");
			// A blank classpath counts as none, so execute leaves the context class loader alone.
			if (additionalClassPath != null && additionalClassPath.trim().equals(""))
				additionalClassPath = null;

			// An explicit admin URL wins over the data center.
			String url = command.getArgValue("adminurl");
			if (url == null || url.trim().equals("")) {
				String dc = command.getArgValue("datacenter");
				if (dc == null || dc.trim().equals(""))
					dc = DATACENTER.us1.toString();
				// Example: " US2 " selects us2.
				dc = DATACENTER.valueOf(dc.trim().toLowerCase()).toString();
				url = getAdminUrl(dc);
			}
			adminUrl = url.trim();

			String proxy = command.getArgValue("httpproxy");
			// -nohttpproxy wins over -httpproxy. It clears all four proxy properties for the whole
			// JVM, including ones set before this command ran.
			if (command.getValueAsBoolean("nohttpproxy")) {
				System.clearProperty("http.proxyHost");
				System.clearProperty("http.proxyPort");
				System.clearProperty("https.proxyHost");
				System.clearProperty("https.proxyPort");
			} else if (proxy != null && !proxy.trim().equals("")) {
				setHttpProxy(proxy.trim());
			}

			String sysprops = command.getArgValue("systemproperties");
			if (sysprops != null) {
				OrderedMap<String, String> properties = CloudUtil.parseCommandlineProperties(sysprops, null);
				for (NameValuePair<String, String> pair : properties.getList()) {
					// Blank names are skipped. A null value becomes "" because System.setProperty
					// throws on a null value.
					if (pair.getName() != null && !"".equals(pair.getName().trim()))
						System.setProperty(pair.getName().trim(), pair.getValue() == null ? "" : pair.getValue());
				}
			}
		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}

	/**
	 * Sets the http(s) proxy system properties from "host[:port][@user[/password]]"; the port
	 * defaults to 80.
	 */
	private void setHttpProxy(String proxy)
	{
		String hostPort = proxy;
		String credentials = null;
		// Split at the first '@'. Example: "proxyhost:8080@user/pass" gives host proxyhost, port
		// 8080, user "user" and password "pass".
		int at = proxy.indexOf('@');
		if (at >= 0) {
			hostPort = proxy.substring(0, at);
			credentials = proxy.substring(at + 1);
		}
		String host = hostPort;
		String port = "80";
		// The last ':' separates the port, so "proxyhost" alone keeps port 80.
		int colon = hostPort.lastIndexOf(':');
		if (colon >= 0) {
			host = hostPort.substring(0, colon);
			port = hostPort.substring(colon + 1);
		}
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", port);

		if (credentials != null && !credentials.equals("")) {
			int slash = credentials.indexOf('/');
			final String user = (slash < 0 ? credentials : credentials.substring(0, slash));
			// With no '/', the whole credential is the user name and the password is empty.
			final char[] password = (slash < 0 ? new char[0] : credentials.substring(slash + 1).toCharArray());
			// Answers only the proxy's challenges; the service's own are left to the caller.
			Authenticator.setDefault(new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					// Returning null offers no credentials, so server challenges get nothing from
					// here.
					if (getRequestorType() == RequestorType.PROXY)
						return new PasswordAuthentication(user, password);
					return null;
				}
			});
		}
	}

	private static String getAdminUrl(String datacenter)
	{
		// String.replace substitutes every occurrence of the placeholder.
		return Main.DEF_ADMIN_URL_FORMAT.replace("<datacenter>", datacenter);
	}

	/**
	 * Runs invoke() with the extra classpath as the context class loader, and translates the
	 * failures: SSL, busy resource (the active job is printed), authentication, and an
	 * unreachable admin URL.
	 */
	@Override
	public void execute() throws Exception
	{
		// Debug is enabled first, so the classpath message below is shown too.
		if (command.toEnableDebug())
			Logger.getDEFAULT().addAllowed(Logger.LOG_MESSAGE_TYPES.DEBUG);
		ClassLoader old = null;
		try {
			if (additionalClassPath != null) {
				Logger.getDEFAULT().printlnDebug("Setting up new classpath with : " + additionalClassPath);
				// old is set only when the loader is replaced, so finally restores it only in that
				// case.
				old = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(CloudUtil.createURLClassLoader(additionalClassPath));
			}

			invoke();
		} catch (Exception e) {
			// The checks run in this order, and an exception matching several is reported by the
			// first one that fits.
			if (CloudUtil.isCausedBy(e, SSLException.class)) {
				throw new Exception(NLSUtil.localizeMessage("NLS_EXCEPTION_SSL", new Object[]{"trustservercert"}), e);
			}

			ResourceBusyException rbe = CloudUtil.getCause(e, ResourceBusyException.class);
			if (rbe != null) {
				Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_RESOURCE_BUSY");
				if (this instanceof JobProvider) {
					Job active = ((JobProvider) this).getActiveJob();
					if (active != null)
						BeanUtils.print(active, 1, false, false, new Date(), null);
				}
				// After printing the busy message and the active job, the original exception is
				// rethrown unwrapped.
				throw e;
			}

			// The tips are printed before the exception is thrown, so they appear ahead of the
			// error.
			if (CloudUtil.getCause(e, AuthenticationException.class) != null) {
				handleAuthenticationException();
				throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_AUTH_FAILED"), e);
			}

			if (CloudUtil.isCausedBy(e, ConnectException.class) || CloudUtil.isCausedBy(e, UnknownHostException.class)) {
				throw new Exception(NLSUtil.localizeMessage("NLS_EXCEPTION_UNALBE_TO_CONNECT_TO_URL", adminUrl), e);
			}
			if (CloudUtil.isCausedBy(e, NotAServiceUrlException.class)) {
				throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_A_SERVICE_URL", adminUrl), e);
			}
			// Failures that match none of the checks pass through unchanged.
			throw e;
		} finally {
			if (old != null)
				Thread.currentThread().setContextClassLoader(old);
			// Output is flushed whether invoke succeeded or failed.
			Logger.getDEFAULT().flush();
		}
	}

	/**
	 * Creates the manager and runs the command against it.
	 */
	public abstract void invoke() throws Exception;

	/**
	 * True when the command is driven from a UI rather than the command line; no tips are printed
	 * then.
	 */
	public boolean isOnUi()
	{
		// Subclasses driven from a UI override this to suppress tips.
		return false;
	}

	/**
	 * Tells which arguments an authentication failure may come from, and lists the known data
	 * centers with their admin URLs.
	 */
	protected void handleAuthenticationException()
	{
		if (isOnUi())
			return;
		Logger.getDEFAULT().printlnTipI18n("NLS_TIP_CHECK_SERVICE_GROUP", "-identitydomain", "-user", "-adminurl");

		Grid g = new Grid();
		g.addColumn("Data Center");
		g.addColumn("Admin URL");
		// One row per enum constant, so a newly added data center appears in this table
		// automatically.
		for (DATACENTER dc : DATACENTER.values()) {
			Row r = g.createNewRow();
			r.setValueAt(dc.toString(), 0);
			r.setValueAt(getAdminUrl(dc.toString()), 1);
		}
		BeanUtils.printGridRecursive(g, "data centers", ClientConstants.DEF_GRID_WIDTH, true);
	}

	public String getTenantID()
	{
		return tenantID;
	}

	public String getUserName()
	{
		return userName;
	}
}
