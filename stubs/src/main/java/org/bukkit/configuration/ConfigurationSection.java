// Stand-in for the Bukkit API: values under dotted paths ("horses.<uuid>"), held in nested maps.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes dotted paths in one map of nested maps, where Bukkit's ConfigurationSection is
 * an interface.
 */
public class ConfigurationSection {

	protected final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	// Only this section's own keys: the plug-in asks for no deeper ones.
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>)value) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>)section.get(keys[i]);
		}
		// A null value is stored under the key, not removed as in Bukkit.
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) {
			if(!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>)value).get(key);
		}
		return value;
	}
}
