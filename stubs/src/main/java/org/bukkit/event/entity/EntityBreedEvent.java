// Stand-in for the Bukkit API: the entity is the new young one.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityBreedEvent extends EntityEvent {

	private final Entity mother;
	private final Entity father;

	public EntityBreedEvent(Entity child, Entity mother, Entity father) {
		super(child);
		this.mother = mother;
		this.father = father;
	}

	public Entity getMother() {
		return mother;
	}

	public Entity getFather() {
		return father;
	}
}
