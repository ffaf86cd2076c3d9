// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	// Defaults come only from a config.yml inside the plug-in, and this one ships none, so there
	// is nothing to copy.
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
