package oracle.cloudlogic.javaservice.common.clibase.display;

import java.util.List;

/**
 * One cell of a grid: a text, several lines of text, or an inner grid.
 */
public class Cell {

	String content = null;
	List<String> contents = null;
	Grid innerGrid = null;
	boolean innerGridSerialized = false;
	boolean noWrap = false;

	public String getContent() {
		return content;
	}

	public List<String> getContents() {
		return contents;
	}

	public Grid getInnderGrid() {
		return innerGrid;
	}

	public boolean isInnerGridSerialized() {
		return innerGridSerialized;
	}

	/**
	 * The text shown in the cell.
	 */
	String getText() {
		// A list of lines takes precedence over both the text and the inner grid.
		if (contents != null) {
			StringBuilder sb = new StringBuilder();
			for (String s : contents) {
				sb.append(sb.length() == 0 ? "" : "\n").append(s);
			}
			return sb.toString();
		}
		// An inner grid shows only when no text is set; when not serialized it shows its row
		// count, as "(3 below)".
		if (innerGrid != null && content == null) {
			return innerGridSerialized ? innerGrid.serialize() : "(" + innerGrid.getRows().size() + " below)";
		}
		// Never null, so callers can split and measure the result directly.
		return content == null ? "" : content;
	}
}
