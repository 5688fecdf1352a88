package oracle.cloud.paas.client.cli.command.common.cred;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * CLI command that removes one credential, named by its map and key, through the credential
 * resource service.
 */
public class DeleteCredential extends CommonBaseExecutor {
    private String map = null;
    private String key = null;

    public DeleteCredential() {
    }

    /**
     * Reads the map and key arguments only after the base validation has run; either may be null
     * if the argument was not given.
     */
    public void validate() throws CliException {
        super.validate();
        this.map = this.command.getArgValue("map");
        this.key = this.command.getArgValue("key");
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            (ResourceManagerService)client.getService(ResourceManagerService.class);
        CredentialService c =
            (CredentialService)r.getResourceService(CredentialService.class);
        // The map and key are passed to the service exactly as they were read, with no local
        // check.
        c.deleteCredential(this.map, this.key);
        Logger.getDEFAULT().printlnInfo("Delete - OK");
    }

    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
}
