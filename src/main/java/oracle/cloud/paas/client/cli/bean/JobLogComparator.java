package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.model.Log;

/**
 * Orders job logs by name, last modification or content type; missing values come first.
 */
public class JobLogComparator implements Comparator<Log> {

    public static enum FIELD {
        NAME,
        LASTMODIFIED,
        CONTENTTYPE
    }

    private final Comparator<Log> comparator;

    public JobLogComparator(FIELD field, boolean descending) {
        Comparator<Log> c = null;
        switch (field) {
            case LASTMODIFIED:
                c = Comparator.comparing(Log::getLastModified, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case CONTENTTYPE:
                c = Comparator.comparing(Log::getContentType, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            default:
                c = Comparator.comparing(Log::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(Log a, Log b) {
        return comparator.compare(a, b);
    }
}
