package oracle.cloud.paas.model;

import java.io.Serializable;

/**
 * One run-time metric value of a server component. The flags tell whether the value is a duration
 * in milliseconds or a size in bytes.
 */
public class Metric implements Serializable {

	private static final long serialVersionUID = 1L;

	private String server = null;
	private String category = null;
	private String component = null;
	private String name = null;
	/**
	 * The unit comes only from the two flags below; with both false the value has no stated unit.
	 * For example, 1500 with valueMiliSeconds set is 1.5 seconds.
	 */
	private double value = 0;
	/**
	 * Both flags default to false, and the setters do not check that only one is set.
	 */
	private boolean valueMiliSeconds = false;
	private boolean valueByte = false;
	private String description = null;

	public Metric() {
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * The component name, for example the application or the JVM.
	 */
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * The component instance name.
	 */
	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public boolean isValueMiliSeconds() {
		return valueMiliSeconds;
	}

	public void setValueMiliSeconds(boolean valueMiliSeconds) {
		this.valueMiliSeconds = valueMiliSeconds;
	}

	public boolean isValueByte() {
		return valueByte;
	}

	public void setValueByte(boolean valueByte) {
		this.valueByte = valueByte;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
