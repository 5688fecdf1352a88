/*
 * Follows a log that is fetched again in full each time, so that each fetch yields only lines not
 * seen before. The constructor reads the first snapshot into last. Each filterNewLogs call
 * compares a fresh snapshot against last, returns the unseen lines as a stream, and replaces last
 * with every line it read.
 */
package oracle.cloud.paas.client.log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogFollower {
	
	public LogFollower(final InputStream in) throws IOException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String l = reader.readLine();
		final List<String> list = new ArrayList<String>();
		while (l != null) {
			list.add(l);
			l = reader.readLine();
		}
		this.last = list.toArray(new String[0]);
	}
	
	String[] last = null;
	
	public InputStream filterNewLogs(final InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String l = null;
		// With an empty baseline, every line counts as new.
		boolean freego = (last.length == 0 ? true : false);
		int matchIndex = 0;
		final List<String> buffer = new ArrayList<String>();
		final List<String> list = new ArrayList<String>();
		while ( (l = reader.readLine()) != null ) {
			out.flush();
			if (freego) {
			} else {
				// skip lines already seen; the first unseen line starts the new output
				while (matchIndex < last.length && !last[matchIndex].equals(l)) {
					++matchIndex;
				}
				// Old lines may be skipped: with last [a,b,c] and input [a,c,d], a and c match and
				// only d is emitted.
				if (matchIndex < last.length) {
					if (last[matchIndex].equals(l)) {
						buffer.add(l);
						++matchIndex;
					}
				} else {
					// Once a line matches nothing left in last, it and every later line are
					// emitted.
					freego = true;
				}
			}
			if (freego) {
				// Written in the platform's default charset.
				out.write(l.getBytes());
				out.write("\n".getBytes());
				list.add(l);
			}
		}
		out.flush();
		// Every line read this time, those matched and those emitted, becomes the baseline for
		// the next call.
		buffer.addAll(list);
		this.last = buffer.toArray(new String[0]);
		return new ByteArrayInputStream(out.toByteArray());
	}
	
	public String[] getLast() {
		return last;
	}
}
