/*
 * Command that finds one library by exact name, spec version and impl version and prints it with
 * the applications that reference it. validate reads the three arguments after the inherited ones.
 * invoke scans the instance's library list for a match and fails with a not-found message naming
 * all three values if none matches. Otherwise it fetches the referencing application names, prints
 * the library in single-library form and then prints those names.
 */
package oracle.cloud.paas.client.cli.command;

import java.util.Collections;
import java.util.List;

import oracle.cloud.paas.api.LibraryManager;
import oracle.cloud.paas.client.cli.bean.LibraryPrintUtils;
import oracle.cloud.paas.model.Library;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * Describes a shared library identified by name, spec version and impl version: its state, deploy
 * type, type, and the applications that reference it.
 */
public class DescribeLibrary extends LibraryBaseExecutor {

	private String libraryName = null;
	private String librarySpecVersion = null;
	private String libraryImplVersion = null;

	@Override
	public void validate()
		throws CliException {
		super.validate();
		libraryName = command.getArgValue("library");
		librarySpecVersion = command.getArgValue("specversion");
		libraryImplVersion = command.getArgValue("implversion");
	}

	@Override
	public void invoke(LibraryManager client)
		throws Exception {

		Library library = null;
		// Matching is case-sensitive on all three values, and the loop stops at the first match,
		// so among duplicates the earliest listed library wins.
		for (Library l : client.listLibraries(tenantID, serviceID)) {
			if (libraryName.equals(l.getName()) && librarySpecVersion.equals(l.getSpecVersion())
					&& libraryImplVersion.equals(l.getImplVersion())) {
				library = l;
				break;
			}
		}
		if (library == null) {
			throw new Exception(NLSUtil.localizeMessage("NLS_RESOURCE_NOT_FOUND", "library",
					libraryName + " (spec version " + librarySpecVersion + ", impl version " + libraryImplVersion + ")"));
		}

		List<String> applications = client.getReferencingApplicationNames(library);

		// full is true, so the identity domain and service instance are shown. list is false, so
		// block mode skips the count heading and grid mode titles the grid "library" plus this
		// library's name.
		LibraryPrintUtils.printLibraries("identity domain= " + tenantID + ", service instance= " + serviceID,
				Collections.singletonList(library), grid, gridWidth, true, false, 0);

		Logger.getDEFAULT().println();
		// An empty list prints "none". Otherwise CloudUtil joins the names into a comma-separated
		// string.
		Logger.getDEFAULT().println("Applications referencing the library " + libraryName + ": "
				+ (applications.isEmpty() ? "none" : CloudUtil.getCommaSeparatedListOfString(applications)));
	}
}
