package oracle.cloud.paas.client.cli.command.common;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public abstract class ListingCommonBaseExecutor extends CommonBaseExecutor {
	
	protected boolean grid = false;
	/**
	 * Used when -gridwidth is not given.
	 */
	protected int gridWidth = 180;
	protected boolean descending = false;
	protected String sorton = null;
	protected boolean verbose = false;
	
	@Override
	public void validate() throws CliException {
		super.validate();
		try {
			this.grid = command.getValueAsBoolean("grid");
			this.verbose = command.getValueAsBoolean("verbose");
			this.descending = command.getValueAsBoolean("descending");
			this.sorton = command.getArgValue("sorton");
			// Descending without sorton only earns a warning; the flag is still stored.
			if ((this.sorton == null || this.sorton.trim().equals(""))
					&& this.descending) {
				Logger.getDEFAULT().printlnWarning("descending is not applicable when sorton is not specified.");
			}
			String gw = command.getArgValue("gridwidth");
			if (gw != null) {
				try {
					this.gridWidth = Integer.parseInt(gw);
					// Zero passes this check even though the message asks for a positive number.
					if (this.gridWidth < 0) {
						throw new NumberFormatException("gridwidth must be a positive integer");
					}
				} catch (NumberFormatException e) {
					throw new CliException("Please enter valid value for gridwidth", e);
				}
			}
		} catch (Exception ex) {
			throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), ex);
		}
	}

}
