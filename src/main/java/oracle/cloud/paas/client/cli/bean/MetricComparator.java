package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.model.Metric;

/**
 * Orders metrics by one of the printed columns: server, component (category), component instance,
 * metric name or value; missing values come first.
 */
public class MetricComparator implements Comparator<Metric> {

    public static enum FIELD {
        SERVER,
        COMPONENT,
        COMPONENTINSTANCE,
        NAME,
        VALUE
    }

    private final FIELD field;
    private final int sign;

    public MetricComparator(FIELD field, boolean descending) {
        this.field = field;
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(Metric a, Metric b) {
        switch (field) {
            case COMPONENT:
                return sign * compare(a.getCategory(), b.getCategory());
            case COMPONENTINSTANCE:
                return sign * compare(a.getComponent(), b.getComponent());
            case NAME:
                return sign * compare(a.getName(), b.getName());
            case VALUE:
                return sign * Double.compare(a.getValue(), b.getValue());
            default:
                return sign * compare(a.getServer(), b.getServer());
        }
    }

    /** Missing values first, strings ignoring case. */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        return a == null || b == null ? (a == b ? 0 : a == null ? -1 : 1)
                : a instanceof String ? ((String) a).compareToIgnoreCase((String) b) : a.compareTo(b);
    }
}
