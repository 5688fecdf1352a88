/*
 * Describes one stored credential: validate copies the map and key arguments into fields, and
 * invoke later passes them to the credential service obtained through the resource manager, then
 * prints the credential's user and description as map-formatted output.
 */
package oracle.cloud.paas.client.cli.command.common.cred;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.CredentialService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CredentialType;

public class DescribeCredential extends CommonBaseExecutor {
    /**
     * Map and key stay null until validate runs, and invoke hands them to getCredential unchanged.
     */
    private String map = null;
    private String key = null;

    public DescribeCredential() {
    }

    public void validate() throws CliException {
        super.validate();
        this.map = this.command.getArgValue("map");
        this.key = this.command.getArgValue("key");
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            client.getService(ResourceManagerService.class);
        CredentialService c =
            r.getResourceService(CredentialService.class);
        CredentialType cr = c.getCredential(this.map, this.key);
        // The object returned by initMapText is the lock, so both entries and the closing
        // endMapText are written while holding it, which keeps them together against other code
        // synchronizing on that same object.
        synchronized (Logger.getDEFAULT().initMapText()) {
            Logger.getDEFAULT().addMapText("User", cr.getUser());
            Logger.getDEFAULT().addMapText("Description",
                                           cr.getDescription());
            Logger.getDEFAULT().endMapText();
        }
    }

    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
}
