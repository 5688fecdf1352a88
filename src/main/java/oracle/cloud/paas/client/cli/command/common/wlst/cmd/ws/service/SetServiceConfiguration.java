/*
 * Builds a service configuration command whose "itemProperties" argument is the "configprops"
 * option converted into a WLST list of quoted key/value tuples. The static converter is also used
 * by SetClientStubProperty for its stub properties.
 */
package oracle.cloud.paas.client.cli.command.common.wlst.cmd.ws.service;

import oracle.cloud.paas.client.cli.command.common.wlst.WLSTShell;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.utils.CommonUtils;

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
     * Converts command line properties into a WLST list of quoted (key,value) tuples.
     */
    public static String propertiesToWLSTArg(String configs) throws CliException {
        // An empty parse result is rejected at once.
        OrderedMap<String, String> commandlineProperties = CloudUtil.parseCommandlineProperties(configs, null);
        if (commandlineProperties.isEmpty()) {
            throw new CliException("No config provided. Please specify configprops");
        }

        StringBuffer buffer = new StringBuffer("[(");
        boolean first = true;
        for (NameValuePair<String, String> pair : commandlineProperties.getList()) {
            // Pairs with a blank name are skipped; if every name is blank the result is "[()]".
            if (pair.getName() == null || "".equals(pair.getName().trim())) {
                continue;
            }
            if (!first) {
                buffer.append("),(");
            }
            String key = pair.getName();
            String val = pair.getValue();

            // A key or value that already starts or ends with a double quote is left as it is;
            // anything else is wrapped in quotes.
            if (!key.startsWith("\"") && !key.endsWith("\"")) {
                key = "\"" + key + "\"";
            }
            if (!val.startsWith("\"") && !val.endsWith("\"")) {
                val = "\"" + val + "\"";
            }

            // Example: pairs (a,1) and (b,"x") give [("a","1"),("b","x")], with "),(" placed only
            // between tuples.
            buffer.append(key + "," + val);
            first = false;
        }
        buffer.append(")]");
        return buffer.toString();
    }

}
