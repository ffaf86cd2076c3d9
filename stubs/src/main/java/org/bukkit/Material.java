// Stand-in for the Bukkit API: the items a player can hold here.
package org.bukkit;

public enum Material {
	AIR,
	LEASH
}
