package oracle.cloud.paas.client.cli.bean;

/**
 * The sort fields offered for server listings; no command lists servers yet, so only the fields
 * exist.
 */
public class ServerComparator {

    /**
     * Nothing here compares servers, so adding a value changes no ordering.
     */
    public static enum FIELD {
        NAME,
        STATE
    }
}
