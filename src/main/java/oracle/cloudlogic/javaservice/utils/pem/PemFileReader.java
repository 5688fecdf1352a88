package oracle.cloudlogic.javaservice.utils.pem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Base64;

/**
 * Reads PEM blocks one at a time. Text outside the blocks is skipped. Inside a block, header
 * lines ("name: value", continued by lines that start with a space or a tab) may come first and
 * end with a blank line; the rest up to the END line is base64.
 */
public class PemFileReader {

	private static final String BEGIN = "-----BEGIN ";
	private static final String END = "-----END ";
	private static final String DASHES = "-----";

	private BufferedReader reader;

	public PemFileReader(Reader reader) {
		// An existing BufferedReader is used as it is, so lines it has already buffered are not
		// lost.
		this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
	}

	/**
	 * Returns the next block, or null when no further block begins before the end of the input.
	 *
	 * @throws IOException on a read failure, a block without its END line, or bad base64
	 */
	public PemFileObject readPemObject() throws IOException {
		String line;
		String type = null;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			// Lines are trimmed first, so indented markers are found. Example: "-----BEGIN
			// CERTIFICATE-----" gives the type CERTIFICATE.
			if (line.startsWith(BEGIN) && line.endsWith(DASHES) && line.length() >= BEGIN.length() + DASHES.length()) {
				type = line.substring(BEGIN.length(), line.length() - DASHES.length()).trim();
				break;
			}
		}
		// Input with no BEGIN line left returns null, even when other text came before.
		if (type == null)
			return null;

		PemFileObject obj = new PemFileObject(type, null);
		StringBuilder body = new StringBuilder();
		boolean inHeaders = true;
		String headerName = null;
		StringBuilder headerValue = null;
		while (true) {
			String raw = reader.readLine();
			if (raw == null)
				throw new IOException("The PEM block " + type + " has no END line.");
			line = raw.trim();
			// The type in the END line is not compared with the BEGIN type.
			if (line.startsWith(END)) {
				break;
			}
			if (inHeaders) {
				// The raw line is checked, since the trimmed one has lost its leading space or
				// tab.
				if (headerName != null && !line.isEmpty() && (raw.startsWith(" ") || raw.startsWith("\t"))) {
					headerValue.append(' ').append(line);
					continue;
				}
				if (headerName != null) {
					// A header is stored only once the next line shows that it is complete.
					obj.addHeader(headerName, headerValue.toString());
					headerName = null;
				}
				int colon = line.indexOf(':');
				// A line starting with ":" is no header. Base64 has no ':', so the first body line
				// ends the headers.
				if (colon > 0) {
					headerName = line.substring(0, colon).trim();
					headerValue = new StringBuilder(line.substring(colon + 1).trim());
					continue;
				}
				// The first line that is neither a header nor a continuation ends the headers and
				// is itself body. A blank line adds nothing.
				inHeaders = false;
			}
			// Lines are joined without breaks, since the basic decoder rejects line separators.
			body.append(line);
		}
		// A header still open at the END line is stored too, as in a block with headers and no
		// body.
		if (headerName != null)
			obj.addHeader(headerName, headerValue.toString());
		try {
			// An empty body decodes to an empty array, not null.
			obj.setContent(Base64.getDecoder().decode(body.toString()));
		} catch (IllegalArgumentException e) {
			throw new IOException("The PEM block " + type + " does not hold valid base64.", e);
		}
		return obj;
	}
}
