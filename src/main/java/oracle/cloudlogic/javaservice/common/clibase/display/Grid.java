/*
 * Keeps named columns, in the order they were first added, and rows of cells matched to those
 * columns by position. pack measures every header and cell and stores one width per column in
 * widths. It then narrows the widest column that can still shrink, one character at a time, until
 * the table fits. printTo and printLine read widths to wrap and pad each cell between borders.
 * printTo repacks with no width limit when widths is missing or its length no longer matches the
 * column count, so pack must come first for a bounded layout. removeEmptyColumns clears widths.
 */
package oracle.cloudlogic.javaservice.common.clibase.display;

import java.util.ArrayList;
import java.util.List;

import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.NameValuePair;
import oracle.cloudlogic.javaservice.common.clibase.util.OrderedMap;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

/**
 * A table of named columns and rows. pack lays the columns out within a width, wrapping texts;
 * printTo draws the table with borders.
 */
public class Grid {

	/**
	 * Floor for shrinking: a column is never narrowed below this, or below its natural width when
	 * that is smaller.
	 */
	private static final int MIN_WIDTH = 6;

	private OrderedMap<String, HeaderCell> columns = new OrderedMap<String, HeaderCell>();
	private List<Row> rows = new ArrayList<Row>();
	/**
	 * Set by pack and read by printTo and printLine; null until the grid is packed.
	 */
	private int[] widths = null;

	public void addColumn(String name) {
		if (!columns.containsKey(name)) {
			columns.put(name, new HeaderCell(name));
		}
	}

	public Row createNewRow() {
		Row r = new Row();
		rows.add(r);
		return r;
	}

	/**
	 * Gives -1 when no column has the name.
	 */
	public int getColumnIndex(String name) {
		return new ArrayList<String>(columns.keySet()).indexOf(name);
	}

	public OrderedMap<String, HeaderCell> getColumns() {
		return columns;
	}

	public List<Row> getRows() {
		return rows;
	}

	public boolean pack(int width) {
		return pack(width, true, false);
	}

	/**
	 * Lays the columns out within the width. With serializeInnerGrids, an inner grid of one row is
	 * written into its cell; the others are left to be printed below the grid. Returns false when
	 * the columns cannot fit.
	 */
	public boolean pack(int width, boolean serializeInnerGrids, boolean removeEmptyColumns) {
		if (removeEmptyColumns) {
			removeEmptyColumns();
		}
		List<HeaderCell> headers = headers();
		int n = headers.size();
		// natural holds the longest line each column contains; least is how narrow the column may
		// get, raised to a noWrap cell's full length.
		int[] natural = new int[n];
		int[] least = new int[n];
		for (int i = 0; i < n; i++) {
			natural[i] = longestLine(headers.get(i).getText());
			least[i] = 1;
		}
		for (Row r : rows) {
			for (int i = 0; i < n && i < r.getCells().size(); i++) {
				Cell c = r.getCells().get(i);
				// Decided before measuring, because getText returns either the serialized grid or
				// the "(n below)" note depending on this flag; an inner grid of zero or one row is
				// serialized.
				c.innerGridSerialized = serializeInnerGrids && c.innerGrid != null && c.innerGrid.getRows().size() <= 1;
				int len = longestLine(c.getText());
				natural[i] = Math.max(natural[i], len);
				if (c.noWrap) {
					least[i] = Math.max(least[i], len);
				}
			}
		}
		widths = new int[n];
		// A printed row is one leading "|" plus, per column, its width and three more characters:
		// a space before, and a space and "|" after. For example, widths 4 and 10 give 1 + 7 + 13
		// = 21.
		int total = 1;
		for (int i = 0; i < n; i++) {
			if (headers.get(i).width > 0) {
				// A width set on the header caps the column's natural width.
				natural[i] = Math.min(natural[i], headers.get(i).width);
			}
			least[i] = Math.max(least[i], Math.min(natural[i], MIN_WIDTH));
			widths[i] = natural[i];
			total += widths[i] + 3;
		}
		// Each pass takes one character off the widest column still above its floor, the first one
		// on a tie. For example, widths 20 and 8 give a total of 35; against a limit of 30 the
		// first column loses 5 and ends at 15.
		while (total > width) {
			int widest = -1;
			for (int i = 0; i < n; i++) {
				if (widths[i] > least[i] && (widest < 0 || widths[i] > widths[widest])) {
					widest = i;
				}
			}
			if (widest < 0) {
				// Every column is at its floor and the table is still too wide; widths keeps what
				// was narrowed so far.
				return false;
			}
			widths[widest]--;
			total--;
		}
		return true;
	}

	public void printTo(Logger l) {
		printTo(l, null);
	}

	public void printTo(Logger l, String title) {
		// A stale or missing layout is recomputed with no limit, so each column takes its natural
		// width.
		if (widths == null || widths.length != columns.size()) {
			pack(Integer.MAX_VALUE);
		}
		if (title != null) {
			l.println(title);
		}
		List<HeaderCell> headers = headers();
		StringBuilder border = new StringBuilder("+");
		for (int w : widths) {
			// The dashes span the width plus the two padding spaces that printLine puts around
			// each cell.
			border.append(CloudUtil.padChar(w + 2, '-', "", w + 2, true)).append("+");
		}
		l.println(border.toString());
		printLine(l, new ArrayList<Cell>(headers));
		l.println(border.toString());
		for (Row r : rows) {
			printLine(l, r.getCells());
		}
		// With no rows, the border under the header already closes the table.
		if (!rows.isEmpty()) {
			l.println(border.toString());
		}
	}

	private void printLine(Logger l, List<Cell> cells) {
		List<List<String>> wrapped = new ArrayList<List<String>>();
		int height = 1;
		// Each text is split at newlines and each part wrapped to the column width. The row is as
		// tall as its tallest cell, and shorter cells get blank lines.
		for (int i = 0; i < widths.length; i++) {
			List<String> lines = new ArrayList<String>();
			// A row with fewer cells than columns shows blanks in the rest.
			String text = i < cells.size() ? cells.get(i).getText() : "";
			for (String part : text.split("\n", -1)) {
				lines.addAll(CloudUtil.wrap(part, widths[i]));
			}
			wrapped.add(lines);
			height = Math.max(height, lines.size());
		}
		for (int line = 0; line < height; line++) {
			StringBuilder sb = new StringBuilder("|");
			for (int i = 0; i < widths.length; i++) {
				List<String> lines = wrapped.get(i);
				String s = line < lines.size() ? lines.get(line) : "";
				sb.append(" ").append(CloudUtil.padChar(widths[i], ' ', s, widths[i], true)).append(" |");
			}
			l.println(sb.toString());
		}
	}

	public void removeEmptyColumns() {
		List<String> names = new ArrayList<String>(columns.keySet());
		// Goes from the last column down, so removing cell i leaves the lower indexes valid. A
		// column whose cells are all blank or absent is dropped, and with no rows that is every
		// column.
		for (int i = names.size() - 1; i >= 0; i--) {
			boolean empty = true;
			for (Row r : rows) {
				if (i < r.getCells().size() && !r.getCells().get(i).getText().trim().equals("")) {
					empty = false;
					break;
				}
			}
			if (empty) {
				columns.remove(names.get(i));
				for (Row r : rows) {
					if (i < r.getCells().size()) {
						r.getCells().remove(i);
					}
				}
			}
		}
		// Forces printTo to repack, since the column count has changed.
		widths = null;
	}

	/**
	 * The grid of one row as "column=value" pairs.
	 */
	String serialize() {
		StringBuilder sb = new StringBuilder();
		// Pairs each row's cells with the column names by position; several rows run into one
		// comma-separated list.
		List<NameValuePair<String, HeaderCell>> cols = columns.getList();
		for (Row r : rows) {
			for (int i = 0; i < cols.size() && i < r.getCells().size(); i++) {
				sb.append(sb.length() == 0 ? "" : ", ").append(cols.get(i).getName()).append("=")
						.append(r.getCells().get(i).getText());
			}
		}
		return sb.toString();
	}

	private List<HeaderCell> headers() {
		return new ArrayList<HeaderCell>(columns.values());
	}

	private static int longestLine(String text) {
		int max = 0;
		// The -1 limit keeps trailing empty parts, so every line of the text is measured.
		for (String s : text.split("\n", -1)) {
			max = Math.max(max, s.length());
		}
		return max;
	}
}
