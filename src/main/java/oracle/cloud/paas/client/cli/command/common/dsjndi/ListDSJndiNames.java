/*
 * Command executor that prints the JNDI names bound to a data source. The data source comes from
 * the datasource argument read in validate or, when that is absent, from the first database-type
 * association of the service instance. invoke then fetches the names through the data source JNDI
 * service. It passes them to a shared table printer with a heading showing the identity domain and
 * service instance.
 */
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
 * List all JNDI names associated with the data source
 *
 */
public class ListDSJndiNames extends ListingCommonBaseExecutor {

    /** data source name */
    private String ds;

    @Override
    public void validate() throws CliException {
        super.validate();
        ds = command.getArgValue("datasource");
    }

    @Override
    public void invoke(ServiceManager client) throws Exception {
        ResourceManagerService rms= client.getService(ResourceManagerService.class);
        // The default is resolved here because the lookup needs the ServiceManager, which only
        // invoke receives; the resolved name then stays in ds for the rest of the call.
        if (ds == null) {
            //Check if default business data source exists
            UserInstanceType ui = rms.describeService();
            for (AssociationType association : ui.getAssociation()) {
                if (ServiceType.DATABASE.toString().equals(association.getType())) {
                    ds= association.getName();
                    break;
                }
            }
            if (ds == null) {
                // Thrown when no association has the database type, so nothing is listed.
                throw new Exception("No data source found;");
            }
        }
        DataSourceJndiService jndiClient = rms.getResourceService(DataSourceJndiService.class);
        JndiNamesType jndiNames = jndiClient.listJndiNames(ds);
        // The printer receives only the inner list of JndiNameType entries, not the wrapper
        // returned by listJndiNames.
        List<JndiNameType> jndiNameList = jndiNames.getJndiname();
        CommonBeanUtil.printDSJndiNames(jndiNameList,
                              "\n[Identity Domain=" + tenantID + ", Service Instance=" + serviceID + "]", grid, gridWidth);
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return DataSourceJndiService.class;
    }
}
