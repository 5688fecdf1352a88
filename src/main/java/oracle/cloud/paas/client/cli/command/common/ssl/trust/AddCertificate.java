/*
 * Adds a certificate to the SSL trust store. validate runs the common checks and then lets the
 * shared add-certificate helper validate the same command line. invoke walks from the resource
 * manager service to the SSL resource service, takes its trust service and delegates the addition
 * to the helper. No stripe or keystore choice exists on this path.
 */
package oracle.cloud.paas.client.cli.command.common.ssl.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloud.paas.client.cli.command.common.certficate.CommonAddCertificates;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class AddCertificate extends CommonBaseExecutor {
    
    CommonAddCertificates addCertificate = new CommonAddCertificates();
    @Override
    public void validate() throws CliException {
        super.validate();
        addCertificate.setCommandLine(command);
        addCertificate.validate();
    }
    
    @Override
    public void invoke(ServiceManager client) throws Exception  {
        ResourceManagerService res = client.getService(ResourceManagerService.class);       
        // There is one SSL trust store, so no command-line argument affects which certificate
        // service is used.
        CertificateService c = res.getResourceService(SSLService.class).getSSLTrustService();
        addCertificate.invoke(c);
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CertificateService.class;
    }
}
