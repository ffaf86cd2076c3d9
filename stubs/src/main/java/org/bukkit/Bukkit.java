// Stand-in for the Bukkit API: the running server, reached statically.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Entity;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Entity getEntity(UUID uuid) {
		return server.getEntity(uuid);
	}
}
