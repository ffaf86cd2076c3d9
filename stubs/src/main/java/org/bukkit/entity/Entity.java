// Stand-in for the Bukkit API: anything in the world, known by its UUID.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {

	private final UUID uuid = UUID.randomUUID();

	public UUID getUniqueId() {
		return uuid;
	}
}
