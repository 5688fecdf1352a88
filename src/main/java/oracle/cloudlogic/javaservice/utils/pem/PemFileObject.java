package oracle.cloudlogic.javaservice.utils.pem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One PEM block: a type (the X of "-----BEGIN X-----"), optional "name: value" headers such as
 * "alias: myalias", and the decoded (binary) content.
 */
public class PemFileObject {

	/** Block types; toString() is the text used in the BEGIN and END lines. */
	public static enum FILE_TYPE {
		CERTIFICATE
	}

	/** Name of the header that holds a certificate's alias. */
	private static final String ALIAS = "alias";

	private String type;
	private byte[] content;
	/**
	 * Insertion order is kept. A replaced header moves to the end, since addHeader removes it and
	 * then puts it.
	 */
	private Map<String, String> headers = new LinkedHashMap<String, String>();

	/**
	 * @param type the block type, e.g. FILE_TYPE.CERTIFICATE.toString()
	 * @param content the decoded content, e.g. the DER bytes of a certificate
	 */
	public PemFileObject(String type, byte[] content) {
		this.type = type;
		this.content = content;
	}

	/**
	 * True for the types "CERTIFICATE", "X509 CERTIFICATE" and "TRUSTED CERTIFICATE".
	 */
	public boolean isCertificate() {
		// Exact comparison, so case and inner spacing must match.
		return FILE_TYPE.CERTIFICATE.toString().equals(type) || "X509 CERTIFICATE".equals(type)
				|| "TRUSTED CERTIFICATE".equals(type);
	}

	/**
	 * The value of the alias header (name matched ignoring case), or null.
	 */
	public String getAliasFromHeader() {
		for (Map.Entry<String, String> h : headers.entrySet()) {
			// At most one header per name, ignoring case, exists, since addHeader replaces.
			if (ALIAS.equalsIgnoreCase(h.getKey()))
				return h.getValue();
		}
		return null;
	}

	/**
	 * Sets the alias header, replacing an existing one.
	 */
	public void addAliasHeader(String alias) {
		addHeader(ALIAS, alias);
	}

	public byte[] getContent() {
		return content;
	}

	void setContent(byte[] content) {
		this.content = content;
	}

	String getType() {
		return type;
	}

	Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Sets a header; one with the same name, ignoring case, is replaced.
	 */
	void addHeader(String name, String value) {
		for (String key : headers.keySet()) {
			if (key.equalsIgnoreCase(name)) {
				headers.remove(key);
				// Leaving the loop right after remove avoids iterating the changed key set.
				break;
			}
		}
		// The new name's case is kept, e.g. "Alias" is replaced by "alias".
		headers.put(name, value);
	}
}
