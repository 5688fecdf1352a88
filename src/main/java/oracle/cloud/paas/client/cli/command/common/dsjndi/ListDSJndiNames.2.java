package oracle.cloud.paas.client.cli.command.common.dsjndi;

import java.util.List;

import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.ListingCommonBaseExecutor;
import oracle.cloud.paas.model.ServiceType;
import oracle.cloudlogic.javaservice.common.api.ServiceManager;
import oracle.cloudlogic.javaservice.common.api.service.ResourceManagerService;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.common.api.service.resource.DataSourceJndiService;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.types.AssociationType;
import oracle.cloudlogic.javaservice.types.JndiNameType;
import oracle.cloudlogic.javaservice.types.JndiNamesType;
import oracle.cloudlogic.javaservice.types.UserInstanceType;

/**
 * Lists the JNDI names of a data source. When no data source is given, it falls back to the first
 * DATABASE association of the service instance.
 */
public class ListDSJndiNames extends ListingCommonBaseExecutor {
    private String ds;
    public ListDSJndiNames() {
    }

    public void validate() throws CliException {
      super.validate();
      this.ds = this.command.getArgValue("datasource");
    }

    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService r =
            (ResourceManagerService)client.getService(ResourceManagerService.class);
      // When the datasource argument is missing, the first association whose type equals DATABASE
      // is used. Its name is written back into the field.
      if (ds == null) {
        UserInstanceType instance = r.describeService();
        for (AssociationType at : instance.getAssociation()) {
          if (ServiceType.DATABASE.toString().equals(at.getType())) {
            ds = at.getName();
            break;
          }
        }
        // Fails if the instance has no DATABASE association, rather than listing with a null data
        // source.
        if (null == ds) {
          throw new Exception("No data source found;");
        }
      }
        DataSourceJndiService d =
            (DataSourceJndiService)r.getResourceService(DataSourceJndiService.class);
        JndiNamesType jndiNames = d.listJndiNames(ds);
        // Only the jndiname list inside the returned wrapper is printed.
        List<JndiNameType> list = jndiNames.getJndiname();
        CommonBeanUtil.printDSJndiNames(list,
                                      "\n[Identity Domain=" + tenantID +
                                      ", Service Instance=" + serviceID +
                                      "]", grid, gridWidth);
    }

    public Class<? extends Service> getServiceClass() {
        return DataSourceJndiService.class;
    }
}
