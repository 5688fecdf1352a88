package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.model.Application;

/**
 * Orders applications by one field for the sorton option; missing values come first.
 */
public class ApplicationComparator implements Comparator<Application> {

    public static enum FIELD {
        NAME,
        STATE,
        TYPE
    }

    private final Comparator<Application> comparator;

    public ApplicationComparator(FIELD field, boolean descending) {
        Comparator<Application> c = null;
        switch (field) {
            case STATE:
                c = Comparator.comparing(Application::getState, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case TYPE:
                c = Comparator.comparing(Application::getType, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            default:
                c = Comparator.comparing(Application::getApplicationName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(Application a, Application b) {
        return comparator.compare(a, b);
    }
}
