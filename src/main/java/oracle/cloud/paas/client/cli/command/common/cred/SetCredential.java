/*
 * Command executor that creates or updates a credential (key, user, password, description) in a
 * named credential map. validate copies the five arguments into fields. invoke builds a
 * CredentialType from them, wraps the password as raw UTF-8 bytes flagged as not encrypted, and
 * sends it to the credential service, whose boolean result decides whether an update or a create
 * is reported.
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
import oracle.cloudlogic.javaservice.types.Password;

public class SetCredential extends CommonBaseExecutor {

    private String map = null;
    private String key = null;
    private String keyuser = null;
    private String keypwd = null;
    private String description = null;
    
    @Override
    public void validate() throws CliException {
        super.validate();
        map = command.getArgValue("map");
        key = command.getArgValue("key");
        keyuser = command.getArgValue("keyuser");
        keypwd = command.getArgValue("keypassword");
        description = command.getArgValue("description");    
    }
    
    @Override
    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService rms = client.getService(ResourceManagerService.class);
        CredentialService credService = rms.getResourceService(CredentialService.class);
        CredentialType credential = new CredentialType();
        credential.setKey(key);
        credential.setUser(keyuser);
        credential.setDescription(description);
        // A new Password object is attached first so that the following getPassword() calls act on
        // it.
        credential.setPassword(new Password());
        // The password travels as plain UTF-8 bytes, so "abc" becomes three bytes; keypwd must be
        // non-null here, or getBytes throws a NullPointerException.
        credential.getPassword().setValue(keypwd.getBytes("UTF-8"));
        credential.getPassword().setEncrypted(Boolean.valueOf(false));
        // A true result is reported as an update of an existing key, false as the creation of a
        // new one.
        if(credService.setCredential(map, credential)){
            Logger.getDEFAULT().printlnInfo("Update - OK");
        } else {
            Logger.getDEFAULT().printlnInfo("Create - OK");
        }
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return CredentialService.class;
    }
    
}
