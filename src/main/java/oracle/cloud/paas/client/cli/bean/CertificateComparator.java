package oracle.cloud.paas.client.cli.bean;

import java.util.Comparator;

import oracle.cloudlogic.javaservice.types.CertificateDescription;

/**
 * Orders certificates by alias, expiry date or distinguished name; missing values come first.
 */
public class CertificateComparator implements Comparator<CertificateDescription> {

    public static enum FIELD {
        ALIAS,
        EXPIRY,
        DN
    }

    private final Comparator<CertificateDescription> comparator;

    public CertificateComparator(FIELD field, boolean descending) {
        Comparator<CertificateDescription> c = null;
        switch (field) {
            case EXPIRY:
                c = Comparator.comparing(CertificateDescription::getExpiry, Comparator.nullsFirst(Comparator.naturalOrder()));
                break;
            case DN:
                c = Comparator.comparing(CertificateDescription::getDn, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                break;
            default:
                c = Comparator.comparing(CertificateDescription::getAlias, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        }
        this.comparator = descending ? c.reversed() : c;
    }

    @Override
    public int compare(CertificateDescription a, CertificateDescription b) {
        return comparator.compare(a, b);
    }
}
