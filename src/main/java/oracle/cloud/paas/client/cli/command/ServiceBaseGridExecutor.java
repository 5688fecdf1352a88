/*
 * Adds grid, sort and grid-width option parsing on top of ServiceBaseExecutor's validation and
 * keeps the results in protected fields for subclasses that print tables.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class ServiceBaseGridExecutor extends ServiceBaseExecutor
{
	protected boolean grid = false;
	protected int gridWidth = ClientConstants.DEF_GRID_WIDTH;
	protected boolean descending=false;
	protected String sorton = null;
	
	

	@Override
	public void validate() throws CliException 
	{
		super.validate();
		try {
			
			grid = command.getValueAsBoolean("grid");
			
			descending=command.getValueAsBoolean("descending");
			sorton = command.getArgValue("sorton");
			
			// Only a warning; validation continues.
			if ((sorton==null || sorton.trim().equals("")) && descending){
				Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
			}
			
			String gw=command.getArgValue("gridwidth");
			if (gw!=null){
				try{
					gridWidth=Integer.parseInt(gw);
					// Zero is accepted; negatives are rethrown so they hit the same catch as
					// non-numeric input.
					if (gridWidth <0 )
						throw new NumberFormatException("gridwidth must be a positive integer");
				}catch (NumberFormatException e){
					throw new CliException("Please enter valid value for gridwidth",e);
				}
				
			}
			

		} catch (Exception e) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
		}
	}
}
