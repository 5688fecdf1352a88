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

    private final Comparator<Metric> comparator;

    public MetricComparator(FIELD field, boolean descending) {
        Comparator<Metric> c = null;
        switch (field) {
            case COMPONENT:
                c = Comparator.comparing(Metric::getCategory, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case COMPONENTINSTANCE:
                c = Comparator.comparing(Metric::getComponent, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case NAME:
                c = Comparator.comparing(Metric::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            case VALUE:
                c = Comparator.comparingDouble(Metric::getValue);
                break;
            default:
                c = Comparator.comparing(Metric::getServer, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(Metric a, Metric b) {
        return comparator.compare(a, b);
    }
}
