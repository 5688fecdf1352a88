package oracle.cloudlogic.javaservice.utils.pem;

import java.io.IOException;
import java.io.Writer;
import java.util.Base64;
import java.util.Map;

/**
 * Writes PEM blocks: the BEGIN line, the headers followed by a blank line when there are any,
 * the content as base64 in lines of 64 characters, and the END line. The Writer stays open; its
 * owner closes it.
 */
public class PemFileWriter {

	private Writer writer;

	public PemFileWriter(Writer writer) {
		this.writer = writer;
	}

	public void writeObject(PemFileObject obj) throws IOException {
		writer.write("-----BEGIN " + obj.getType() + "-----\n");
		if (!obj.getHeaders().isEmpty()) {
			for (Map.Entry<String, String> h : obj.getHeaders().entrySet()) {
				writer.write(h.getKey() + ": " + h.getValue() + "\n");
			}
			writer.write("\n");
		}
		// A null content is written as an empty one, so the block gets no body lines.
		byte[] content = obj.getContent() == null ? new byte[0] : obj.getContent();
		// The encoder breaks lines every 64 characters with a newline and adds none at the end.
		// For example, 48 bytes give one line of 64 characters and 96 bytes give two lines.
		String body = Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(content);
		// With no content, END follows the headers or BEGIN directly, with no empty line between.
		if (!body.isEmpty())
			writer.write(body + "\n");
		writer.write("-----END " + obj.getType() + "-----\n");
	}

	public void flush() throws IOException {
		writer.flush();
	}
}
