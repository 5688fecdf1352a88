/*
 * Adds a JNDI alias to a data source of the service instance. validate reads the datasource and
 * jndiname arguments. When no data source was given, invoke falls back to the first DATABASE
 * association, then registers the alias through the data source JNDI service and prints a
 * localized confirmation.
 */
package oracle.cloud.paas.client.cli.command.common.dsjndi;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloud.paas.model.ServiceType;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.DataSourceJndiService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.AssociationType;
import oracle.cloudlogic.javaservice.types.UserInstanceType;

public class AddDSJndiName extends CommonBaseExecutor {
  private String ds;
  private String jndiAlias;

  public AddDSJndiName() {
  }

  public void validate() throws CliException {
      super.validate();
      this.ds = this.command.getArgValue("datasource");
      this.jndiAlias = this.command.getArgValue("jndiname");
  }

  public void invoke(ServiceManager client) throws Exception {
      ResourceManagerService r =
          client.getService(ResourceManagerService.class);
      // The fallback writes the found name back into the field, so a later call on the same object
      // skips the lookup. Associations are scanned in order, and the first whose type equals the
      // string of ServiceType.DATABASE wins.
      if (ds == null) {
        UserInstanceType instance = r.describeService();
        for (AssociationType at : instance.getAssociation()) {
          if (ServiceType.DATABASE.toString().equals(at.getType())) {
            ds = at.getName();
            break;
          }
        }
        // Stops before any JNDI call when no association matched.
        if (null == ds) {
          throw new Exception("No data source found;");
        }
      }
      DataSourceJndiService d =
          r.getResourceService(DataSourceJndiService.class);
      d.addJndiName (ds, jndiAlias);
      Logger.getDEFAULT().printlnI18n("NLS_INFO_ADD_JNDI_NAME_OK",
                                      new Object[] {  this.jndiAlias,
                                                      this.ds
                                      });
  }

  public Class<? extends Service> getServiceClass() {
      return DataSourceJndiService.class;
  }
    
}
