/*
 * Lists the certificates in the SSL trust store, with optional sorting. validate turns the sorton
 * option into a comparator field. invoke fetches the certificates from the SSL trust service,
 * which it reaches through the resource manager. It sorts them when a field was chosen and prints
 * them with a header naming the identity domain and service instance.
 */
package oracle.cloud.paas.client.cli.command.common.ssl.trust;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.client.cli.bean.CertificateComparator;
import oracle.cloud.paas.client.cli.bean.CertificateComparator.FIELD;
import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.ListingCommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.common.api.service.resource.SSLService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CertificateDescription;

public class ListCertificates extends ListingCommonBaseExecutor {
    

    
    @Override
    public void validate() throws CliException {
        super.validate();
        try {
            // A null or blank sorton means no sorting, and sortField stays null.
            if (sorton != null && !sorton.trim().equals("")) {
                try {
                    // The value is upper-cased before the enum lookup, so matching ignores letter
                    // case.
                    sortField =  FIELD.valueOf(sorton.toUpperCase());
                } catch (Exception e) {
                    throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES", new Object[] { "sorton", sorton,
                            CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(FIELD.class)) }));
                }
            }
        } catch (Exception e) {
            // Both an unknown sort field and any other failure in this block are reported as a
            // validation-failed CliException that wraps the original error.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
    }

    
    /**
     * Set only by validate; a null value makes invoke print the certificates in the order the
     * service returned them.
     */
    FIELD sortField = null;

    @Override
    public void invoke(ServiceManager client) throws Exception {

        ResourceManagerService res = client.getService(ResourceManagerService.class);       
        CertificateService c = res.getResourceService(SSLService.class).getSSLTrustService();
        List<CertificateDescription> list = c.listCertificates();

        // If there are no certificates, a localized notice is logged instead of an empty table.
        if(list.isEmpty())
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_CERT_FOUND");
        else
        {
            // Sorting happens in place, with the comparator direction taken from the descending
            // flag.
            if(sortField != null)
                Collections.sort(list, new CertificateComparator(sortField,descending));
            // The "SSL" label is passed to the shared printer in the same position where the
            // stripe-aware listing passes "WSS".
            CommonBeanUtil.printCertificates(list,verbose,"\n[Identity Domain="+tenantID+", Service Instance="+serviceID+"]",grid,gridWidth,"SSL");
        }
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CertificateService.class;
    }
}
