/*
 * Sorts application log records by a field chosen at construction, reversing the result when
 * descending. Severity is first mapped from the record's type string to the SEVERITY enum. Level
 * compares as integers, and time and message go through BeanUtils.compare.
 */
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
                return sign * BeanUtils.compare(getSeverity(a), getSeverity(b));
            case LEVEL:
                // Integer.compare avoids the overflow that subtracting two levels could produce.
                return sign * Integer.compare(a.getLevel(), b.getLevel());
            case MESSAGE:
                return sign * BeanUtils.compare(a.getText(), b.getText());
            default:
                return sign * BeanUtils.compare(a.getDateTime(), b.getDateTime());
        }
    }

    /**
     * The record type as a SEVERITY; an unknown or missing type is UNKNOWN.
     */
    private static SEVERITY getSeverity(ApplicationLogRecord r) {
        try {
            // Upper-casing lets a lower-case type match its upper-case constant. A null type
            // throws at toUpperCase and an unmatched name throws from valueOf, and both cases end
            // in the catch below.
            return SEVERITY.valueOf(r.getType().toUpperCase());
        }
        catch (Exception e) {
            return SEVERITY.UNKNOWN;
        }
    }
}
