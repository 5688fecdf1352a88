package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord.SEVERITY;

/**
 * Orders log records by time, severity (most severe first), level or message text.
 */
public class LogRecordComparator implements Comparator<ApplicationLogRecord> {

    public static enum FIELD {
        TIME,
        SEVERITY,
        LEVEL,
        MESSAGE
    }

    private final FIELD field;
    private final int sign;

    public LogRecordComparator(FIELD field, boolean descending) {
        this.field = field;
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(ApplicationLogRecord a, ApplicationLogRecord b) {
        switch (field) {
            case SEVERITY:
                return sign * compare(getSeverity(a), getSeverity(b));
            case LEVEL:
                return sign * Integer.compare(a.getLevel(), b.getLevel());
            case MESSAGE:
                return sign * compare(a.getText(), b.getText());
            default:
                return sign * compare(a.getDateTime(), b.getDateTime());
        }
    }

    /**
     * The record type as a SEVERITY; an unknown or missing type is UNKNOWN.
     */
    private static SEVERITY getSeverity(ApplicationLogRecord r) {
        try {
            return SEVERITY.valueOf(r.getType().toUpperCase());
        }
        catch (Exception e) {
            return SEVERITY.UNKNOWN;
        }
    }

    /** Missing values first, strings ignoring case. */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        return a == null || b == null ? (a == b ? 0 : a == null ? -1 : 1)
                : a instanceof String ? ((String) a).compareToIgnoreCase((String) b) : a.compareTo(b);
    }
}
