/*
 * Describes the command-line tool for JAXB marshalling: property getters supply a fixed tool name
 * and one "command" element per entry in Main.allCommands, under a "javacloud" root.
 */
package oracle.cloud.paas.doc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import oracle.cloud.paas.client.cli.Main;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

@XmlRootElement(name="javacloud")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class JavaCloud {

    @XmlElement(name="tool-name")
    public String getToolName() {
        return "javacloud.jar";
    }

    @XmlElement
    public List<CommandLine> getCommand() throws Exception {
        // A new list is built on every call, in the iteration order of Main.allCommands.values();
        // each element is the result of simpleClone(false), not the registered entry itself.
        List<CommandLine> list = new ArrayList<CommandLine>();
        for (CommandLine cmd : Main.allCommands.values()) {
            list.add(cmd.simpleClone(false));
        }
        return list;
    }
}
