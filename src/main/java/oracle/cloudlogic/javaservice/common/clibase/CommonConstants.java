package oracle.cloudlogic.javaservice.common.clibase;

/**
 * The constants shared by the command-line tools built on this framework.
 */
public interface CommonConstants {
}
