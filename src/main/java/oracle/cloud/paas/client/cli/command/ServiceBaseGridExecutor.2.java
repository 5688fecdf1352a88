package oracle.cloud.paas.client.cli.command;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class ServiceBaseGridExecutor extends ServiceBaseExecutor {

	protected boolean grid = false;
	/**
	 * Default grid width used when gridwidth is not given.
	 */
	protected int gridWidth = 180;
	protected boolean descending = false;
	protected String sorton = null;
	
    @Override
    public void validate()
        throws CliException {
    	
        super.validate();

        try {
            grid = command.getValueAsBoolean("grid");           
    		descending = command.getValueAsBoolean("descending");    				
    		sorton = command.getArgValue("sorton");
    		// descending has effect only together with sorton, so the user is warned rather than
    		// stopped.
    		if ((sorton == null || sorton.trim().equals("")) && descending) {
    			Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
    		}
            
            String gw = command.getArgValue("gridwidth");
            // A missing gridwidth keeps the default of 180; zero is accepted, negatives are
            // rejected.
            if (gw != null) {
                try {
                    gridWidth = Integer.parseInt(gw);
                    if (gridWidth < 0) {
                        // Thrown so the same handler reports negatives and non-numbers alike.
                        throw new NumberFormatException("gridwidth must be a positive integer");
                    }
                }
                catch (NumberFormatException e) {
                    //TBD - Localize this error message
                    throw new CliException("Please enter valid value for gridwidth", e);
                }
            }
        }
        catch (Exception e) {
            // This outer handler also wraps the gridwidth CliException, so the user sees the
            // generic validation message with the specific one as its cause.
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }       
    }
}
