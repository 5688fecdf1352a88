package oracle.cloudlogic.javaservice.common.api.service;

/**
 * Marker for every service that a ServiceManager or a ResourceManagerService hands out.
 */
public interface Service {
}
