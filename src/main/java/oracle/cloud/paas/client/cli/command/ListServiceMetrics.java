/*
 * Lists metrics for a service instance, or for one application in it, and prints them as a grid.
 * validate first runs the inherited chain of validators, which fills in the service, grouping,
 * sort and verbose settings, and then reads the application name and tree flag. invoke relies on
 * those fields, so validate must run before invoke. invoke picks one of four metric queries based
 * on whether an application name and a metric name are present, sorts the result if a sort field
 * was given, and passes it with a caption to the printer.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.client.cli.bean.MetricComparator;
import oracle.cloud.paas.model.Metric;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

/**
 * Implmentation class to invoke list service metrics service.
 */

public class ListServiceMetrics extends ServiceBaseGridGroupByExecutor {

    /**
     * Null, empty or whitespace-only values are treated as absent in invoke, which then queries
     * the whole service instance.
     */
    protected String applicationID = null;
	protected boolean tree = false;
    
    @Override
    public void validate()
        throws CliException {
    	
        super.validate();

        try {
            applicationID = command.getArgValue("application");
            tree = command.getValueAsBoolean("gridtree");
        }
        catch (Exception e) {
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }       
    }

    @Override
    public void invoke(ApplicationManager client)
        throws Exception {
        
        List<Metric> list = null;
        String caption = "identity domain=" + tenantID + " , service instance=" + serviceID;        
        // Example: an application value of "app1" is not blank, so the caption gains ",
        // application name=app1" and an application query runs, while "  " falls through to the
        // instance queries.
        if(applicationID != null && !(applicationID.trim().equals(""))){
        	caption += ", application name=" + applicationID;
        	if (metricName == null) {
        		// groupby is sent as its display text, so SERVER_COMPONENT becomes
        		// "ServerAndComponent"; when no grouping was given, null is sent.
        		list = client.queryApplicationMetricsWithMetadata(tenantID, serviceID, applicationID, (groupby==null?null:groupby.toString()));
        	} else {
        		list = client.queryApplicationMetricsWithMetadata(tenantID, serviceID, applicationID, metricName, (groupby==null?null:groupby.toString()));
        	}
        } else {
	        if (metricName == null) {
	        	list = client.queryServiceInstanceMetricsWithMetadata(tenantID, serviceID, (groupby==null?null:groupby.toString()));
	        } else {            	
	        	list = client.queryServiceInstanceMetricsWithMetadata(tenantID, serviceID, metricName, (groupby==null?null:groupby.toString()));
	        }	
        }
        // Without a sort field the list keeps the order the query returned.
        if (sortField != null) {
        	Collections.sort(list, new MetricComparator(sortField, descending));
        }
        oracle.cloud.paas.client.cli.bean.BeanUtils.printMetrics(caption, list, gridWidth, full, tree);      
    } 
}
