/*
 * Static helpers that turn lists of credentials, certificates, credential maps and JNDI aliases
 * into Grid tables and print them through the default Logger. Output is either a bordered grid via
 * BeanUtils.printGridRecursive or one name/value block per row via printGridAsList. Each print
 * method reports an empty list with one info line and prints nothing else. In every table the S.NO
 * column counts rows from 1.
 */
package oracle.cloud.paas.client.cli.command.common;

import java.util.Date;
import java.util.List;

import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloudlogic.javaservice.common.clibase.display.Cell;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.HeaderCell;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.CertificateDescription;
import oracle.cloudlogic.javaservice.types.CredentialMapType;
import oracle.cloudlogic.javaservice.types.CredentialType;
import oracle.cloudlogic.javaservice.types.JndiNameType;

public class CommonBeanUtil {

	/**
	 * Prints each row as a block of header/value pairs framed by dashed lines; list chooses
	 * between a "Listing N title" heading and a "Describing title" heading.
	 */
	public static void printGridAsList(Grid g, String title, boolean list) {
		if (list)
			Logger.getDEFAULT().println(
					"Listing " + g.getRows().size() + " " + title);
		else
			Logger.getDEFAULT().println("Describing " + title);
		List<NameValuePair<String, HeaderCell>> headers = g.getColumns()
				.getList();
		for (Row r : g.getRows()) {
			// The block from initMapText to endMapText runs while holding the lock on the object
			// initMapText returns, so other code that locks that object cannot interleave with
			// this row.
			synchronized (Logger.getDEFAULT().initMapText()) {
				Logger.getDEFAULT().addMapText("-----------",
						"-----------------------");
				// Inner grids are shown only by their row count
				int cellCount = 0;
				// Cells are matched to headers by position, so a row needs no more cells than the
				// grid has columns. A cell with a contents list prints its entries one per line;
				// otherwise its single content is printed.
				for (Cell c : r.getCells()) {
					if (c.getContents() != null)
						Logger.getDEFAULT().addMapText(
								headers.get(cellCount).getName(),
								CloudUtil.getSeparatedListOfString(
										c.getContents(), "", "", false, "\n"));
					else if (c.getInnderGrid() != null) {
						// The header gets a # prefix; for example, a credential map holding three
						// credentials prints #Credentials with the value 3.
						Logger.getDEFAULT().addMapText(
								"#" + headers.get(cellCount).getName(),
								c.getInnderGrid().getRows().size());
					} else
						Logger.getDEFAULT().addMapText(
								headers.get(cellCount).getName(),
								c.getContent());
					cellCount++;
				}
				Logger.getDEFAULT().addMapText("-----------",
						"-----------------------");
				Logger.getDEFAULT().endMapText();
				Logger.getDEFAULT().println();
			}
		}
	}

	/**
	 * Builds a four-column table in which S.NO is the credential's 1-based position in the list.
	 */
	public static Grid credentialsAsGrid(List<CredentialType> list) {
		Grid g = new Grid();
		g.addColumn("S.NO");
		g.addColumn("Key");
		g.addColumn("User");
		g.addColumn("Description");
		int count = 0;
		for (CredentialType ct : list) {
			Row r = g.createNewRow();
			count++;
			r.setObjectAt(String.valueOf(count), 0);
			r.setObjectAt(ct.getKey(), 1);
			r.setObjectAt(ct.getUser(), 2);
			r.setObjectAt(ct.getDescription(), 3);
		}
		return g;
	}

	public static void printCredentials(List<CredentialType> list, String title,
			boolean grid, int gridwidth) {
		if (list.isEmpty())
			Logger.getDEFAULT().printlnInfo("There is no credential.");
		else {
			Grid g = credentialsAsGrid(list);
			// The caller's title is appended only in grid mode; list mode uses the fixed label.
			if (grid)
				BeanUtils.printGridRecursive(g, "Credential(s)" + title, gridwidth, true);
			else
				printGridAsList(g, "Credential(s)", true);
		}
	}

	public static void printCertificates(List<CertificateDescription> list,
			boolean verbose, String title, boolean grid, int gridwidth,
			String type) {
		if (list.isEmpty())
			Logger.getDEFAULT().printlnInfo("There is no certificate.");
		else {
			// Verbose adds Expiry Date and DN after the four base columns.
			Grid g = new Grid();
			g.addColumn("S.NO");
			g.addColumn("Alias");
			g.addColumn("Expired");
			g.addColumn("Expiring in");
			if (verbose) {
				g.addColumn("Expiry Date");
				g.addColumn("DN");
			}

			int count = 0;
			// A single reference time is used for all rows, so every certificate is measured
			// against the same moment.
			Date current = new Date();
			for (CertificateDescription ct : list) {
				int col = 0;
				Row r = g.createNewRow();
				count++;
				r.setObjectAt(String.valueOf(count), col++);
				r.setObjectAt(ct.getAlias(), col++);
				// Exactly one of Expired and Expiring in is filled per row, and col always
				// advances by two, so the verbose columns land at indices 4 and 5. Example: a
				// certificate that expired two days ago fills Expired with that span followed by
				// "ago" and leaves Expiring in empty.
				if (ct.getExpiry() == null) {
					r.setObjectAt("Expiry date not available", col++);
					col++;
				} else if (current.after(ct.getExpiry())) {
					r.setObjectAt(TimeUtils.millisToLongDHMS(current.getTime()
							- ct.getExpiry().getTime(), false)
							+ " ago", col++);
					col++;
				} else {
					col++;
					r.setObjectAt(
							TimeUtils.millisToLongDHMS(ct.getExpiry().getTime()
									- current.getTime(), false), col++);
				}
				if (verbose) {
					r.setObjectAt(ct.getExpiry(), col++);
					r.setObjectAt(ct.getDn(), col++);
				}
			}
			// At this point a column can be empty in every row, for example Expiring in when all
			// certificates have expired, or Expired when none has.
			g.removeEmptyColumns();
			// The type argument prefixes the label in both grid and list output.
			if (grid)
				BeanUtils.printGridRecursive(g, type + " Certificate(s)"
						+ title, gridwidth, true);
			else
				printGridAsList(g, type + " Certificate(s)", true);
		}
	}

	public static void printCredentialMaps(List<CredentialMapType> list,
			String title, boolean grid, int gridwidth) {
		if (list.isEmpty())
			Logger.getDEFAULT().printlnInfo("There is no map.");
		else {
			Grid g = new Grid();
			g.addColumn("S.NO");
			g.addColumn("Map");
			g.addColumn("Credentials");
			int count = 0;
			for (CredentialMapType ct : list) {
				Row r = g.createNewRow();
				count++;
				r.setObjectAt(String.valueOf(count), 0);
				r.setObjectAt(ct.getName(), 1);
				// Each map's credentials become a nested grid in the third cell; printGridAsList
				// shows that cell only as a count.
				r.setObjectAt(credentialsAsGrid(ct.getCredentials()), 2);
			}
			if (grid)
				BeanUtils.printGridRecursive(g, "Credential Map(s)" + title,
						gridwidth, true);
			else
				printGridAsList(g, "Credential Map(s)", true);
		}
	}

	public static Grid dsJndiNamesAsGrid(List<JndiNameType> list) {
		Grid g = new Grid();
		g.addColumn("S.NO");
		g.addColumn("Jndi Alias");
		g.addColumn("ReadOnly");
		int count = 0;
		for (JndiNameType jnt : list) {
			Row r = g.createNewRow();
			count++;
			r.setObjectAt(String.valueOf(count), 0);
			r.setObjectAt(jnt.getName(), 1);
			// ReadOnly holds the boolean value itself rather than a string.
			r.setObjectAt(jnt.isReadonly(), 2);
		}
		return g;

	}

	public static void printDSJndiNames(List<JndiNameType> list,
			String title, boolean grid, int gridwidth) {
		if (list.isEmpty())
			Logger.getDEFAULT().printlnInfo("There are no JNDI aliases.");
		else {
			Grid g = dsJndiNamesAsGrid(list);
			// Same choice as the other printers: the caller's title is added only to the grid
			// heading.
			if (grid)
				BeanUtils.printGridRecursive(g, "DS JNDI Alias(es)" + title,
						gridwidth, true);
			else
				printGridAsList(g, "DS JNDI Alias(es)", true);
		
		}
	}
	
	
}
