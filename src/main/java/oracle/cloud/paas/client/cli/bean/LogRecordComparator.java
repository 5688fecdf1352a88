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

    private final Comparator<ApplicationLogRecord> comparator;

    public LogRecordComparator(FIELD field, boolean descending) {
        Comparator<ApplicationLogRecord> c = null;
        switch (field) {
            case SEVERITY:
                c = Comparator.comparing(LogRecordComparator::getSeverity);
                break;
            case LEVEL:
                c = Comparator.comparingInt(ApplicationLogRecord::getLevel);
                break;
            case MESSAGE:
                c = Comparator.comparing(ApplicationLogRecord::getText, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            default:
                c = Comparator.comparing(ApplicationLogRecord::getDateTime);
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(ApplicationLogRecord a, ApplicationLogRecord b) {
        return comparator.compare(a, b);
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
}
