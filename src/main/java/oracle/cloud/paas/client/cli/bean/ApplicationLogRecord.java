package oracle.cloud.paas.client.cli.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * One log record, bound to a "msg" element of ApplicationLogRecords:
 * &lt;msg time="2014-05-10T10:00:00.000+0000" type="ERROR" level="1" application="app1"&gt;
 * &lt;txt&gt;text&lt;/txt&gt;&lt;suppl_detail&gt;trace&lt;/suppl_detail&gt;&lt;/msg&gt;.
 * The time is written in TIME_FORMAT; a record with no application is a system record.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationLogRecord {

    /**
     * The message types, from the most severe to the least.
     */
    public static enum SEVERITY {
        INCIDENT_ERROR,
        ERROR,
        WARNING,
        NOTIFICATION,
        TRACE,
        UNKNOWN
    }

    /**
     * The pattern of the time attribute.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Kept as the raw string from the XML; getDateTime parses it when asked.
     */
    @XmlAttribute
    private String time = null;

    @XmlAttribute
    private String type = null;

    /**
     * 0 when the attribute is absent.
     */
    @XmlAttribute
    private int level = 0;

    @XmlAttribute
    private String application = null;

    @XmlElement(name = "txt")
    private String text = null;

    @XmlElement(name = "suppl_detail")
    private String suppl_detail = null;

    /**
     * JAXB needs the no-argument constructor to create records while reading.
     */
    public ApplicationLogRecord() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The time parsed from the time attribute (an offset written +hh:mm is also read); the epoch
     * when the attribute is missing or unreadable, never null.
     */
    @XmlTransient
    public Date getDateTime() {
        if (time != null) {
            // Z reads offsets such as +0000; XXX reads +00:00 and a literal Z. A new
            // SimpleDateFormat is made on each call because instances are not thread-safe.
            String[] patterns = { TIME_FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" };
            for (String p : patterns) {
                try {
                    // Spaces around the value are trimmed before parsing.
                    return new SimpleDateFormat(p).parse(time.trim());
                }
                catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        // The epoch rather than null, so callers can always take getTime(). A record with a
        // missing time therefore looks very old.
        return new Date(0);
    }

    /**
     * Sets the time attribute from a date, in TIME_FORMAT.
     */
    public void setDateTime(Date date) {
        // Formats in the JVM's default time zone, so under UTC the offset is written +0000.
        this.time = (date == null ? null : new SimpleDateFormat(TIME_FORMAT).format(date));
    }

    /**
     * The message type, a SEVERITY name such as ERROR.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The application the record belongs to, or null for a system record.
     */
    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Supplemental detail such as a stack trace, or null.
     */
    public String getSuppl_detail() {
        return suppl_detail;
    }

    public void setSuppl_detail(String suppl_detail) {
        this.suppl_detail = suppl_detail;
    }

    /**
     * The plain-text form of the record, the one the text output of the log query uses:
     * "[time] [type:level] [application] text", the application part only when there is one, and
     * the supplemental detail on the following lines.
     */
    @Override
    public String toString() {
        // A null time, type or text prints as "null". Records equal in all printed fields give the
        // same string, and writeDeltaTo relies on that to find new records.
        return "[" + time + "] [" + type + ":" + level + "]"
                + (application == null ? "" : " [" + application + "]") + " " + text
                + (suppl_detail == null ? "" : "\n" + suppl_detail);
    }
}
