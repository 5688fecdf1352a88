package oracle.cloudlogic.javaservice.common.clibase.display;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a grid; cells are set by their 0-based column.
 */
public class Row {

	private List<Cell> cells = new ArrayList<Cell>();

	public List<Cell> getCells() {
		return cells;
	}

	private Cell cellAt(int col) {
		// Fills the gap with empty cells, so setting column 3 of a new row gives four cells.
		while (cells.size() <= col) {
			cells.add(new Cell());
		}
		return cells.get(col);
	}

	/**
	 * Sets the cell from any object: a grid becomes the inner grid, anything else its text (null
	 * gives an empty cell).
	 */
	public void setObjectAt(Object o, int col) {
		setObjectAt(o, col, false);
	}

	/**
	 * As setObjectAt; with noWrap, the text is never wrapped.
	 */
	public void setObjectAt(Object o, int col, boolean noWrap) {
		if (o instanceof Grid) {
			setGridAt((Grid) o, col);
		} else {
			// Null stays null, so the cell prints empty rather than "null".
			setValueAt(o == null ? null : String.valueOf(o), col, noWrap);
		}
	}

	public void setValueAt(String v, int col) {
		setValueAt(v, col, false);
	}

	public void setValueAt(String v, int col, boolean noWrap) {
		Cell c = cellAt(col);
		c.content = v;
		// Set on every call, so a later call without noWrap turns wrapping back on.
		c.noWrap = noWrap;
	}

	public void setGridAt(Grid g, int col) {
		// Only the grid is set; a text or list already in the cell still hides it.
		cellAt(col).innerGrid = g;
	}

	public void setContents(List<String> values, int col) {
		cellAt(col).contents = values;
	}
}
