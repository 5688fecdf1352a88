package oracle.cloud.paas.api;

import java.io.InputStream;
import java.util.List;

import oracle.cloud.paas.model.Job;
import oracle.cloud.paas.model.Library;

/**
 * Manages the shared libraries of a service instance. A library is identified by its domain,
 * instance, name, specification version and implementation version. Failures are reported as the
 * unchecked oracle.cloud.paas.exception.ManagerException.
 */
public interface LibraryManager {

	/**
	 * The libraries of the instance, in a list the caller may sort.
	 */
	public List<Library> listLibraries(String tenant, String service);

	/**
	 * Installs the library; archive may be null.
	 */
	public Job deployLibrary(Library library, InputStream archive);

	/**
	 * Updates the library; archive may be null.
	 */
	public Job redeployLibrary(Library library, InputStream archive);

	/**
	 * Removes the library its identifying fields name, and returns the job that does it, as deploy
	 * and redeploy do.
	 */
	public Job undeployLibrary(Library library);

	/**
	 * The names of the applications that reference the library; never null.
	 */
	public List<String> getReferencingApplicationNames(Library library);
}
