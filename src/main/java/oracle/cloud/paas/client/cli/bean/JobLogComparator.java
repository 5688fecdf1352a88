/*
 * Sorts job logs for listing. The constructor fixes one field and a direction, and compare hands
 * that field's pair of values to BeanUtils.compare, then flips the sign when descending.
 */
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

    private final FIELD field;
    private final int sign;

    public JobLogComparator(FIELD field, boolean descending) {
        this.field = field;
        // Multiplying by -1 reverses the order without a second code path, so an ascending result
        // of 1 becomes -1.
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(Log a, Log b) {
        switch (field) {
            case LASTMODIFIED:
                return sign * BeanUtils.compare(a.getLastModified(), b.getLastModified());
            case CONTENTTYPE:
                return sign * BeanUtils.compare(a.getContentType(), b.getContentType());
            // NAME has no case of its own and is handled by this default branch.
            default:
                return sign * BeanUtils.compare(a.getName(), b.getName());
        }
    }
}
