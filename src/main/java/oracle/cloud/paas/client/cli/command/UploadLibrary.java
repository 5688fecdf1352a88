package oracle.cloud.paas.client.cli.command;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import oracle.cloud.paas.model.Library;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;

/**
 * Base for library upload commands: validate() gathers name and versions from the archive manifest
 * or the command line and builds the Library entity that subclasses send.
 */
public abstract class UploadLibrary extends LibraryJobBaseExecutor {
	// Archive file
	protected File file = null;
	
	// Service instance name
	protected String serviceID = null;
	
	// The library entity
	protected Library library = null;

	// The values read from manifest or the command-line.
	private String libraryName = null;
	private String libraryDeployType = null;
	private String librarySpecVersion = null; 
	private String libraryImplVersion = null;
	private String libraryType = null;
	private String DomainName = null;
	private String InstanceName = null;

	// Get Extension (eg: jar)
	protected String getExtension() {
		String fileName = this.file.getName();
		// Only the last dot splits, so "lib.v1.jar" yields extension "jar"; a name with no dot
		// yields "".
		int index = fileName.lastIndexOf(".");
		if (index < 0) {
			return "";
		}
		return fileName.substring(index + 1, fileName.length());
	}

	// Get base name without Extension
	protected String getBaseName() {
		String fileName = this.file.getName();
		int index = fileName.lastIndexOf(".");
		// A name with no dot yields "" rather than the whole name, and "lib.v1.jar" yields
		// "lib.v1".
		if (index < 0) {
			return "";
		}
		return fileName.substring(0, index);
	}

	// Get Manifest attributes
	protected Map<String, String> getManifestInfo(String path) {
		// Any failure, such as a missing file, no manifest or a non-jar archive, leaves this
		// immutable empty map, so callers must only read it.
		Map manifestInfo = Collections.EMPTY_MAP;
		try {
			URL url = new File(path).toURI().toURL();
			InputStream is = url.openStream();
			if (is != null) {
				String mfName, mfSpec, mfImpl;
				// Parse the jar file
				try (is; JarInputStream jis = new JarInputStream(is)) {

					// Get the manifest
					Manifest manifest = jis.getManifest();
					// get the main attributes. For attributes for an entry, look
					// for attributes("name")
					Attributes mainAttribs = manifest.getMainAttributes();
					// Obtain the required attributes. Section name is "".
					mfName = mainAttribs.getValue(Attributes.Name.EXTENSION_NAME);
					mfSpec = mainAttribs
							.getValue(Attributes.Name.SPECIFICATION_VERSION);
					mfImpl = mainAttribs
							.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
					// All three keys are always put, with null values when the attribute is
					// absent; callers check for null or blank rather than for a missing key.
					manifestInfo = new HashMap<String, String>(3);
					manifestInfo.put(Attributes.Name.EXTENSION_NAME.toString(),
							mfName);
					manifestInfo.put(
							Attributes.Name.SPECIFICATION_VERSION.toString(),
							mfSpec);
					manifestInfo.put(
							Attributes.Name.IMPLEMENTATION_VERSION.toString(),
							mfImpl);
				}
			}
		} catch (Exception e) {
			// if there is no Manifest file or if the attributes are not present
			// in the manifest file, empty map is returned.
			// An exception is thrown if unable to locate the archive file.
			// This exception will be thrown at a later point of time when we
			// attempt to access the file.
		}
		return manifestInfo;
	}

	/**
	 * The manifest is read before the file is checked to exist, because getManifestInfo swallows
	 * its own errors and the existence check then reports the missing file.
	 */
	@Override
	public void validate() throws CliException {
		try {
			Map<String, String> manifestInfo = Collections.EMPTY_MAP;
			super.validate();
			this.serviceID = this.command.getArgValue("serviceinstance");
			String archivePath = this.command.getArgValue("path");

			// Get installation parameters from the manifest (if they are
			// present)
			manifestInfo = getManifestInfo(archivePath);

			// Validate if the file exists
			this.file = CloudUtil.validateInputFile(archivePath, "path");

			// Library name is mandatory, either from command-line or from
			// the Manifest
			// If both are provided, the value found in the Manifest is used.
			libraryName = manifestInfo
					.get(Attributes.Name.EXTENSION_NAME.toString());
			// A blank manifest value counts as absent, so the command-line option is the fallback;
			// the manifest value wins when both are given.
			if (libraryName == null || libraryName.trim().isEmpty()) {
				libraryName = command.getArgValue("library");
			}
			if (libraryName == null || libraryName.trim().isEmpty()) {
				throw new CliException(
						NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "library"));
			}

			// Specification Version is mandatory, either from command-line or
			// from the Manifest
			// If both are provided, the value found in the Manifest is used.
			librarySpecVersion = manifestInfo
					.get(Attributes.Name.SPECIFICATION_VERSION.toString());
			if (librarySpecVersion == null || librarySpecVersion.trim().isEmpty()) {
				librarySpecVersion = command.getArgValue("specversion");
			}
			if (librarySpecVersion == null || librarySpecVersion.trim().isEmpty()) {
				throw new CliException(
						NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "specversion"));
			}
			
			// Implementation Version is mandatory, either from command-line or
			// from the Manifest
			// If both are provided, the value found in the Manifest is used.
			libraryImplVersion= manifestInfo
					.get(Attributes.Name.IMPLEMENTATION_VERSION.toString());
			if (libraryImplVersion== null || libraryImplVersion.trim().equals("")) {
				libraryImplVersion= command.getArgValue("implversion");
			}
			if (libraryImplVersion== null || libraryImplVersion.trim().equals("")) {
				throw new CliException(
						NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "implversion"));
			}
			
			// Domain is mandatory. 
			DomainName = command.getArgValue("identitydomain");
			if (DomainName == null || DomainName.trim().equals("")) {
				throw new CliException(
						NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "identitydomain"));
			}
			
			// Instance name is mandatory.
			InstanceName = command.getArgValue("serviceinstance");
			if (InstanceName == null || InstanceName.trim().equals("")) {
				throw new CliException(
						NLSUtil.localizeMessage("OPTION_VALUE_REQUIRED", "serviceinstance"));
			}
			
			// Built only after every required value has passed its check, so a Library here always
			// has all five fields set.
			library = new Library();
			library.setDomainName(DomainName);
			library.setInstanceName(InstanceName);
			library.setName(libraryName);
			library.setSpecVersion(librarySpecVersion);
			library.setImplVersion(libraryImplVersion);
		} catch (Exception ex) {
			// Every failure, including the specific missing-option errors above, is rewrapped; the
			// specific message survives only as the cause.
			throw new CliException(
					NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), ex);
		}
	}
}
