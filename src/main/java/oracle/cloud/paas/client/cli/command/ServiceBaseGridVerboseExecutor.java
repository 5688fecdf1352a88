/*
 * Reads the verbose flag after the inherited grid validation and keeps it in full, which
 * ListServiceMetrics passes to the printer as its full-detail flag. A read failure becomes a
 * validation-failed CliException.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

public abstract class ServiceBaseGridVerboseExecutor extends ServiceBaseGridExecutor {

	protected boolean full = false;
	
    @Override
    public void validate()
        throws CliException {
    	
        super.validate();
        try {
        	full = command.getValueAsBoolean("verbose");
        }
        catch (Exception e) {
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }       
    }
}
