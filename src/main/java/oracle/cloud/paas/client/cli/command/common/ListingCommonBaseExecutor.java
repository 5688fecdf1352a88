/*
 * Adds the shared display options of listing commands to the common validation: grid layout and
 * width, verbosity, and the sort key and direction.
 */
package oracle.cloud.paas.client.cli.command.common;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class ListingCommonBaseExecutor extends CommonBaseExecutor {
	protected boolean grid=false;
	/**
	 * Used when no gridwidth argument is given.
	 */
	protected int gridWidth = DEF_GRID_WIDTH;
	protected boolean descending=false;
	protected String sorton=null;
	protected boolean verbose=false;
	
	@Override
	public void validate() throws CliException {
		super.validate();
		try{
		grid=command.getValueAsBoolean("grid");
		verbose=command.getValueAsBoolean("verbose");
		
		descending=command.getValueAsBoolean("descending");
		sorton=command.getArgValue("sorton");
		// This is only a warning; descending stays set.
		if((sorton == null || sorton.trim().equals("")) && descending)	        //descending applicable only if sorton is given
	        Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
		
		String gw = command.getArgValue("gridwidth");
		if(gw != null) {
			try {
				gridWidth = Integer.parseInt(gw);
				// Zero passes this check; only negative numbers are rejected, and non-numeric text
				// also becomes a CliException.
				if(gridWidth < 0)
					throw new NumberFormatException("gridwidth must be a positive integer");
			} catch (NumberFormatException e) {
				throw new CliException("Please enter valid value for gridwidth",e);
			}
		}	
		
	    }catch(Exception e){
	    	// Any failure here, including the gridwidth CliException above, is wrapped again in a
	    	// generic validation-failed CliException that keeps the specific one as its cause.
	    	throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
	        
	    }
	
	}
}
