/*
 * Renders platform model objects (jobs, service instances, applications, logs, metrics and
 * associations) to the default Logger, either as aligned key/value blocks or as Grid tables. The
 * key/value paths wrap each block in initMapText/endMapText and thread the width that endMapText
 * returns into the next block, so consecutive blocks and their nested entries line up. The grid
 * paths first add columns and then fill each row with a running column index that must follow the
 * same conditional order. They then hand the grid to printGridRecursive, which packs it, prints it
 * and prints non-serialized inner grids after it. asTree regroups a flat grid into nested grids
 * and is used by printMetrics in tree mode.
 */
package oracle.cloud.paas.client.cli.bean;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.JobManager;
import oracle.cloud.paas.client.ClientConstants;
import oracle.cloud.paas.model.Application;
import oracle.cloud.paas.model.Association;
import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Log;
import oracle.cloud.paas.model.Metric;
import oracle.cloud.paas.model.ServiceInstance;
import oracle.cloudlogic.javaservice.common.clibase.display.Cell;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.HeaderCell;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * All members are static and no fields are declared; the only state the methods share is the
 * default Logger, which several of them lock while they change its indentation or build a map-text
 * block.
 */
public class BeanUtils implements ClientConstants {

    /**
     * The shorter overloads fill in the default Logger and, where it is absent, pass false for
     * removing empty columns.
     */
    public static void printGridRecursive(Grid grid, String titlename, int width, boolean list) {
        printGridRecursive(Logger.getDEFAULT(), grid, titlename, width, list);
    }

    public static void printGridRecursive(Grid grid, String titlename, int width, boolean list, boolean rmemptycolums) {
        printGridRecursive(Logger.getDEFAULT(), grid, titlename, width, list, rmemptycolums);
    }

    public static void printGridRecursive(Logger logger, Grid grid, String titlename, int width, boolean list) {
        printGridRecursive(logger, grid, titlename, width, list, false);
    }

    /**
     * The title depends on the list flag and the row count: listing three rows under "jobs" prints
     * "Listing 3 jobs", listing one row prints "Listing one jobs", and describing prints
     * "Describing jobs". After the grid itself, each row is scanned and every inner grid that was
     * not serialized into its parent line is printed as its own titled grid.
     */
    public static void printGridRecursive(Logger logger, Grid grid, String titlename, int width, boolean list, boolean rmemptycolums) {
        logger.println();
        String title = null;
        if (list) {
            if (grid.getRows().size() == 1) {
                title = "Listing one " + titlename;
            }
            else {
                title = "Listing " + grid.getRows().size() + " " + titlename;
            }
        }
        else {
            title = "Describing " + titlename + "";
        }
        // Packing must succeed before anything but the leading blank line is printed; if the grid
        // cannot fit the width, the caller gets a RuntimeException.
        if (!grid.pack(width, true, rmemptycolums)) {
            throw new RuntimeException("Could not form grid for the specified width. Please increase gridwidth.");
        }
        grid.printTo(logger, title);
        int row = 0;
        for (Row r : grid.getRows()) {
            int cell = 0;
            for (Cell c : r.getCells()) {
                // The header is looked up by the cell's position, so the cells of a row are
                // expected to line up one to one with the grid's columns.
                HeaderCell header = grid.getColumns().getList().get(cell).getValue();
                if (c.getInnderGrid() != null) {
                    if (c.isInnerGridSerialized()) {
                        // the inner grid content must the part of this same line
                        // and the cells must have been traversed before
                        // so ignore it
                    }
                    else {
                        logger.println();

                        // The nested title combines the column header, the parent title and, when
                        // listing, a one-based row number. For example, header "Association(s)" in
                        // row index 0 gives "Association(s) of <title> @ row:1". The nested call
                        // goes through the five-argument overload, so it always lists and never
                        // removes empty columns.
                        printGridRecursive(logger, c.getInnderGrid(),
                                header.getContent() + " of " + titlename + (list ? " @ row:" + (row + 1) : ""),
                                width, true);
                    }
                }
                cell++;
            }
            row++;
        }
    }

    /**
     * A null or empty list prints an informational message and nothing else. In text mode, each
     * job is printed as a block without the identity domain, and its logs are fetched through the
     * manager if one is given. In grid mode, the columns depend on the include flags, verbose and
     * whether a manager exists, and every row fills the cells in that same order.
     */
    public static void printJobs(boolean includeInstance, boolean includeApplication, boolean includeStatus,
                                 String title, List<Job> types, boolean local, boolean grid, int width,
                                 boolean verbose, Date currentTime, JobManager manager) {
        if (types == null || types.size() == 0) {
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_JOB");
            return;
        }
        if (!grid) {
            if (types.size() == 1) {
                Logger.getDEFAULT().println(NLSUtil.localizeMessage("NLS_INFO_ONE_JOB", title));
            }
            else {
                Logger.getDEFAULT().printlnI18n("NLS_INFO_MANY_JOBS", types.size(), title);
            }
            int count = 1;
            for (Job obj : types) {
                print(false, includeInstance, includeApplication, obj, count, false, local, verbose,
                      currentTime, manager!=null? manager.listJobLogs(obj.getJobId()):null);
                count++;
            }
        }
        else {
            Grid g = new Grid();
            g.addColumn("#");
            g.addColumn("Job Id");
            if (includeStatus) {
                g.addColumn("Status");
            }
            if (includeInstance) {
                g.addColumn("Service Instance");
            }
            if (verbose) {
                g.addColumn("Start Time");
                g.addColumn("End Time");
            }
            g.addColumn("Duration");
            if (verbose) {
                g.addColumn("Last Updated Time");
            }
            g.addColumn("Last Updated Description");
            if (includeApplication) {
                g.addColumn("Application Name");
            }
            g.addColumn("Operation");
            if (manager != null) {
                g.addColumn("Logs");
            }

            int count = 1;
            for (Job job : types) {
                Row r = g.createNewRow();
                int col = 0;
                r.setValueAt(String.valueOf(count), col++);
                r.setValueAt(job.getJobId(), col++);
                if (includeStatus) {
                    r.setObjectAt(job.getStatus(), col++);
                }
                if (includeInstance) {
                    r.setValueAt(job.getInstanceName(), col++);
                }
                if (verbose) {
                    r.setValueAt((job.getStartedOn() != null ? job.getStartedOn().toString() : ""), col++);
                    r.setValueAt((job.getEndedOn() != null ? job.getEndedOn().toString() : ""), col++);
                }

                // The Duration column exists for every job, so when either timestamp is missing,
                // only the index is advanced to keep later values under their own headers. For
                // example, without this the update description would land in the Duration column.
                if (job.getStartedOn() != null && job.getEndedOn() != null) {
                    r.setValueAt(TimeUtils.millisToLongDHMS(job.getEndedOn().getTime() - job.getStartedOn().getTime(), false), col++);
                }
                else {
                    col++;
                }
                if (verbose) {
                    r.setValueAt((job.getUpdatedOn() != null ? job.getUpdatedOn().toString() : ""), col++);
                }

                // The description is the gap between currentTime and the update time, formatted by
                // TimeUtils with " ago" appended. currentTime is read only when a job has an
                // update time.
                r.setValueAt((job.getUpdatedOn() == null ? "" : TimeUtils.millisToLongDHMS(currentTime.getTime() - job.getUpdatedOn().getTime(), false) + " ago"), col++);

                if (includeApplication) {
                    r.setValueAt(job.getApplicationName(), col++);
                }
                r.setValueAt(job.getOperation(), col++);
                if (manager != null) {
                    // The log names are joined into one cell as a bracketed, comma-separated list;
                    // an empty log list leaves the cell as an empty string.
                    List<Log> logs= manager.listJobLogs(job.getJobId());
                    StringBuffer buf= new StringBuffer("");
                    if(!logs.isEmpty()){
                        buf.append("[");
                        int lc= 0;
                        for (Log l : logs) {
                            // A comma is written before every name except the first, so names a, b
                            // and c give "[a,b,c]".
                            if(lc!=0){
                                buf.append(",");
                            }
                            buf.append(l.getName());
                            lc++;
                        }
                        buf.append("]");
                    }
                    r.setValueAt(buf.toString(), col++);
                }
                count++;
            }
            // The title is singular or plural by the job count and is always printed in list form.
            printGridRecursive(g, (types.size() == 1 ? "job" : "jobs") + " under " + title, width, true);
        }
    }

    /**
     * Prints a blank line and a localized heading, then one bordered key/value block for the
     * instance, indented by cols. The width that endMapText reports replaces cols, is used to
     * align any association blocks, and is returned so the next instance can align to it.
     */
    public static int print(String group, ServiceInstance obj, int count, boolean full, int cols) {
        Logger.getDEFAULT().println();

        Logger.getDEFAULT().printlnI18n("NLS_MSG_DESCRIBING_SI", obj.getInstanceName(), group);
        // Both the indentation change and its undo through shiftTab(diff) happen while holding the
        // logger's lock, so other code locking the same logger never sees the shifted indentation.
        synchronized (Logger.getDEFAULT()) {
            int diff = Logger.getDEFAULT().tab(cols);
            Logger.getDEFAULT().println();


            synchronized (Logger.getDEFAULT().initMapText()) {
                // With no width yet, the separator is three characters longer than the group name:
                // group "dom1" with cols 0 gives a 7-dash separator.
                int length = (cols <= 0 ? group.length() + 3 : cols);
                String leftDash = CloudUtil.padChar(length, '-', "", length, true);
                Logger.getDEFAULT().addMapText(leftDash, "------------------");

                Logger.getDEFAULT().addMapText(count + ":Service Instance", obj.getInstanceName());
                Logger.getDEFAULT().addMapText("State", obj.getState());
                Logger.getDEFAULT().addMapText("Size", obj.getSize());

                Logger.getDEFAULT().addMapText("Associations Count", obj.getAssociations() == null ? "0" : String.valueOf(obj.getAssociations().size()));

                Logger.getDEFAULT().addMapText(leftDash, "------------------");
                cols = Logger.getDEFAULT().endMapText();
            }
            Logger.getDEFAULT().shiftTab(diff);
        }
        // Associations are printed only in full mode and after the instance block, using the width
        // that block produced.
        if (full && obj.getAssociations() != null) {
            cols = printAssociations(obj.getAssociations(), cols);
        }
        return cols;
    }

    /**
     * In describe mode (list false) the heading names the first instance, so the list must hold at
     * least one element. In list mode the heading is plural when there is more than one instance.
     * In text mode the alignment width is passed from one instance block to the next. In grid
     * mode, the row number and name columns appear only when listing.
     */
    public static void printServiceInstances(String groupName,
                                             List<ServiceInstance> types, boolean grid,
                                             int width, boolean full, boolean list, int alignwidth) {
        String name = null;
        if (list) {
            name = ((types.size() > 1 ? "service instances" : "service instance") + " under identity domain " + groupName);
        }
        else {
            name = "service instance :" + types.get(0).getInstanceName() + " under identity domain:" + groupName;
        }

        Logger.getDEFAULT().println();

        if (!grid) {
            if (list) {
                if (types.size() == 1) {
                    Logger.getDEFAULT().println(NLSUtil.localizeMessage("NLS_INFO_ONE_INSTANCE"));
                }
                else {
                    Logger.getDEFAULT().printlnI18n("NLS_INFO_MORE_INSTANCES", types.size() + "");
                }
            }
            if (list) {
                Logger.getDEFAULT().println("Listing " + name);
            }
            else {
                Logger.getDEFAULT().println("Describing " + name);
            }
            int count = 1;
            for (ServiceInstance obj : types) {
                // Each instance block returns its width, and feeding it into the next call keeps
                // all blocks aligned to the same column.
                alignwidth = print(groupName, obj, count, full, alignwidth);
                count++;
            }
        }
        else {
            Grid g = new Grid();
            if (list) {
                g.addColumn("#");
                g.addColumn("Service Instance");
            }
            g.addColumn("State");
            g.addColumn("Size");
            if (full) {
                g.addColumn("Association(s)");
            }
            else {
                // Without full detail the grid shows only the association count, with "0" for a
                // null list.
                g.addColumn("#Association(s)");
            }

            int count = 1;
            for (ServiceInstance obj : types) {
                Row r = g.createNewRow();
                int col = 0;
                if (list) {
                    r.setValueAt(String.valueOf(count), col++);
                    r.setObjectAt(obj.getInstanceName(), col++);
                }
                r.setObjectAt(obj.getState(), col++);
                r.setObjectAt(obj.getSize(), col++);
                if (full) {

                    // getAssociationsAsGrid returns null for an empty or absent list, so the cell
                    // gets no inner grid.
                    r.setGridAt(getAssociationsAsGrid(obj.getAssociations()), col++);
                }
                else {
                    r.setValueAt(obj.getAssociations() == null ? "0" : String.valueOf(obj.getAssociations().size()), col++);
                }
                count++;
            }
            printGridRecursive(g, name, width, list);
        }
    }

    /**
     * A null or empty list prints an informational message and an install tip, then returns. In
     * text mode, the whole listing is indented by cols under the logger lock, and each application
     * block passes its width on to the next. In grid mode, the state, the URL list and, in full
     * mode, the type fill the columns after the row number and name. Describe mode titles the grid
     * with the first application's name.
     */
    public static void printApplications(String title, List<Application> types, boolean grid, int width, boolean full, boolean list, int cols) {
        if (types == null || types.size() == 0) {
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_APPLICATIONS");
            Logger.getDEFAULT().printlnTipI18n("NLS_TIP_INSTALL", "install");
            return;
        }
        if (!grid) {
            synchronized (Logger.getDEFAULT()) {
                int diff = Logger.getDEFAULT().tab(cols);
                if (list) {
                    Logger.getDEFAULT().println();

                    if (types.size() == 1) {
                        Logger.getDEFAULT().println(NLSUtil.localizeMessage("NLS_INFO_ONE_APPLICATION"));
                    }
                    else {
                        Logger.getDEFAULT().printlnI18n("NLS_INFO_MORE_APPLICATIONS", types.size() + "");
                    }
                }
                int count = 1;
                for (Application obj : types) {
                    // The width returned by each application block becomes the indentation and
                    // alignment for the following one.
                    cols = print(obj, count, full, cols);
                    count++;
                }
                Logger.getDEFAULT().shiftTab(diff);
            }
        }
        else {
            Grid g = new Grid();
            g.addColumn("#");
            g.addColumn("Application Name");
            g.addColumn("State");
            g.addColumn("Application Urls");
            if (full) {
                g.addColumn("Type");
            }
            int count = 1;
            for (Application obj : types) {
                Row r = g.createNewRow();
                int col = 0;
                r.setValueAt(String.valueOf(count), col++);
                r.setValueAt(obj.getApplicationName(), col++);
                r.setValueAt(obj.getState().toString(), col++, true);
                // The URL list is placed into the cell with setContents rather than as a single
                // joined value.
                r.setContents(obj.getApplicationUrls(), col++);
                if (full) {
                    r.setObjectAt(obj.getType(), col++);
                }
                count++;
            }
            if (list) {
                printGridRecursive(g, (types.size() == 1 ? "application" : "applications") +
                        " under " + title, width, list);
            }
            else {
                printGridRecursive(g, "application " + types.get(0).getApplicationName(), width, list);
            }
        }

    }

    /**
     * Only the last row of g is checked. If its first cell has the same content as c, the inner
     * grid in its second cell is returned; otherwise the result is null. Because asTree adds rows
     * in input order, only consecutive rows with equal keys share a group: keys a, a, b, a give
     * three groups, a, b and a again.
     */
    public static Grid findGrid(Grid g, Cell c) {
        if (g.getRows().size() > 0) {
            Row r = g.getRows().get(g.getRows().size() - 1);
            if (r.getCells().get(0).getContent().equals(c.getContent())) {
                return r.getCells().get(1).getInnderGrid();
            }
        }
        return null;
    }

    /**
     * Builds a four-row, three-column sample grid, prints it flat, then regroups it with asTree,
     * keeping one trailing column, and prints the grouped form.
     */
    public static void main(String args[]) throws Exception {
        Grid g = new Grid();
        g.addColumn("1");
        g.addColumn("2");
        g.addColumn("3");
        Row r = g.createNewRow();
        r.setValueAt("a", 0);
        r.setValueAt("a", 1);
        r.setValueAt("d", 2);

        r = g.createNewRow();
        r.setValueAt("a", 0);
        r.setValueAt("ca", 1);
        r.setValueAt("k", 2);

        r = g.createNewRow();
        r.setValueAt("a", 0);
        r.setValueAt("b", 1);
        r.setValueAt("a", 2);

        r = g.createNewRow();
        r.setValueAt("b", 0);
        r.setValueAt("b", 1);
        r.setValueAt("f", 2);


        g.pack(100);

        g.printTo(Logger.getDEFAULT());

        g = asTree(g, "Metrics", 1);

        g.pack(100);

        g.printTo(Logger.getDEFAULT());

    }

    /**
     * The table is returned unchanged when no trailing columns are kept, when it has two columns
     * or fewer, or when keeping them would leave no column to group by. Otherwise each row's
     * leading cells become nested group keys, and its last lastcolumns_to_retain + 1 cells become
     * one row in the innermost grid. The top grid gets the first column's header plus a column
     * named groupcolumnname, which holds the nested grids.
     */
    private static Grid asTree(Grid table, String groupcolumnname, int lastcolumns_to_retain) {
        if (lastcolumns_to_retain == 0) {
            return table;
        }
        if (table.getColumns().size() <= 2) {
            return table;
        }
        if (table.getColumns().size() <= (lastcolumns_to_retain + 1)) {
            return table;
        }
        Grid g = new Grid();
        g.addColumn(table.getColumns().getList().get(0).getValue().getContent());
        g.addColumn(groupcolumnname);

        for (Row r : table.getRows()) {
            Grid temp = g;
            Row temprow = null;
            for (int i = 0; i < r.getCells().size(); i++) {
                Cell c = r.getCells().get(i);
                // Cells from index n - retain - 1 onward form the leaf. With five cells and retain
                // 1, cells 3 and 4 are leaf values and cells 0, 1 and 2 are group keys.
                if (i >= (r.getCells().size() - lastcolumns_to_retain - 1)) {

                    // The leaf row and the column names from the current cell onward are added to
                    // the current grid once per input row, on the first leaf cell.
                    if (temprow == null) {

                        for (int col = i; col < table.getColumns().getList().size(); col++) {
                            temp.addColumn(table.getColumns().getList().get(col).getName());
                        }
                        temprow = temp.createNewRow();
                    }
                    // The target index maps the leaf cells to positions 0 through retain. With
                    // five cells and retain 1, cell 3 goes to position 0 and cell 4 goes to
                    // position 1. Null content is stored as an empty string.
                    temprow.setValueAt((c.getContent() == null ? "" : c.getContent()), (i - (r.getCells().size()) + lastcolumns_to_retain + 1));
                }
                else {

                    // A key matching the last group in the current grid reuses that group; any
                    // other key starts a new row holding a fresh inner grid.
                    Grid current = findGrid(temp, c);
                    if (current == null) {
                        Row row = temp.createNewRow();
                        row.setValueAt((c.getContent() == null ? "" : c.getContent()), 0);
                        Grid inner = new Grid();
                        inner.addColumn(table.getColumns().getList().get(i + 1).getName());
                        // The inner grid gets its own group column only if the next cell is also a
                        // key. With five cells and retain 1, this holds for keys 0 and 1 but not
                        // for key 2, whose inner grid receives leaf rows directly.
                        if ((i + 1) < (r.getCells().size() - lastcolumns_to_retain - 1)) {
                            inner.addColumn(groupcolumnname);
                        }
                        row.setGridAt(inner, 1);
                        temp = inner;
                    }
                    else {
                        temp = current;
                    }
                }
            }
        }
        return g;
    }

    /**
     * A null or empty list prints "No metrics". In tree mode the row number column is left out, so
     * asTree groups by server name first. Columns that turn out empty are removed before
     * regrouping, and the grid is printed with empty-column removal switched on.
     */
    public static void printMetrics(String title, List<Metric> types, int gridwidth,
                                    boolean verbose, boolean tree) {
        if (types == null || types.size() == 0) {
            Logger.getDEFAULT().printlnInfo("No metrics");
            return;
        }
        String valColumName = "Value";
        String valMetric = "Metric Name";
        Grid g = new Grid();
        if (!tree) {
            g.addColumn("#");
        }
        g.addColumn("Server Name");
        g.addColumn("Component Name");
        g.addColumn("Component Instance Name");
        g.addColumn(valMetric);
        g.addColumn(valColumName);
        if (verbose) {
            g.addColumn("Description");
        }


        int count = 1;
        for (Metric metric : types) {
            Row r = g.createNewRow();
            int col = 0;
            if (!tree) {
                r.setValueAt(String.valueOf(count), col++);
            }
            r.setValueAt(metric.getServer(), col++);
            r.setValueAt(metric.getCategory(), col++);
            r.setValueAt(metric.getComponent(), col++);
            r.setValueAt(metric.getName(), col++);

            double val = metric.getValue();
            String valueText = null;

            // The value is formatted by its kind. Milliseconds are cast to long and formatted by
            // TimeUtils. Bytes become kilobytes truncated to two decimals: 1536 gives "1.5 KB.",
            // and 1000 gives 0.9765625 * 100 = 97.65, truncated to 97, then "0.97 KB.".
            if (metric.isValueMiliSeconds()) {
                valueText = TimeUtils.millisToLongDHMS((long) val, true);
            }
            else if (metric.isValueByte()) {
                valueText = (((long) ((val / 1024) * 100)) / 100.0) + " KB.";
            }
            else if ((val - (long) val) == 0) {
                valueText = (long) val + "";
            }
            else {
                valueText = (Math.round(val * 100) / 100.0) + "";
            }
            r.setValueAt(valueText, col++);
            if (verbose) {
                r.setValueAt(metric.getDescription(), col++);
            }

            count++;
        }
        g.removeEmptyColumns();
        if (tree) {
            // The number of kept trailing columns is the number of columns after "Metric Name".
            // For five columns with Metric Name at index 3 this is 1, so the leaf rows hold name
            // and value, and server, component and component instance become nested keys. With a
            // Description column it is 2.
            g = asTree(g, "Metrics", (g.getColumns().size() - g.getColumnIndex(valMetric)) - 1);
        }
        printGridRecursive(g, (types.size() == 1 ? "metric" : "metrics") + " under " + title, gridwidth, true, true);
    }

    /**
     * A null or empty list prints a localized message naming forwhat. In text mode each log block
     * is printed with alignment 0, which the log printer turns into its default width. In grid
     * mode with autodownload, each log's content is fetched through the manager for jobid and
     * shown in a Content column, so manager must then be non-null.
     */
    public static void printLogs(List<Log> types, boolean grid, int width, boolean list, int cols, String forwhat, boolean verbose, Date currentTime, ApplicationManager manager,String jobid, boolean autodownload) {
        if (types == null || types.size() == 0) {
            Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_NO_LOG", forwhat);
            return;
        }
        if (!grid) {
            synchronized (Logger.getDEFAULT()) {
                int diff = Logger.getDEFAULT().tab(cols);
                if (list) {
                    Logger.getDEFAULT().println();

                    if (types.size() == 1) {
                        Logger.getDEFAULT().println(NLSUtil.localizeMessage("NLS_INFO_ONE_LOG", forwhat));
                    }
                    else {
                        Logger.getDEFAULT().printlnI18n("NLS_INFO_MANY_APP_LOGS", types.size() + "", forwhat);
                    }
                }
                int count = 1;
                for (Log obj : types) {
                    print(obj, count, 0, verbose, currentTime);
                    count++;
                }
                Logger.getDEFAULT().shiftTab(diff);
            }
        }
        else {
            Grid g = new Grid();
            g.addColumn("#");
            g.addColumn("Log Name");
            if(autodownload){
                g.addColumn("Content");
            }            
            String lastupdated = "Last Updated";
            if (verbose) {
                g.addColumn(lastupdated);
            }
            String updateDesc = "Last Updated Description";
            g.addColumn(updateDesc);
            g.addColumn("Content Type");

            int count = 1;
            for (Log obj : types) {
                Row r = g.createNewRow();
                int col = 0;
                r.setValueAt(String.valueOf(count), col++);
                r.setValueAt(obj.getName(), col++);
                if(autodownload){
                    ByteArrayOutputStream bo= new ByteArrayOutputStream();
                    manager.fetchJobLog(jobid, obj.getName(), bo);
                    // The fetched bytes are decoded with the platform default charset, because the
                    // byte-array String constructor is used without a charset.
                    r.setValueAt(new String(bo.toByteArray()), col++);
                }                
                if (verbose) {
                    r.setValueAt((obj.getLastModified() == null ? "" : obj.getLastModified().toString()), col++);
                }
                // The relative age is currentTime minus the last-modified time, followed by "
                // ago"; it is left empty when the modification time is unknown.
                r.setValueAt((obj.getLastModified() == null ? "" : TimeUtils.millisToLongDHMS(currentTime.getTime() - obj.getLastModified().getTime(), false) + " ago"), col++);
                r.setValueAt(obj.getContentType(), col++);
                count++;
            }
            if (list) {
                printGridRecursive(g, forwhat + (types.size() == 1 ? " log" : " logs"), width, list);
            }
            else {
                printGridRecursive(g, "log " + types.get(0).getName(), width, list);
            }
        }
    }

    /**
     * Prints one bordered block for the application, indented by cols, and returns the width
     * endMapText reports for aligning the next block. The URLs are joined with blank lines between
     * them. State is always converted to text, and the type is converted in full mode, so these
     * must be non-null.
     */
    public static int print(Application obj, int count, boolean full, int cols) {

        synchronized (Logger.getDEFAULT()) {
            int diff = Logger.getDEFAULT().tab(cols);
            Logger.getDEFAULT().println();

            synchronized (Logger.getDEFAULT().initMapText()) {
                Logger.getDEFAULT().addMapText("-----------", "-----------------------");
                Logger.getDEFAULT().addMapText(count + ":Application Name", obj.getApplicationName());
                Logger.getDEFAULT().addMapText("State", obj.getState().toString());
                Logger.getDEFAULT().addMapText("Application Urls", CloudUtil.getSeparatedListOfString(obj.getApplicationUrls(), "", "", false, "\n\n"));
                if (full) {
                    Logger.getDEFAULT().addMapText("Application Type", obj.getType().toString());
                    Logger.getDEFAULT().addMapText("Identity Domain", obj.getGroupName());

                    Logger.getDEFAULT().addMapText("Service Instance", obj.getInstanceName());
                }
                Logger.getDEFAULT().addMapText("----------- ", "-----------------------");
                cols = Logger.getDEFAULT().endMapText();
            }
            Logger.getDEFAULT().shiftTab(diff);
        }
        return cols;
    }

    /**
     * An alignment of 0 is replaced by 20, which sets the length of the dash separator. The block
     * shows the log's number, name, relative age and content type, plus the raw modification time
     * in full mode. The width that endMapText reports is not used.
     */
    public static void print(Log log, int number, int align, boolean full, Date currentTime) {
        if (align == 0) {
            align = 20;
        }
        Logger.getDEFAULT().println();
        synchronized (Logger.getDEFAULT().initMapText()) {
            String dashes = CloudUtil.padChar(align, '-', "", align, true);
            Logger.getDEFAULT().addMapText(dashes, "-----------------------");
            Logger.getDEFAULT().addMapText("Log Number:", String.valueOf(number));
            Logger.getDEFAULT().addMapText("->", "Properties");
            Logger.getDEFAULT().addMapText(dashes, "-----------------------");
            Logger.getDEFAULT().addMapText("Log Name", log.getName());
            if (full) {
                Logger.getDEFAULT().addMapText("Last Updated", log.getLastModified());
            }
            Logger.getDEFAULT().addMapText("Last Updated Description", log.getLastModified() == null ? "" :
                                           TimeUtils.millisToLongDHMS(currentTime.getTime() -
                                                                      log.getLastModified().getTime(), false) + " ago");
            Logger.getDEFAULT().addMapText("Log Type", log.getContentType());
            Logger.getDEFAULT().addMapText(dashes, "-----------------------");
            Logger.getDEFAULT().endMapText();
        }
    }

    /**
     * The shorter overloads turn verbose on and include the identity domain, service instance and
     * application in the block.
     */
    public static void print(Job job, int count, boolean describeJob, boolean local, Date currentTime, List<Log> logs) {
        print(job, count, describeJob, local, true, currentTime, logs);
    }

    public static void print(Job job, int count, boolean describeJob, boolean local, boolean verbose, Date currentTime, List<Log> logs) {
        print(true, true, true, job, count, describeJob, local, verbose, currentTime, logs);
    }

    /**
     * First prints the job's key/value block and records the width that endMapText reports. Tips
     * are then indented to that width: a describe tip unless the job is already being described or
     * the listing is local, and a fetch-log tip when logs exist and the listing is not local.
     * Finally each log is printed as a numbered block aligned to the same width. The width is
     * returned.
     */
    public static int print(boolean includegroup, boolean includeInstance, boolean includeApplication, Job job, int count, boolean describeJob, boolean local, boolean verbose, Date currentTime, List<Log> logs) {
        Logger.getDEFAULT().println();
        int cols = 0;
        synchronized (Logger.getDEFAULT().initMapText()) {

            Logger.getDEFAULT().addMapText(count + ":Job Id", job.getJobId());
            Logger.getDEFAULT().addMapText("-----------", "-----------------------");
            Logger.getDEFAULT().addMapText("->", "Properties");
            Logger.getDEFAULT().addMapText("------------", "-----------------------");
            Logger.getDEFAULT().addMapText("Status", job.getStatus());
            if (includegroup) {
                Logger.getDEFAULT().addMapText("Identity Domain", job.getGroupName());
            }
            if (includeInstance) {
                Logger.getDEFAULT().addMapText("Service Instance", job.getInstanceName());
            }
            if (includeApplication) {
                Logger.getDEFAULT().addMapText("Application", job.getApplicationName());
            }
            String startedOn = "Start Time";
            String endedOn = "End Time";
            if (verbose) {
                Logger.getDEFAULT().addMapText(startedOn, job.getStartedOn());
                Logger.getDEFAULT().addMapText(endedOn, job.getEndedOn());
            }
            // Duration appears only when both start and end times are present; the last-update
            // description likewise needs an update time.
            if (job.getStartedOn() != null && job.getEndedOn() != null) {
                Logger.getDEFAULT().addMapText("Duration", TimeUtils.millisToLongDHMS(job.getEndedOn().getTime() - job.getStartedOn().getTime(), false));
            }
            if (verbose) {
                Logger.getDEFAULT().addMapText("Last Updated Time", job.getUpdatedOn());
            }
            if (job.getUpdatedOn() != null) {
                Logger.getDEFAULT().addMapText("Last Updated Description", TimeUtils.millisToLongDHMS(currentTime.getTime() - job.getUpdatedOn().getTime(), false) + " ago");
            }
            Logger.getDEFAULT().addMapText("Operation", job.getOperation());
            if (logs != null) {
                Logger.getDEFAULT().addMapText("Number of Logs", logs.size());
            }
            Logger.getDEFAULT().addMapText("-------------", "-----------------------");
            cols = Logger.getDEFAULT().endMapText();
        }
        Logger.getDEFAULT().println();
        synchronized (Logger.getDEFAULT()) {
            int diff = Logger.getDEFAULT().tab(cols);


            if (!describeJob && !local) {
                Logger.getDEFAULT().printlnTipI18n("NLS_TIP_DESCRIBE_JOB", "job-status");
            }
            if (logs != null && logs.size() > 0 && !local) {
                Logger.getDEFAULT().printlnTipI18n("NLS_TIP_FETCH_LOG", "job-log-file");
            }
            Logger.getDEFAULT().shiftTab(diff);
        }
        int c = 1;
        if (logs != null) {
            for (Log log : logs) {
                // Passing the job block's width as the alignment makes the log separators match
                // the job's key column; a width of 0 falls back to 20 inside the log printer.
                print(log, c, cols, verbose, currentTime);
                c++;
            }
        }
        return cols;
    }

    /**
     * Returns null for an empty or absent list rather than an empty grid, so callers placing it in
     * a cell end up with no inner grid.
     */
    public static Grid getAssociationsAsGrid(List<Association> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        Grid g = new Grid();
        g.addColumn("Service Type");
        g.addColumn("Service Instance");
        for (Association p : list) {
            Row r = g.createNewRow();
            // Each association fills exactly the two fixed columns: the target service type in
            // column 0 and the target instance name in column 1.
            r.setObjectAt(p.getTargetServiceType(), 0);
            r.setValueAt(p.getTargetInstanceName(), 1);
        }
        return g;
    }

    /**
     * Numbers the associations from 1 and passes the width from each block into the next. The list
     * must be non-null, which the instance printer checks before calling this.
     */
    public static int printAssociations(List<Association> associations, int cols) {
        int count = 1;
        for (Association a : associations) {
            cols = printAssociation(a, count++, cols);
        }
        return cols;
    }

    public static int printAssociation(Association a, int count, int cols) {
        Logger.getDEFAULT().println();
        synchronized (Logger.getDEFAULT()) {
            int diff = Logger.getDEFAULT().tab(cols);
            synchronized (Logger.getDEFAULT().initMapText()) {
                Logger.getDEFAULT().addMapText(count + ":Associated Instance", a.getTargetInstanceName());
                Logger.getDEFAULT().addMapText("->", "Properties");
                // Without an inherited width, the separator is the instance name's length plus
                // three: "db1" gives 6 dashes.
                int length = (cols <= 0 ? a.getTargetInstanceName().length() + 3 : cols);
                String leftDash = CloudUtil.padChar(length, '-', "", length, true);
                Logger.getDEFAULT().addMapText(leftDash, "-----------------------");
                Logger.getDEFAULT().addMapText("Service Type", a.getTargetServiceType().toString());
                Logger.getDEFAULT().addMapText("Service Instance", a.getTargetInstanceName());
                Logger.getDEFAULT().addMapText(leftDash, "-----------------------");
                cols = Logger.getDEFAULT().endMapText();
            }
            Logger.getDEFAULT().shiftTab(diff);
        }
        return cols;
    }

    /**
     * For the comparators: missing values first, strings ignoring case.
     */
    static <T extends Comparable<T>> int compare(T a, T b) {
        // Two nulls compare equal, and a single null sorts first. For example, compare(null, "x")
        // is -1, and compare("abc", "ABD") is negative because case is ignored.
        return a == null || b == null ? (a == b ? 0 : a == null ? -1 : 1)
                : a instanceof String ? ((String) a).compareToIgnoreCase((String) b) : a.compareTo(b);
    }
}
