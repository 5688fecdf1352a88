package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

/**
 * Set service configuration properties
 *
 */
public class SetServiceConfiguration extends AbstractServiceCommand {
	public SetServiceConfiguration(WLSTShell wlst) {
		super(wlst);
	}

	@Override
	public void validate() throws CliException { 
		super.validate();
		String configs = command.getArgValue("configprops");
		CommonUtils.setArg(cmd, "itemProperties", propertiesToWLSTArg(configs));
	}
	
	/**
	 * Turns name and value pairs from the command line into a WLST list of tuples, kept in input
	 * order. Example: a=1 and b=x become [("a","1"),("b","x")].
	 */
	public static String propertiesToWLSTArg(String configs) throws CliException {
		OrderedMap<String, String> commandlineProperties = CloudUtil.parseCommandlineProperties(configs, null);
		// Throws when nothing parses, so callers never send an empty list.
		if (commandlineProperties.isEmpty()) {
			throw new CliException("No config provided. Please specify configprops");
		}
	    StringBuffer buffer = new StringBuffer("[(");
	    boolean first = true;
	    for(NameValuePair<String, String> pair : commandlineProperties.getList()) {
	    	// Pairs with a null or blank name are dropped; if all are dropped the result is [()].
	    	if (pair.getName() == null || "".equals(pair.getName().trim())) continue;
	    	// The separator goes before every tuple but the first, so none trails.
	    	if (!first) {
	    		buffer.append("),(");
	    	}
	    	String key = pair.getName(), val = pair.getValue();

	    	// A key is quoted only when it neither starts nor ends with a quote, so an already
	    	// quoted "a" stays as it is.
	    	if (!(key.startsWith("\""))&&!(key.endsWith("\""))) {
	    		key = "\"" + key + "\"";
	    	}
	    	// The value gets the same quoting rule as the key.
	    	if (!(val.startsWith("\""))&&!(val.endsWith("\""))) {
	    		val = "\"" + val + "\"";
	    	}
	    	
	    	buffer.append(key + "," + val);
	    	first = false;
	    }
	    buffer.append(")]");
	    return buffer.toString();
	}
}
