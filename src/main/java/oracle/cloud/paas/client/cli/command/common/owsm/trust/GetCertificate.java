/*
 * Fetches certificate details from a trust store reached through the key store manager service.
 * validate stores the stripe and keystore arguments through the base class, then passes the
 * command line to the shared get helper for its own checks. invoke chooses the trust service from
 * those stored arguments and delegates the retrieval to the helper.
 */
package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import oracle.cloud.paas.client.cli.command.common.certficate.CommonGetCertificates;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public class GetCertificate extends OPSSBaseExecutor{

    CommonGetCertificates getcertificate = new CommonGetCertificates();
    @Override
    public void validate() throws CliException {
        super.validate();
        getcertificate.setCommandLine(command);
        getcertificate.validate();
    }
    /**
     * The field initializer runs before this body, so the helper it created is replaced here by a
     * second fresh instance.
     */
    public GetCertificate() {
        getcertificate = new CommonGetCertificates();
    }

    @Override
    public void invoke(ServiceManager client) throws Exception {
        try {
            KeyStoreManagerService res = client.getService(KeyStoreManagerService.class);       
            CertificateService c = null;
            // With both stripe and keystore set, the trust service for that pair is used;
            // otherwise the domain-level trust service serves the request.
            if(stripeName != null && keystoreName != null){
                c = res.getTrustService(stripeName,keystoreName);
            }else{
                c = res.getDomainLevelTrustService();
            }
            getcertificate.invoke(c); 
        } catch (Exception e) {
            throw e;
        } finally{

        }
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return KeyStoreManagerService.class;
    }
}
