/*
 * Sorts libraries by one chosen column. The constructor fixes the field and a sign, and compare
 * picks the getter pair for that field. A private helper that handles missing values then orders
 * the pair, and the sign reverses the result when descending.
 */
package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloud.paas.model.Library;

/**
 * Orders shared libraries by one of the columns that list-libraries prints; missing values come
 * first.
 */
public class LibraryComparator implements Comparator<Library> {

    public static enum FIELD {
        NAME,
        SPECVERSION,
        IMPLVERSION,
        TYPE,
        DEPLOYTYPE,
        STATE
    }

    private final FIELD field;
    private final int sign;

    public LibraryComparator(FIELD field, boolean descending) {
        this.field = field;
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(Library a, Library b) {
        switch (field) {
            case SPECVERSION:
                return sign * compare(a.getSpecVersion(), b.getSpecVersion());
            case IMPLVERSION:
                return sign * compare(a.getImplVersion(), b.getImplVersion());
            case TYPE:
                return sign * compare(a.getType(), b.getType());
            case DEPLOYTYPE:
                return sign * compare(a.getDeployType(), b.getDeployType());
            case STATE:
                return sign * compare(a.getState(), b.getState());
            default:
                // Names compare without regard to case, so "abc" and "ABC" compare as equal. The
                // helper is used only when a name is null, because compareToIgnoreCase cannot be
                // called on a null name.
                String x = a.getName(), y = b.getName();
                return sign * (x == null || y == null ? compare(x, y) : x.compareToIgnoreCase(y));
        }
    }

    /** Missing values first. */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        // Worked cases: (null, null) gives 0, (null, "a") gives -1 and ("a", null) gives 1. Only
        // when both values are present does compareTo decide.
        return a == null || b == null ? (a == b ? 0 : a == null ? -1 : 1) : a.compareTo(b);
    }
}
