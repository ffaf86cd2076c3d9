// Stand-in for the Bukkit API: a player, whose messages the stand-in server prints behind its name.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	// An op holds every permission; other players hold none.
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
