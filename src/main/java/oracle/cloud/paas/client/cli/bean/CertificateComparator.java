/*
 * Compares two certificate descriptions on one field with BeanUtils.compare, negating the result
 * when descending is requested.
 */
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

    private final FIELD field;
    private final int sign;

    public CertificateComparator(FIELD field, boolean descending) {
        this.field = field;
        // -1 flips each result, turning an ascending order into a descending one without a second
        // comparator.
        sign = descending ? -1 : 1;
    }

    @Override
    public int compare(CertificateDescription a, CertificateDescription b) {
        switch (field) {
            case EXPIRY:
                return sign * BeanUtils.compare(a.getExpiry(), b.getExpiry());
            case DN:
                return sign * BeanUtils.compare(a.getDn(), b.getDn());
            // ALIAS, and any field not matched above, compares by alias.
            default:
                return sign * BeanUtils.compare(a.getAlias(), b.getAlias());
        }
    }
}
