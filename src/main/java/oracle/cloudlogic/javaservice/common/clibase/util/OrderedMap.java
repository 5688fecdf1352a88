package oracle.cloudlogic.javaservice.common.clibase.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that keeps the order in which its keys were first put; putting an existing key replaces
 * its value in place.
 */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * A new list of new pairs in key order; adding to it or removing from it leaves the map
	 * unchanged.
	 */
	public List<NameValuePair<K, V>> getList() {
		List<NameValuePair<K, V>> list = new ArrayList<NameValuePair<K, V>>(size());
		for (Map.Entry<K, V> e : entrySet()) {
			list.add(new NameValuePair<K, V>(e.getKey(), e.getValue()));
		}
		return list;
	}
}
