// STAND-IN for the hosted Java application service: one trust store (a KeyStore file).
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.CertificateService;
import oracle.cloudlogic.javaservice.types.Certificate;
import oracle.cloudlogic.javaservice.types.CertificateDescription;

/**
 * STAND-IN for the hosted Java application service: one trust store of a service instance, a
 * PKCS12 java.security.KeyStore file (password "changeit") of trusted X.509 certificates by
 * alias. A store that does not exist yet is created empty; the first time a store is used, a copy
 * of it is kept beside it as &lt;file&gt;.initial, which a reset restores. Aliases are those of
 * KeyStore, so they are kept in lower case.
 */
public class TrustStore implements CertificateService {

	static final char[] PASSWORD = "changeit".toCharArray();
	private static final String CERTIFICATE = "certificate";

	private final File file;
	private final File initial;

	/**
	 * The store in the file, created empty when it does not exist.
	 */
	public TrustStore(File file) throws ServiceException {
		this.file = file;
		this.initial = new File(file.getPath() + ".initial");
		if (!file.isFile()) {
			file.getParentFile().mkdirs();
			store(load());
		}
		if (!initial.isFile()) {
			copy(file, initial);
		}
	}

	@Override
	public Certificate describeCertificate(String alias) throws ServiceException {
		KeyStore ks = load();
		X509Certificate c = certificate(ks, alias);
		Certificate result = new Certificate();
		try {
			result.setContents(c.getEncoded());
		} catch (GeneralSecurityException e) {
			throw new ServiceException(e.toString(), e);
		}
		result.setDescription(description(alias, c));
		return result;
	}

	@Override
	public void addCertificate(InputStream in, String alias) throws ServiceException {
		KeyStore ks = load();
		try {
			if (ks.containsAlias(alias)) {
				throw new DuplicateResourceException(CERTIFICATE, alias);
			}
			ks.setCertificateEntry(alias, CertificateFactory.getInstance("X.509").generateCertificate(in));
		} catch (GeneralSecurityException e) {
			throw new ServiceException("The certificate " + alias + " could not be read: " + e.getMessage(), e);
		}
		store(ks);
	}

	@Override
	public List<CertificateDescription> listCertificates() throws ServiceException {
		KeyStore ks = load();
		List<CertificateDescription> list = new ArrayList<CertificateDescription>();
		try {
			List<String> aliases = Collections.list(ks.aliases());
			Collections.sort(aliases);
			for (String alias : aliases) {
				list.add(description(alias, certificate(ks, alias)));
			}
		} catch (GeneralSecurityException e) {
			throw new ServiceException(e.toString(), e);
		}
		return list;
	}

	@Override
	public void deleteCertificate(String alias) throws ServiceException {
		KeyStore ks = load();
		certificate(ks, alias);
		try {
			ks.deleteEntry(alias);
		} catch (GeneralSecurityException e) {
			throw new ServiceException(e.toString(), e);
		}
		store(ks);
	}

	@Override
	public void resetCertificateStore() throws ServiceException {
		copy(initial, file);
	}

	private static CertificateDescription description(String alias, X509Certificate c) {
		CertificateDescription d = new CertificateDescription();
		d.setAlias(alias);
		d.setExpiry(c.getNotAfter());
		d.setDn(c.getSubjectX500Principal().getName());
		return d;
	}

	/**
	 * The certificate of the alias; UnknownResourceException when there is none.
	 */
	private static X509Certificate certificate(KeyStore ks, String alias) throws ServiceException {
		try {
			java.security.cert.Certificate c = ks.getCertificate(alias);
			if (c == null) {
				throw new UnknownResourceException(CERTIFICATE, alias, "The " + CERTIFICATE + " " + alias + " not found.");
			}
			return (X509Certificate) c;
		} catch (GeneralSecurityException e) {
			throw new ServiceException(e.toString(), e);
		}
	}

	/**
	 * The store in the file, or a new empty one when there is no file.
	 */
	private KeyStore load() throws ServiceException {
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					ks.load(in, PASSWORD);
				}
			} else {
				ks.load(null, null);
			}
			return ks;
		} catch (IOException | GeneralSecurityException e) {
			throw new ServiceException("The trust store " + file + " could not be read: " + e, e);
		}
	}

	private void store(KeyStore ks) throws ServiceException {
		try (OutputStream out = new FileOutputStream(file)) {
			ks.store(out, PASSWORD);
		} catch (IOException | GeneralSecurityException e) {
			throw new ServiceException("The trust store " + file + " could not be written: " + e, e);
		}
	}

	private static void copy(File from, File to) throws ServiceException {
		try {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ServiceException(e.toString(), e);
		}
	}
}
