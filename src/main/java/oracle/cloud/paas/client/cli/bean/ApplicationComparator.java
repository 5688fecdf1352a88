/*
 * Compares two applications on the chosen field with BeanUtils.compare and multiplies the result
 * by the sign, so one class serves both sort directions.
 */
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

    private final FIELD field;
    private final int sign;

    public ApplicationComparator(FIELD field, boolean descending) {
        this.field = field;
        // -1 negates each comparison, so where ascending order puts a before b, descending puts b
        // first.
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(Application a, Application b) {
        switch (field) {
            case STATE:
                return sign * BeanUtils.compare(a.getState(), b.getState());
            case TYPE:
                return sign * BeanUtils.compare(a.getType(), b.getType());
            // NAME, and any field not matched above, compares by application name.
            default:
                return sign * BeanUtils.compare(a.getApplicationName(), b.getApplicationName());
        }
    }
}
