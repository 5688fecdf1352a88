package oracle.cloud.paas.client.cli.command.common.cred;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.ListingCommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.types.CredentialType;

/**
 * Lists the credentials stored in one credential map, using the grid layout settings from the
 * listing base class.
 */
public class ListCredentials extends ListingCommonBaseExecutor {
    private String map = null;

    public ListCredentials() {
    }

    public void validate() throws CliException {
        super.validate();
        // The map may be null when the argument is absent; it is passed to listCredentials
        // unchanged.
        this.map = this.command.getArgValue("map");
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            (ResourceManagerService)client.getService(ResourceManagerService.class);
        CredentialService c =
            (CredentialService)r.getResourceService(CredentialService.class);
        // The whole list is handed to the printer as it comes back, with no filtering or sorting
        // here.
        List<CredentialType> list = c.listCredentials(this.map);
        CommonBeanUtil.printCredentials(list,
                                        "\n[Identity Domain=" + tenantID +
                                        ", Service Instance=" + serviceID +
                                        "]", grid, gridWidth);
    }

    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
}
