package oracle.cloud.paas.client.cli.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * The XML form of a log query result: a "logRecords" root element holding one "msg" element per
 * record (see ApplicationLogRecord), oldest first.
 */
@XmlRootElement(name = "logRecords")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationLogRecords {

    /**
     * Each record is one "msg" child of the root, kept in document order.
     */
    @XmlElement(name = "msg")
    private List<ApplicationLogRecord> msg = new ArrayList<ApplicationLogRecord>();

    public ApplicationLogRecords() {
    }

    public List<ApplicationLogRecord> getMsg() {
        return msg;
    }

    /**
     * Prints the records of this result that the previous result did not have, numbered on from
     * row, and returns the last number used. With a table (grid mode) they are printed as a new grid
     * with the same columns as that table, otherwise one text line per record (toString() of the
     * record).
     */
    public int writeDeltaTo(ApplicationLogRecords previous, Logger logger, Grid table, int row, int gridWidth,
                            boolean full) throws Exception {
        // Records are matched by toString(), so a record identical in every printed field to one
        // in the previous result counts as seen and is not printed again.
        Set<String> seen = new HashSet<String>();
        if (previous != null) {
            for (ApplicationLogRecord r : previous.getMsg()) {
                seen.add(r.toString());
            }
        }
        List<ApplicationLogRecord> delta = new ArrayList<ApplicationLogRecord>();
        for (ApplicationLogRecord r : msg) {
            if (!seen.contains(r.toString())) {
                delta.add(r);
            }
        }
        // Nothing new: nothing is printed and row comes back unchanged.
        if (delta.isEmpty()) {
            return row;
        }

        // Text mode: row still counts the printed records, although no numbers are shown.
        if (table == null) {
            for (ApplicationLogRecord r : delta) {
                logger.println(r.toString());
                row++;
            }
            logger.flush();
            return row;
        }

        // A new grid with the same columns, so only the new records are printed.
        Grid g = new Grid();
        // The columns and their order must match the values each row sets below; full adds the two
        // derived time columns.
        g.addColumn("S.No");
        g.addColumn("Date&Timestamp");
        if (full) {
            g.addColumn("Local Time");
            g.addColumn("How long Ago");
        }
        g.addColumn("Severity:Level");
        g.addColumn("Message and Trace");
        // Only the message column is bounded, at gridWidth.
        g.getColumns().get("Message and Trace").setWidth(gridWidth);

        // A single now for the whole batch, so every age in one print is measured from the same
        // moment.
        Date now = new Date();
        for (ApplicationLogRecord r : delta) {
            // The column index moves on after each value, so the optional full columns shift the
            // ones after them.
            int col = 0;
            Row line = g.createNewRow();
            // Numbering continues from the caller's row. With row 5 and three new records, they
            // print as 6, 7 and 8, and 8 is returned.
            row++;
            line.setValueAt(String.valueOf(row), col++);
            line.setValueAt(r.getTime(), col++);
            if (full) {
                line.setObjectAt(r.getDateTime(), col++);
                // For a missing or unreadable time getDateTime gives the epoch, so the age shown
                // is the time since 1970.
                line.setValueAt(TimeUtils.millisToLongDHMS(now.getTime() - r.getDateTime().getTime()), col++);
            }
            line.setValueAt(r.getType() + ":" + r.getLevel(), col++);
            line.setValueAt(r.getText() + (r.getSuppl_detail() == null ? "" : ("\n" + r.getSuppl_detail())), col++);
        }
        // The title is singular for one record and plural otherwise.
        BeanUtils.printGridRecursive(logger, g, (delta.size() == 1 ? "new log record" : "new log records"),
                                     gridWidth, true);
        logger.flush();
        return row;
    }
}
