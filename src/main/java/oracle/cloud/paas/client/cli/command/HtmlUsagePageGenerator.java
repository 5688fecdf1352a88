/*
 * Writes the usage documentation of a command-line main to a file: HTML through writeHelpHtml, or,
 * with the xml option, a formatted JAXB document built from a new JavaCloud object. After
 * setCommandLine, validate() works out the output directory and file name, and execute() then
 * picks which main to document and writes the file. The main can come from the constructor or the
 * setter, can be replaced by the fsdoc or appconfigdoc option, and falls back to the registered
 * main.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.File;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.client.cli.command.common.fs.FSMain;
import oracle.cloud.paas.client.cli.command.common.wlst.WLSTMain;
import oracle.cloud.paas.doc.JavaCloud;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.MainBase;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class HtmlUsagePageGenerator
    implements CliExecutor, ClientConstants
{

    private String dir = null;
    private CommandLine command;
    /**
     * Replaced in execute() when fsdoc or appconfigdoc is set; the XML branch does not use it.
     */
    private MainBase mainToBePrinted = null;

    public static String FILE_NAME = "usage.html";
    public static String FILE_NAME_XML = "usage.xml";
    private String fileName = null;
    private boolean xml = false;

    public HtmlUsagePageGenerator() {
    }

    public HtmlUsagePageGenerator(MainBase base) {
        mainToBePrinted = base;
    }

    public void setCommandLine(CommandLine command) {
        this.command = command;

    }

    public void validate() throws CliException {
        xml = command.getValueAsBoolean("xml");
        // The default name depends on the format and is replaced if output points at an existing
        // file.
        fileName = xml ? FILE_NAME_XML : FILE_NAME;
        dir = command.getArgValue("output", "./");
        if (dir == null) {
            throw new CliException("output should be specified");
        }
        // When output is not a usable directory but names an existing file, that file's folder and
        // name are used instead. For example, an existing /tmp/help.html gives dir /tmp and file
        // name help.html.
        try {
            dir = CloudUtil.validateOutputDir(dir).getAbsolutePath();
        } catch (Exception e) {
            File file = new File(dir);
            if (file.exists() && file.isFile()) {
                dir = file.getAbsoluteFile().getParentFile().getAbsolutePath();
                fileName = file.getName();
            } else {
                throw new CliException(e.getMessage(), e);
            }
        }
    }

    public void execute() throws Exception {

        // fsdoc is checked before appconfigdoc, and either one replaces a main given through the
        // constructor or setter.
        if (command.getValueAsBoolean("fsdoc")) {
            mainToBePrinted = FSMain.createWith(null);
        } else if (command.getValueAsBoolean("appconfigdoc")) {
            mainToBePrinted = WLSTMain.createWith(null);
        }
        // The registered main is the fallback; if there is none, nothing is written.
        if (mainToBePrinted == null) {
            mainToBePrinted = MainBase.getMain();
        }
        if (mainToBePrinted == null) {
            throw new Exception("Main is not registered.");
        }
        Logger.getDEFAULT().printlnInfoI18n("INFO_PRINTING_FILE_AT", fileName, dir);
        
        if (!xml) {
            mainToBePrinted.writeHelpHtml(new File(dir, fileName).getAbsolutePath());
        } else {
            javax.xml.bind.JAXBContext context = javax.xml.bind.JAXBContext.newInstance(JavaCloud.class);
            javax.xml.bind.Marshaller m = context.createMarshaller();
            // Formatted output makes the marshalled XML indented and readable.
            m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            File f = new File(dir, fileName);
            m.marshal(new JavaCloud(), f);
        }
    }

    public void setMainToBePrinted(MainBase mainToBePrinted) {
        this.mainToBePrinted = mainToBePrinted;
    }

    public MainBase getMainToBePrinted() {
        return mainToBePrinted;
    }
}
