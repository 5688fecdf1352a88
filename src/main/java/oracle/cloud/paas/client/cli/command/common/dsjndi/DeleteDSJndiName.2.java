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
 * Deletes a JNDI name from a data source, asking for confirmation first unless the "force"
 * argument is present.
 */
public class DeleteDSJndiName extends CommonBaseExecutor implements ConfirmableExecutor {
    private String jndiAlias;
    private String ds;

    public DeleteDSJndiName() {
    }

    public void validate() throws CliException {
        super.validate();
        this.ds = this.command.getArgValue("datasource");
        this.jndiAlias = this.command.getArgValue("jndiname");
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            (ResourceManagerService)client.getService(ResourceManagerService.class);
        // When no data source is given, the lookup picks the first DATABASE association. It
        // assigns the field, so ds is no longer null after this point.
        if (ds == null) {
          UserInstanceType instance = r.describeService();
          for (AssociationType at : instance.getAssociation()) {
            if (ServiceType.DATABASE.toString().equals(at.getType())) {
              ds = at.getName();
              break;
            }
          }
          // Fails if no DATABASE association exists, so the delete is never sent with a null data
          // source.
          if (null == ds) {
            throw new Exception("No data source found;");
          }
        }
        DataSourceJndiService d =
            (DataSourceJndiService)r.getResourceService(DataSourceJndiService.class);
        d.deleteJndiName(ds , jndiAlias);
        Logger.getDEFAULT().printlnI18n("NLS_INFO_DELETE_JNDI_NAME_OK",
                                        new Object[] {jndiAlias, ds});
    }

    public Class<? extends Service> getServiceClass() {
        return DataSourceJndiService.class;
    }

    /**
     * The argument that skips the confirmation prompt.
     */
    @Override
    public String getForceArgumentName() {
        return "force";
    }

    /**
     * The confirmation message is built before invoke runs, so ds is still null when the user gave
     * no datasource argument. The message then shows the text "Default Datasource" instead of a
     * name.
     */
    @Override
    public String getConfirmMessage() {
      if (this.ds == null){
        return NLSUtil.localizeMessage("NLS_CONFIRM_DELETION_JNDI_ALIAS", new Object[] { jndiAlias, new String("Default Datasource") });
      }
      return NLSUtil.localizeMessage("NLS_CONFIRM_DELETION_JNDI_ALIAS", new Object[] { jndiAlias, ds });
    }
}
