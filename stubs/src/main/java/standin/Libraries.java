package standin;

/**
 * STAND-IN for the hosted Java application service: the library manager (SKELETON, to be written).
 */
public class Libraries implements oracle.cloud.paas.api.LibraryManager {

	final Service service;

	public Libraries(Service service) {
		this.service = service;
	}

	@Override
	public java.util.List<oracle.cloud.paas.model.Library> listLibraries(java.lang.String a0, java.lang.String a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job deployLibrary(oracle.cloud.paas.model.Library a0, java.io.InputStream a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job redeployLibrary(oracle.cloud.paas.model.Library a0, java.io.InputStream a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public oracle.cloud.paas.model.Job undeployLibrary(oracle.cloud.paas.model.Library a0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public java.util.List<java.lang.String> getReferencingApplicationNames(oracle.cloud.paas.model.Library a0) {
		throw new UnsupportedOperationException();
	}

}
