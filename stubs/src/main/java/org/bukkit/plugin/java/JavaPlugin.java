// Stand-in for the Bukkit API: the base of a plug-in, with its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private final File configFile = new File(JavaPluginLoader.dataFolder, "config.yml");
	final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	// Read from config.yml when first asked.
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration();
			try {
				if(configFile.exists()) {
					config.load(configFile);
				}
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Copies the plug-in's own config.yml into the data folder when that has none yet.
	public void saveDefaultConfig() {
		if(configFile.exists()) {
			return;
		}
		try(InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if(resource == null) {
				throw new IllegalArgumentException("The plug-in has no config.yml of its own");
			}
			Files.copy(resource, configFile.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
