/*
 * Resets the SSL trust certificate store, reached through the resource manager's SSL service, and
 * logs a localized confirmation tagged "SSL".
 */
package oracle.cloud.paas.client.cli.command.common.ssl.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class ResetStore extends CommonBaseExecutor {
	@Override
	public void validate() throws CliException {
		// This command has no options of its own, so only the base validation runs.
		super.validate();
	}

	@Override
	public void invoke(ServiceManager client) throws Exception {
		ResourceManagerService res = client
				.getService(ResourceManagerService.class);
		// The SSL service is fetched by class, and its trust service owns the certificate store
		// that gets reset.
		SSLService c = res.getResourceService(SSLService.class);
		c.getSSLTrustService().resetCertificateStore();
		Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_CERT_STORE_RESET", "SSL");
	}

	@Override
	public Class<? extends Service> getServiceClass() {
		// Returns CertificateService, the type of the object that is reset.
		return CertificateService.class;
	}

}
