// Stand-in for the Bukkit API: creates the plug-in that plugin.yml on the classpath names, as a
// server does, with its data folder plugins/<name>/ and a command for each one listed.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

	// The data folder of the plug-in being created, which JavaPlugin takes before its subclass's
	// fields are set.
	static File dataFolder;

	public static JavaPlugin load(File serverFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml"));
		dataFolder = new File(serverFolder, "plugins/" + description.get("name"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		for(Object name : ((Map<?, ?>)description.get("commands")).keySet()) {
			plugin.commands.put((String)name, new Command());
		}
		return plugin;
	}
}
