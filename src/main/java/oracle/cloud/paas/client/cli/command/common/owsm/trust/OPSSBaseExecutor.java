/*
 * Shared base for trust-store commands that can target a named stripe and keystore. validate runs
 * the common checks, then stores both argument values for subclasses to read in invoke; a value
 * the user did not supply stays null.
 */
package oracle.cloud.paas.client.cli.command.common.owsm.trust;

import oracle.cloud.paas.client.cli.command.common.CommonBaseExecutor;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;

public abstract class OPSSBaseExecutor extends CommonBaseExecutor
{
    protected String stripeName;
    protected String keystoreName;
    
    @Override
    public void validate() throws CliException
    {
        super.validate();
        stripeName = command.getArgValue("stripe");
        keystoreName = command.getArgValue("keystore");
    }
}
