package oracle.cloud.paas.model;

/**
 * The state of an installed application: STATE_NEW before it is prepared, STATE_PREPARED when it is
 * installed but stopped, STATE_ADMIN when it runs for administrative access only, STATE_ACTIVE when
 * it serves requests.
 */
public enum ApplicationState {
	/**
	 * Listed from least to most available.
	 */
	STATE_NEW,
	STATE_PREPARED,
	STATE_ADMIN,
	STATE_ACTIVE
}
