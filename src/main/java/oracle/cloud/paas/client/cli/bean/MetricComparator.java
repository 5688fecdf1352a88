/*
 * Sorts metrics by one chosen column and direction. The constructor fixes the field and sign, and
 * compare maps each field to a getter pair. Text-like fields go through BeanUtils.compare, and the
 * numeric value goes through Double.compare.
 */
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
                // COMPONENT sorts by the metric's category, and COMPONENTINSTANCE sorts by its
                // component.
                return sign * BeanUtils.compare(a.getCategory(), b.getCategory());
            case COMPONENTINSTANCE:
                return sign * BeanUtils.compare(a.getComponent(), b.getComponent());
            case NAME:
                return sign * BeanUtils.compare(a.getName(), b.getName());
            case VALUE:
                // Double.compare gives a total order: NaN sorts above every other value and -0.0
                // below 0.0, which the < and > operators do not provide.
                return sign * Double.compare(a.getValue(), b.getValue());
            default:
                return sign * BeanUtils.compare(a.getServer(), b.getServer());
        }
    }
}
