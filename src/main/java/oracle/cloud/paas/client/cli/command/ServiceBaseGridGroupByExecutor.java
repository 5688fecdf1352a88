/*
 * Adds grouping and sorting options to grid validation. The groupby argument and the inherited
 * sorton text are each matched to an enum constant regardless of case, and blank values leave the
 * field null. An unknown value raises a message listing the allowed constants, which is then
 * wrapped as the cause of a validation-failed CliException.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.client.cli.bean.MetricComparator;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

public abstract class ServiceBaseGridGroupByExecutor extends ServiceBaseGridVerboseExecutor {

	public enum GROUPBY {
		SERVER,
        COMPONENT,
        SERVER_COMPONENT;
         
		/**
		 * Gives the text sent to the metrics queries; any constant other than SERVER and COMPONENT
		 * maps to "ServerAndComponent".
		 */
		@Override
		public String toString(){			
			if(this == SERVER){
				return "Server";
			} else if (this == COMPONENT) {
				return "Component";
			} else {
				return "ServerAndComponent";
			}
        } 
	}
	
	protected GROUPBY groupby = null;
	protected MetricComparator.FIELD sortField = null;		
	protected String metricName = null;
	
	@Override
	public void validate() throws CliException {

		super.validate();
		
		try {			  
			String gb = command.getArgValue("groupby");
			if (gb != null && !gb.trim().equals("")) {
				try {
					// Upper-casing lets "server_component" match SERVER_COMPONENT, while "server
					// and component" makes valueOf throw and is reported with the possible values.
					groupby = GROUPBY.valueOf(gb.toUpperCase());
				} catch (Exception e) {
	                throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
	                        new Object[] { "groupby",
	                        		gb,
                                    CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(GROUPBY.class))}));
				}
			}			
			
			if (sorton != null && !sorton.trim().equals("")) {
				try{
					sortField = MetricComparator.FIELD.valueOf(sorton.toUpperCase());
				} catch (Exception e) {
					throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
	                        new Object[] { "sorton",
	                        		sorton,
                                    CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(MetricComparator.FIELD.class))}));
				}
			}
						
		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}
}
