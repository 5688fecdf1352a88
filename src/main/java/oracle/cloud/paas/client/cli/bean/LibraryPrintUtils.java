/*
 * Renders a list of libraries in one of two layouts chosen by grid. Block mode prints a count
 * heading when list is set, then one label/value block per library through print. Each block's
 * endMapText result becomes the cols that the next block tabs by. Grid mode builds a Grid with one
 * row per library and passes it to BeanUtils.printGridRecursive. In both layouts full adds the
 * identity domain and service instance, and a null or empty list prints only a no-libraries
 * message.
 */
package oracle.cloud.paas.client.cli.bean;

import java.util.List;

import oracle.cloud.paas.model.Library;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Prints shared libraries the way BeanUtils prints applications: a grid with one row per library,
 * or one aligned name/value block per library.
 */
public class LibraryPrintUtils {

    public static void printLibraries(String title, List<Library> types, boolean grid, int width, boolean full,
                                      boolean list, int cols) {
        if (types == null || types.size() == 0) {
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_LIBRARIES");
            return;
        }
        if (!grid) {
            // Holding the default logger's lock keeps this listing's tab shift, heading and blocks
            // together while other threads print. The tab taken here is undone with shiftTab(diff)
            // after the loop.
            synchronized (Logger.getDEFAULT()) {
                int diff = Logger.getDEFAULT().tab(cols);
                if (list) {
                    Logger.getDEFAULT().println();

                    // Singular and plural headings use different message keys. The plural key
                    // receives the count as a string, so three libraries give "3".
                    if (types.size() == 1) {
                        Logger.getDEFAULT().println(NLSUtil.localizeMessage("NLS_INFO_ONE_LIBRARY"));
                    }
                    else {
                        Logger.getDEFAULT().printlnI18n("NLS_INFO_MORE_LIBRARIES", types.size() + "");
                    }
                }
                int count = 1;
                for (Library obj : types) {
                    // Each call returns what endMapText reported for its block, and that value is
                    // the cols the next block tabs by.
                    cols = print(obj, count, full, cols);
                    count++;
                }
                Logger.getDEFAULT().shiftTab(diff);
            }
        }
        else {
            Grid g = new Grid();
            g.addColumn("#");
            g.addColumn("Library Name");
            g.addColumn("Spec Version");
            g.addColumn("Impl Version");
            g.addColumn("Type");
            g.addColumn("Deploy Type");
            g.addColumn("State");
            // Columns are added in the same order the row cells are filled below. The two extra
            // columns exist only with full, matching the two extra cells.
            if (full) {
                g.addColumn("Identity Domain");
                g.addColumn("Service Instance");
            }
            int count = 1;
            for (Library obj : types) {
                Row r = g.createNewRow();
                // col advances after every cell, so cell positions follow the column order: #,
                // name, spec version, impl version, type, deploy type, state.
                int col = 0;
                r.setValueAt(String.valueOf(count), col++);
                r.setValueAt(obj.getName(), col++);
                r.setValueAt(obj.getSpecVersion(), col++);
                r.setValueAt(obj.getImplVersion(), col++);
                r.setObjectAt(obj.getType(), col++);
                r.setObjectAt(obj.getDeployType(), col++);
                r.setObjectAt(obj.getState(), col++);
                if (full) {
                    r.setValueAt(obj.getDomainName(), col++);
                    r.setValueAt(obj.getInstanceName(), col++);
                }
                count++;
            }
            // With list, the title combines a singular or plural noun with the caller's scope, for
            // example "libraries under identity domain= d, service instance= s". Without list, the
            // title names only the first library, as when one library is described.
            if (list) {
                BeanUtils.printGridRecursive(g, (types.size() == 1 ? "library" : "libraries") + " under " + title,
                                             width, list);
            }
            else {
                BeanUtils.printGridRecursive(g, "library " + types.get(0).getName(), width, list);
            }
        }
    }

    /**
     * Prints one library block and returns the label width, so the next block aligns.
     */
    private static int print(Library obj, int count, boolean full, int cols) {
        synchronized (Logger.getDEFAULT()) {
            // The indentation set from the incoming cols is restored with shiftTab(diff) below, so
            // it does not carry into later output.
            int diff = Logger.getDEFAULT().tab(cols);
            Logger.getDEFAULT().println();

            // initMapText starts a label/value collection that endMapText prints and closes.
            // Locking on the object it returns keeps these additions from mixing with another
            // thread's.
            synchronized (Logger.getDEFAULT().initMapText()) {
                Logger.getDEFAULT().addMapText("-----------", "-----------------------");
                // The running count prefixes the first label, so the second library's block starts
                // with "2:Library Name".
                Logger.getDEFAULT().addMapText(count + ":Library Name", obj.getName());
                Logger.getDEFAULT().addMapText("Spec Version", obj.getSpecVersion());
                Logger.getDEFAULT().addMapText("Impl Version", obj.getImplVersion());
                Logger.getDEFAULT().addMapText("Type", obj.getType());
                Logger.getDEFAULT().addMapText("Deploy Type", obj.getDeployType());
                Logger.getDEFAULT().addMapText("State", obj.getState());
                if (full) {
                    Logger.getDEFAULT().addMapText("Identity Domain", obj.getDomainName());
                    Logger.getDEFAULT().addMapText("Service Instance", obj.getInstanceName());
                }
                Logger.getDEFAULT().addMapText("----------- ", "-----------------------");
                cols = Logger.getDEFAULT().endMapText();
            }
            Logger.getDEFAULT().shiftTab(diff);
        }
        return cols;
    }
}
