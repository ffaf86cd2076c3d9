// Stand-in for a Minecraft server running Bukkit plug-ins, not the real one: it loads the plug-in
// from plugin.yml, holds the world's horses and players, fires events and runs console lines,
// which main reads from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Unlike Bukkit's Server, an interface the platform implements, this is a concrete class that its
 * caller builds and drives line by line.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	// Living horses, by the number the console knows each one by.
	private final Map<Integer, Horse> horses = new TreeMap<Integer, Horse>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private int spawned;
	private PluginManager pluginManager;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = out::println;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.run(line);
			} catch(Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.disable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only living horses are searched, so a player's UUID gives null, unlike Bukkit, which finds
	 * any loaded entity.
	 */
	Entity getEntity(UUID uuid) {
		for(Horse horse : horses.values()) {
			if(horse.getUniqueId().equals(uuid)) {
				return horse;
			}
		}
		return null;
	}

	public void enable() throws ReflectiveOperationException {
		pluginManager = new PluginManager();
		plugin = JavaPluginLoader.load(folder);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		switch(words[0]) {
		case "horse":
			spawn(new Horse(Double.parseDouble(words[1])));
			return;
		case "list":
			for(Map.Entry<Integer, Horse> entry : horses.entrySet()) {
				Horse horse = entry.getValue();
				out.println(entry.getKey() + ": " + horse.getCustomName() + ", jump strength " + horse.getJumpStrength() + (horse.canBreed() ? ", can breed" : ", cannot breed"));
			}
			return;
		case "join":
			players.put(words[1], new Player(words[1], out));
			return;
		case "op":
			players.get(words[1]).setOp(true);
			return;
		case "breed":
			Horse mother = horses.get(Integer.parseInt(words[1]));
			Horse father = horses.get(Integer.parseInt(words[2]));
			Horse foal = new Horse((mother.getJumpStrength() + father.getJumpStrength()) / 2);
			if(call(new EntityBreedEvent(foal, mother, father))) {
				out.println("Breeding cancelled");
			} else {
				spawn(foal);
			}
			return;
		case "kill":
			call(new EntityDeathEvent(horses.remove(Integer.parseInt(words[1]))));
			out.println("Horse " + words[1] + " died");
			return;
		case "reload":
			disable();
			enable();
			out.println("Reloaded");
			return;
		}
		if(player == null) {
			dispatch(console, words);
		} else if(words[1].equals("hold")) {
			player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
		} else if(words[1].equals("hit")) {
			boolean cancelled = call(new EntityDamageByEntityEvent(player, horses.get(Integer.parseInt(words[2]))));
			out.println(cancelled ? "Hit cancelled" : "Hit");
		} else {
			dispatch(player, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void spawn(Horse horse) {
		horses.put(++spawned, horse);
		out.println("Horse " + spawned + ": " + horse.getUniqueId());
	}

	// Returns whether a listener cancelled the event.
	private boolean call(EntityEvent event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	// The first word, less a player's "/", names the command; the rest are its arguments.
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		Command command = plugin.getCommand(label);
		if(command == null) {
			out.println("Unknown command: " + label);
			return;
		}
		// The executor's return value is ignored, unlike Bukkit, which shows the command's usage
		// from plugin.yml when it returns false.
		command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
	}
}
