// Stand-in for the Bukkit API: a horse with a name tag, a jump strength and a wish to breed.
package org.bukkit.entity;

public class Horse extends Entity {

	private final double jumpStrength;
	private String customName;
	private boolean breed = true;

	public Horse(double jumpStrength) {
		this.jumpStrength = jumpStrength;
	}

	public double getJumpStrength() {
		return jumpStrength;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean canBreed() {
		return breed;
	}

	public void setBreed(boolean breed) {
		this.breed = breed;
	}
}
