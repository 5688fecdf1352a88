package oracle.cloudlogic.javaservice.common.clibase.display;

/**
 * The title cell of a grid column; a width set on it is the most the column takes, its text
 * being wrapped at it.
 */
public class HeaderCell extends Cell {

	/**
	 * 0 means no limit; any positive value caps the column in pack.
	 */
	int width = 0;

	HeaderCell(String name) {
		content = name;
	}

	public void setWidth(int w) {
		width = w;
	}
}
