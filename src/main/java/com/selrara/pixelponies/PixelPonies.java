/*
 * Plugin entry point that owns the shared state: one record per horse UUID and each player's
 * current selection. On enable it registers the /h command and the listener, then rebuilds records
 * from the config's horses section, where each key is a horse UUID and each value is a HorseInfo
 * string. On disable it writes back the records of horses the server can still find.
 */
package com.selrara.pixelponies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PixelPonies extends JavaPlugin {

	private Map<UUID, HorseInfo> information = new HashMap<UUID, HorseInfo>();
	/**
	 * Selections are keyed by the Player object, and a later click replaces an earlier one; they
	 * are never written to the config.
	 */
	private Map<Player, Horse> selectedHorses = new HashMap<Player, Horse>();
	/**
	 * Taken when the plugin is constructed; the load in onEnable and the writes in onDisable both
	 * go through this one object.
	 */
	FileConfiguration config = getConfig();
	
	public void onEnable() {
		createConfig();
		registerCommands();
		getServer().getPluginManager().registerEvents(new PoniesListener(this), this);
		
		if(config.getConfigurationSection("horses") == null) {
			return;
		}
		
		for(String uuid : config.getConfigurationSection("horses").getKeys(false)) {
			// A horse the server cannot find is skipped, and its saved value stays in the config.
			if(Bukkit.getEntity(UUID.fromString(uuid)) == null) {
				continue;
			}
			HorseInfo info = new HorseInfo(config.getString("horses." + uuid), (Horse)Bukkit.getEntity(UUID.fromString(uuid)));
			information.put(UUID.fromString(uuid), info);
		}
	}
	
	public void onDisable() {
		saveDefaultConfig();
		for(UUID uuid : information.keySet()) {
			// Horses the server cannot find are not written, and any value already in the config
			// for them is left as it was.
			if(Bukkit.getEntity(uuid) == null) {
				continue;
			}
			config.set("horses." + uuid.toString(), information.get(uuid).toString());
		}
		saveConfig();
	}
	
	private void registerCommands() {
		getCommand("h").setExecutor(new HorseCommand(this));
	}
	
	private void createConfig() {
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public void selectHorse(Player player, Horse horse) {
		selectedHorses.put(player, horse);
	}
	
	public void deselectHorse(Player player) {
		selectedHorses.remove(player);
	}
	
	public Horse getSelectedHorse(Player player) {
		if(!selectedHorses.containsKey(player)) {
			return null;
		}
		return selectedHorses.get(player);
	}
	
	public void addHorseInformation(Horse horse) {
		information.put(horse.getUniqueId(), new HorseInfo(horse));
	}
	
	public void removeHorseInformation(Horse horse) {
		if(!information.containsKey(horse.getUniqueId())) {
			return;
		}
		information.remove(horse.getUniqueId());
	}
	
	/**
	 * Never returns null: an untracked horse gets a new random record here, which also resets its
	 * nameplate to the default show name.
	 */
	public HorseInfo getInfo(Horse horse) {
		if(!information.containsKey(horse.getUniqueId())) {
			addHorseInformation(horse);
		}
		return information.get(horse.getUniqueId());
	}
}
