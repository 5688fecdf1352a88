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

    private final Comparator<Library> comparator;

    public LibraryComparator(FIELD field, boolean descending) {
        Comparator<Library> c = null;
        switch (field) {
            case SPECVERSION:
                c = Comparator.comparing(Library::getSpecVersion, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case IMPLVERSION:
                c = Comparator.comparing(Library::getImplVersion, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case TYPE:
                c = Comparator.comparing(Library::getType, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case DEPLOYTYPE:
                c = Comparator.comparing(Library::getDeployType, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case STATE:
                c = Comparator.comparing(Library::getState, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            default:
                c = Comparator.comparing(Library::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(Library a, Library b) {
        return comparator.compare(a, b);
    }
}
