/*
 * Command executor that removes one JNDI alias from a data source, and takes part in the
 * confirmation mechanism through a force argument and a confirmation message. validate reads the
 * data source and alias arguments. When no data source was named, invoke looks through the service
 * instance's associations and uses the first one of database type, failing if there is none. While
 * ds is still null, the confirmation text refers to the default data source instead of a name.
 */
package oracle.cloud.paas.client.cli.command.common.dsjndi;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloud.paas.model.ServiceType;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.DataSourceJndiService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.ConfirmableExecutor;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.AssociationType;
import oracle.cloudlogic.javaservice.types.UserInstanceType;

/**
 * Deletes JNDI names in the data source.
 *
 */
public class DeleteDSJndiName extends CommonBaseExecutor implements ConfirmableExecutor {

    /** data source name */
    private String ds;
    /** JNDI alias name */
    private String jndiAlias;

    @Override
    public void validate() throws CliException {
        super.validate();

        ds = command.getArgValue("datasource");
        jndiAlias = command.getArgValue("jndiname");
    }

    @Override
    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService rms= client.getService(ResourceManagerService.class);
        // With no datasource argument, the first association whose type equals the DATABASE
        // service type string becomes the data source; any later database associations are
        // ignored.
        if (ds == null) {
            //Check if default business data source exists
            UserInstanceType ui = rms.describeService();
            for (AssociationType association : ui.getAssociation()) {
                if (ServiceType.DATABASE.toString().equals(association.getType())) {
                    ds= association.getName();
                    break;
                }
            }
            // Reached when no association has the database type, including when the instance has
            // no associations at all.
            if (ds == null) {
                throw new Exception("No data source found;");
            }
        }
        DataSourceJndiService jndiClient = rms.getResourceService(DataSourceJndiService.class);
        jndiClient.deleteJndiName(ds, jndiAlias);
        Logger.getDEFAULT().printlnI18n("NLS_INFO_DELETE_JNDI_NAME_OK", jndiAlias, ds);
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return DataSourceJndiService.class;
    }

    @Override
    public String getForceArgumentName() {
        return "force";
    }

    @Override
    public String getConfirmMessage() {
        // ds is null when no datasource argument was given and invoke has not yet resolved a
        // default.
        if (ds == null) {
            return NLSUtil.localizeMessage("NLS_CONFIRM_DELETION_JNDI_ALIAS", jndiAlias, "Default Datasource");
        } else {
            return NLSUtil.localizeMessage("NLS_CONFIRM_DELETION_JNDI_ALIAS", jndiAlias, ds);
        }
    }
}
