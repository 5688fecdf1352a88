/*
 * Lists the certificates in a trust store reached through the key store manager service, with
 * optional sorting. validate reads the stripe and keystore arguments itself, because this class
 * extends the listing base rather than the stripe-aware base. It also turns the sorton option into
 * a comparator field. invoke picks the trust service, fetches the list, sorts it when a field was
 * chosen and prints it with a header naming the identity domain and service instance.
 */
package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.client.cli.bean.CertificateComparator;
import oracle.cloud.paas.client.cli.bean.CertificateComparator.FIELD;
import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.ListingCommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.KeyStoreManagerService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CertificateDescription;

public class ListCertificates extends ListingCommonBaseExecutor{

    
    private String stripeName;
    private String keystoreName;
    @Override
    public void validate() throws CliException {
        super.validate();
        // These values are kept in this class's own fields, and invoke reads them to choose
        // between a stripe-specific and a domain-level trust service.
        stripeName = command.getArgValue("stripe");
        keystoreName = command.getArgValue("keystore");
        try {
            // A null or blank sorton leaves sortField null, so the list is printed in the order
            // the service returned it.
            if (sorton != null && !sorton.trim().equals("")) {
                try {
                    // The option is upper-cased before matching, so the user may type an enum
                    // constant name in any letter case.
                    sortField =  FIELD.valueOf(sorton.toUpperCase());
                } catch (Exception e) {
                    // The error message lists every FIELD constant as a comma-separated string so
                    // the user can see the allowed choices.
                    throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] { "sorton", sorton,
                            CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(FIELD.class)) }));
                }
            }
        } catch (Exception e) {
            // Any validation failure, including the bad sorton case above, surfaces as a generic
            // validation-failed CliException that keeps the specific error as its cause.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
    }

    
    /**
     * Stays null unless validate parsed a sorton value; invoke skips sorting when it is null.
     */
    FIELD sortField = null;

    @Override
    public void invoke(ServiceManager client) throws Exception {

        KeyStoreManagerService res = client.getService(KeyStoreManagerService.class);       
        CertificateService c = null;
        if(stripeName != null && keystoreName != null){
            c = res.getTrustService(stripeName,keystoreName);
        }else{
            c = res.getDomainLevelTrustService();
        }
        List<CertificateDescription> list = c.listCertificates();

        // An empty result prints a localized "no certificate found" notice and skips both sorting
        // and the table output.
        if(list.isEmpty())
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_CERT_FOUND");
        else
        {
            // The returned list is sorted in place, in the direction given by the descending flag
            // from the listing base.
            if(sortField != null)
                Collections.sort(list, new CertificateComparator(sortField,descending));
            // The header names the identity domain and service instance, and the "WSS" label is
            // passed through to the shared printer.
            CommonBeanUtil.printCertificates(list,verbose,"\n[Identity Domain="+tenantID+", Service Instance="+serviceID+"]",grid,gridWidth,"WSS");
        }
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return KeyStoreManagerService.class;
    }
}
