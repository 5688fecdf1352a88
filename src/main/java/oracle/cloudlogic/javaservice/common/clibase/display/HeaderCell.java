package oracle.cloudlogic.javaservice.common.clibase.display;

/**
 * The title cell of a grid column; a width set on it is the least width of the column.
 */
public class HeaderCell extends Cell {

	int width = 0;

	HeaderCell(String name) {
		content = name;
	}

	public void setWidth(int w) {
		width = w;
	}
}
