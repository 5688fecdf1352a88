/*
 * Retrieves certificate details from the SSL trust store. validate runs the common checks and
 * hands the command line to the shared get helper. invoke obtains the SSL trust service through
 * the resource manager and delegates the lookup to that helper. The constructor and the field
 * initializer each create a helper, and the constructor's instance is the one kept.
 */
package oracle.cloud.paas.client.cli.command.common.ssl.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloud.paas.client.cli.command.common.certficate.CommonGetCertificates;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class GetCertificate extends CommonBaseExecutor {

    CommonGetCertificates getcertificate = new CommonGetCertificates();
    @Override
    public void validate() throws CliException {
        super.validate();
        getcertificate.setCommandLine(command);
        getcertificate.validate();
    }
	/**
	 * Runs after the field initializer, so the helper created there is replaced by this new
	 * instance before validate sees it.
	 */
	public GetCertificate()
	{
	    getcertificate = new CommonGetCertificates();
	}
    
    @Override
    public void invoke(ServiceManager client) throws Exception  {
        ResourceManagerService res = client.getService(ResourceManagerService.class);       
        CertificateService c = res.getResourceService(SSLService.class).getSSLTrustService();
        getcertificate.invoke(c);
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CertificateService.class;
    }
  }
