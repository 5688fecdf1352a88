/*
 * Command executor that deletes one credential, named by a key within a credential map, through
 * the resource manager's credential service. validate copies the map and key arguments into
 * fields, and invoke, which relies on those fields, performs the deletion and prints a
 * confirmation.
 */
package oracle.cloud.paas.client.cli.command.common.cred;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class DeleteCredential extends CommonBaseExecutor {

    private String map = null;
    private String key = null;
    
    @Override
    public void validate() throws CliException {
        super.validate();
        map = command.getArgValue("map");
        key = command.getArgValue("key");    
    }
    
    @Override
    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService rms = client.getService(ResourceManagerService.class);
        CredentialService credService = rms.getResourceService(CredentialService.class);
        credService.deleteCredential(map, key);
        // The OK message is printed only when deleteCredential returns without throwing.
        Logger.getDEFAULT().printlnInfo("Delete - OK");
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
    
}
