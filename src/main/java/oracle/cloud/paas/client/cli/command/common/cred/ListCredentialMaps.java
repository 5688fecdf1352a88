/*
 * Lists every credential map of the current service instance: invoke obtains the credential
 * service from the resource manager, fetches the maps and passes them to the shared bean printer
 * together with the inherited grid settings.
 */
package oracle.cloud.paas.client.cli.command.common.cred;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.ListingCommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.types.CredentialMapType;

public class ListCredentialMaps extends ListingCommonBaseExecutor {

    public ListCredentialMaps() {
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            client.getService(ResourceManagerService.class);
        CredentialService c =
            r.getResourceService(CredentialService.class);
        List<CredentialMapType> list = c.listCredentialMaps();
        // The header is built from the inherited tenant and service identifiers; with tenant a1
        // and service s1 it prints a blank line followed by [Identity Domain=a1, Service
        // Instance=s1].
        CommonBeanUtil.printCredentialMaps(list,
                                           "\n[Identity Domain=" + tenantID +
                                           ", Service Instance=" + serviceID +
                                           "]", grid, gridWidth);
    }

    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
}
