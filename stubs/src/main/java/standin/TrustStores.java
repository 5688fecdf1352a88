// STAND-IN for the hosted Java application service: the SSL and WSS trust stores of an instance.
package standin;

import java.io.File;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;

/**
 * STAND-IN for the hosted Java application service: the trust stores of a service instance, in
 * its folder under truststores/: ssl.p12 for outbound SSL, wss.p12 for the domain-level WSS
 * trust, and &lt;stripe&gt;/&lt;keystore&gt;.p12 for a named keystore.
 */
public class TrustStores implements SSLService, KeyStoreManagerService {

	private final File folder;

	public TrustStores(File instanceFolder) {
		this.folder = new File(instanceFolder, "truststores");
	}

	@Override
	public CertificateService getSSLTrustService() throws ServiceException {
		return new TrustStore(new File(folder, "ssl.p12"));
	}

	@Override
	public CertificateService getTrustService(String stripe, String keystore) throws ServiceException {
		return new TrustStore(new File(new File(folder, stripe), keystore + ".p12"));
	}

	@Override
	public CertificateService getDomainLevelTrustService() throws ServiceException {
		return new TrustStore(new File(folder, "wss.p12"));
	}
}
