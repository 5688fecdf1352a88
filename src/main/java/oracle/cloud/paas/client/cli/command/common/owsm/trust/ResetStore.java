/*
 * Resets a trust certificate store through the keystore manager service, then logs a localized
 * confirmation. It targets a specific stripe and keystore when both are given, otherwise the
 * domain-level trust store.
 */
package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class ResetStore extends CommonBaseExecutor {
	/**
	 * Set in validate from the options of the same name; each stays null when its option is
	 * absent.
	 */
	private String stripeName;
	private String keystoreName;

	@Override
	public void validate() throws CliException {
		super.validate();
		stripeName = command.getArgValue("stripe");
		keystoreName = command.getArgValue("keystore");
	}

	@Override
	public void invoke(ServiceManager client) throws Exception {
		KeyStoreManagerService res = client
				.getService(KeyStoreManagerService.class);
		CertificateService c = null;
		
		// Both names are required; if only one is supplied it is ignored and the domain-level
		// store is reset.
		if (stripeName != null && keystoreName != null) {
			c = res.getTrustService(stripeName, keystoreName);
		} else {
			c = res.getDomainLevelTrustService();
		}
		c.resetCertificateStore();
		Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_CERT_STORE_RESET", "WSS");
	}

	/**
	 * Reports CertificateService as the service class, while invoke itself looks up
	 * KeyStoreManagerService from the passed ServiceManager.
	 */
	@Override
	public Class<? extends Service> getServiceClass() {
		return CertificateService.class;
	}

}
