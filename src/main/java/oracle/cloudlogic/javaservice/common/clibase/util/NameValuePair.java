/*
 * Holds one key and its value, set once; OrderedMap.getList builds one per entry.
 */
package oracle.cloudlogic.javaservice.common.clibase.util;

/**
 * One entry of an OrderedMap.
 */
public class NameValuePair<K, V> {

	private K name;
	private V value;

	public NameValuePair(K name, V value) {
		this.name = name;
		this.value = value;
	}

	public K getName() {
		return name;
	}

	public V getValue() {
		return value;
	}
}
