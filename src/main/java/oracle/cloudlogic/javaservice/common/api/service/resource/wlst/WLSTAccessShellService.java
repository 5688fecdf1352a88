package oracle.cloudlogic.javaservice.common.api.service.resource.wlst;

import java.io.PrintStream;

import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.service.Service;
import oracle.cloudlogic.javaservice.types.CommandType;

/**
 * A configuration-shell session on the service instance. The session writes the output of each
 * command, and then its prompt, to the stream given to initWLSTSession.
 */
public interface WLSTAccessShellService extends Service {

	/**
	 * Opens a session writing to out; returns true when a new session was created, false when a
	 * retained one was attached again.
	 */
	boolean initWLSTSession(PrintStream out) throws ServiceException;

	void goOnlineWLST() throws ServiceException;

	void goOffLineWLST() throws ServiceException;

	/**
	 * Runs the command, throwing ServiceException when it fails; an empty CommandType runs
	 * nothing and only prints the prompt again.
	 */
	void executeWLSTCommand(CommandType cmd) throws ServiceException;

	/**
	 * Ends the session that initWLSTSession opened or attached again.
	 */
	void endWLSTSession() throws ServiceException;
}
