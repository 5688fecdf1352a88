package oracle.cloud.paas.client.cli.command;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.ApplicationManagerConnectionFactory;
import oracle.cloud.paas.client.cli.Main;
import oracle.cloudlogic.javaservice.common.clibase.executor.ManagableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Base for application, job and service-instance commands: opens an ApplicationManager, on the
 * service's admin URL ("cloud" provider) or, with -local, on a local domain ("local" provider,
 * found on the -classpath), and hands it to invoke(ApplicationManager).
 */
public abstract class ApplicationBaseExecutor extends BaseExecutor
{
	/**
	 * Local managers keyed by adminUrl plus userName, so that a later local command with the same
	 * URL and user reuses the connection.
	 */
	public static final Map<String, ApplicationManager> APP_MANAGER_CACHE_FOR_LOCAL = new HashMap<String, ApplicationManager>(1);

	private ApplicationManager applicationManager = null;

	@Override
	public void invoke() throws Exception
	{
		boolean local = isLocal();
		String provider = local ? "local" : "cloud";

		// Cleared first, so a cloud command never reuses the manager from an earlier invoke on
		// this executor.
		applicationManager = null;
		// Only local managers are looked up and cached; every cloud command opens a new one.
		if (local)
			applicationManager = APP_MANAGER_CACHE_FOR_LOCAL.get(adminUrl + userName);

		if (applicationManager == null)
		{
			if (!local)
				Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_CONNECTING_REST_URL", adminUrl);

			// A null return means no provider with this name could be found.
			applicationManager = ApplicationManagerConnectionFactory.createServiceEndpoint(provider, toURL(local), tenantID, userName, pwd);

			if (applicationManager == null)
			{
				// The classpath tips apply only to local runs from the command line.
				if (local && !isOnUi()) {
					Logger.getDEFAULT().printlnTipI18n("NLS_TIP_USE_CP_PASS_LOCAL_CLOUD", "classpath", Main.JAR_LOCAL_CLOUD9_NAME);
					Logger.getDEFAULT().printlnTipI18n("NLS_TIP_ENSURE_CP_CONTAINS_LOCAL_CLOUD", "classpath", Main.JAR_LOCAL_CLOUD9_NAME);
				}
				throw new Exception(NLSUtil.localizeMessage("NLS_EXCEPTION_COULD_NOT_FIND_PROVIDER", provider));
			}

			// Cached only after a successful creation, so a failed attempt is tried again next
			// time.
			if (local)
				APP_MANAGER_CACHE_FOR_LOCAL.put(adminUrl + userName, applicationManager);
		}
		else
		{
			Logger.getDEFAULT().printlnDebug("Re-using application manager");
		}

		// The manager is prepared for management only when running from the command line.
		if (applicationManager instanceof ManagableExecutor && !isOnUi())
		{
			((ManagableExecutor) applicationManager).prepareToBeManaged();
		}
		invoke(applicationManager);
	}

	/**
	 * The admin URL as a URL. A local domain is reached over t3 whatever protocol is given, so
	 * there the protocol is replaced by http, only to form the URL object.
	 */
	private URL toURL(boolean local) throws Exception
	{
		if (!local)
			return new URL(adminUrl);
		int i = adminUrl.indexOf("://");
		return new URL("http://" + (i < 0 ? adminUrl : adminUrl.substring(i + 3)));
	}

	public abstract void invoke(ApplicationManager client) throws Exception;

	/**
	 * True when -local was given: the command works on a local domain.
	 */
	public boolean isLocal()
	{
		return command.getValueAsBoolean("local");
	}

	/**
	 * The manager the last invoke() opened, still usable after the command ran.
	 */
	public ApplicationManager getApplicationManager()
	{
		return applicationManager;
	}
}
