package oracle.cloud.paas.model;

/**
 * How a shared library came to the service instance: READONLY libraries are pre-deployed, ONDEMAND
 * and CUSTOM ones are deployed by the user.
 */
public enum LibraryDeployType {
	/**
	 * Only READONLY marks a library the user did not deploy.
	 */
	READONLY,
	ONDEMAND,
	CUSTOM
}
