/*
 * Adds a certificate to a trust store reached through the key store manager service. validate runs
 * the base checks, which store the stripe and keystore arguments, and then hands the command line
 * to the shared add-certificate helper for its own checks. invoke picks a trust service and passes
 * it to that helper, so it relies on the state that validate sets up.
 */
package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import oracle.cloud.paas.client.cli.command.common.certficate.CommonAddCertificates;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class AddCertificate extends OPSSBaseExecutor {
    
    CommonAddCertificates addCertificate = new CommonAddCertificates();
    @Override
    public void validate() throws CliException {
        super.validate();
        addCertificate.setCommandLine(command);
        addCertificate.validate();
    }
    
    @Override
    public void invoke(ServiceManager client) throws Exception  {
        KeyStoreManagerService res = client.getService(KeyStoreManagerService.class);       
        CertificateService c = null;
        // The stripe-specific trust service is used only when both stripe and keystore were
        // supplied; if either one is missing, the domain-level trust service is used instead.
        if(stripeName != null && keystoreName != null){
            c = res.getTrustService(stripeName,keystoreName);
        }else{
            c = res.getDomainLevelTrustService();
        }
        addCertificate.invoke(c); 
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return KeyStoreManagerService.class;
    }
}
