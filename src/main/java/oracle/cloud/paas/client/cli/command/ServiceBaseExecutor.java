/*
 * Adds the service instance name to the inherited validation and stores it for subclasses. Any
 * failure while reading it becomes a validation-failed CliException with the original as cause.
 */
package oracle.cloud.paas.client.cli.command;

import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;

public abstract class ServiceBaseExecutor extends ApplicationBaseExecutor {

    protected String serviceID = null;

    @Override
    public void validate() throws CliException {
        // Parent validation runs first, so its failures are reported before this option is read.
        super.validate();
        try {
            serviceID = command.getArgValue("serviceinstance");
        } catch (Exception e) {
            throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
        }
    }
}
