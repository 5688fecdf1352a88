package oracle.cloud.paas.model;

import java.io.Serializable;

/**
 * A shared library of a service instance, identified by its identity domain, instance, name,
 * specification version and implementation version.
 */
public class Library implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The five string fields together identify a library; any of them may be null until set.
	 */
	private String domainName = null;
	private String instanceName = null;
	private String name = null;
	private String specVersion = null;
	private String implVersion = null;
	/**
	 * type and deployType are also null until set, with no default.
	 */
	private LibraryType type = null;
	private LibraryDeployType deployType = null;
	/**
	 * Unlike Application, state has no default and setState stores null as given, so callers must
	 * check for null.
	 */
	private ApplicationState state = null;

	public Library() {
	}

	/**
	 * The identity domain of the library.
	 */
	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecVersion() {
		return specVersion;
	}

	public void setSpecVersion(String specVersion) {
		this.specVersion = specVersion;
	}

	public String getImplVersion() {
		return implVersion;
	}

	public void setImplVersion(String implVersion) {
		this.implVersion = implVersion;
	}

	public LibraryType getType() {
		return type;
	}

	public void setType(LibraryType type) {
		this.type = type;
	}

	public LibraryDeployType getDeployType() {
		return deployType;
	}

	public void setDeployType(LibraryDeployType deployType) {
		this.deployType = deployType;
	}

	/**
	 * The deployment state of the library, the same states as an application's.
	 */
	public ApplicationState getState() {
		return state;
	}

	public void setState(ApplicationState state) {
		this.state = state;
	}
}
