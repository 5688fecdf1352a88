package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Resets the WSS trust certificate store.
 */
public class ResetStore extends CommonBaseExecutor {


    /**
     * These are held here because this class extends CommonBaseExecutor, not OPSSBaseExecutor.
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
        KeyStoreManagerService res = client.getService(KeyStoreManagerService.class);       
        CertificateService c = null;
        // A named store is used only when both stripe and keystore are given, otherwise the
        // domain-level trust store.
        if(stripeName != null && keystoreName != null){
            c = res.getTrustService(stripeName,keystoreName);
        }else{
            c = res.getDomainLevelTrustService();
        }
        c.resetCertificateStore();
        // "WSS" fills the store-type slot of the message.
        Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_CERT_STORE_RESET", "WSS");
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CertificateService.class;
    }
}
