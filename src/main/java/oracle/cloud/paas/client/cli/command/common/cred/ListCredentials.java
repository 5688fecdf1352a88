/*
 * Command executor that lists the credentials stored in one credential map and prints them as a
 * table. validate captures the map argument, and invoke fetches the list through the credential
 * service. It hands the list to a shared printer with a heading built from the inherited identity
 * domain and service instance values.
 */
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

public class ListCredentials extends ListingCommonBaseExecutor {

    private String map = null;

    @Override
    public void validate() throws CliException {
        super.validate();
        map = command.getArgValue("map");    
    }
    
    @Override
    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService rms = client.getService(ResourceManagerService.class);
        CredentialService credService = rms.getResourceService(CredentialService.class);
        List<CredentialType> list = credService.listCredentials(map);
        // The heading starts with a newline, so for tenantID "t1" and serviceID "s1" it prints
        // "[Identity Domain=t1, Service Instance=s1]" on its own line; grid and gridWidth are
        // passed through to control the layout.
        CommonBeanUtil.printCredentials(list,
                              "\n[Identity Domain=" + tenantID + ", Service Instance=" + serviceID + "]", grid, gridWidth);
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
    
}
