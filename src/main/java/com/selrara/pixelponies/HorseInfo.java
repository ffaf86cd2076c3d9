/*
 * Holds one horse's gender, breed, jump height, name and show name, and converts them to and from
 * a single %-separated string for the config. A new record picks its gender and breed at random
 * and derives the jump height from the horse's jump strength. It also puts the default show name
 * on the nameplate, and setShowName keeps the nameplate in step with the show name afterwards. The
 * jump height is computed once and has no setter.
 */
package com.selrara.pixelponies;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class HorseInfo {
	
	private Horse horse;
	private HorseGender gender;
	private Breed breed;
	private double jump;
	private String name;
	private String showName;
	
	public HorseInfo(Horse horse) {
		this.horse = horse;
		// A random gender is only ever Stallion or Mare, roughly half each, so Gelding only comes
		// from an edit.
		if(Math.random() > 0.5) {
			gender = HorseGender.Stallion;
 		} else {
			gender = HorseGender.Mare;
		}
		double jumpStrength = horse.getJumpStrength();
		// Cubic fit that turns jump strength into the height in blocks that informPlayer reports;
		// for example, a strength of 1.0 gives about 5.293.
		jump = -0.1817584952 * Math.pow(jumpStrength, 3)
				+ 3.689713992 * Math.pow(jumpStrength, 2)
				+ 2.128599134 * jumpStrength
				- 0.343930367;
		breed = Breed.getRandomBreed();
		name = "Unnamed Horse";
		showName = "No Show Name";
		horse.setCustomName(showName);
	}
	
	/**
	 * Parses the toString format. The leading "%" yields an empty first piece, which matches no
	 * prefix and is skipped, as are unknown prefixes. Saved names hold no "%": toString writes a
	 * backslash in them as \b and "%" as \p, turned back here.
	 */
	public HorseInfo(String serialized, Horse horse) {
		this.horse = horse;
		for(String data : serialized.split("%")) {
			if(data.startsWith("g:")) {
				data = data.substring(2);
				gender = HorseGender.valueOf(data);
			} else if(data.startsWith("b:")) {
				data = data.substring(2);
				breed = Breed.valueOf(data);
			} else if(data.startsWith("j:")) {
				data = data.substring(2);
				jump = Float.parseFloat(data);
			} else if(data.startsWith("n:")) {
				data = data.substring(2);
				name = data.replace("\\p", "%").replace("\\b", "\\");
			} else if(data.startsWith("s:")) {
				data = data.substring(2);
				showName = data.replace("\\p", "%").replace("\\b", "\\");
			}
		}
		// Only the pieces present in the string are set, so a field whose prefix is missing keeps
		// its default of null or 0.
		horse.setCustomName(showName);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("%g:" + gender.name());
		builder.append("%b:" + breed.name());
		builder.append("%j:" + jump);
		// Backslashes are escaped before "%", so a name that already contains "\p" is written as
		// "\bp" and read back unchanged.
		builder.append("%n:" + name.replace("\\", "\\b").replace("%", "\\p"));
		builder.append("%s:" + showName.replace("\\", "\\b").replace("%", "\\p"));
		return builder.toString();
	}
	
	public void informPlayer(Player player) {
		player.sendMessage("Gender: " + gender.name());
		player.sendMessage("Breed: " + breed.name());
		// Rounded to three decimals, so a height of 2.89171 is shown as 2.892.
		player.sendMessage("Jump Height: " + String.format("%.3f", jump) + " blocks");
		player.sendMessage("Name: " + name);
		player.sendMessage("Show Name: " + showName);
	}

	public HorseGender getGender() {
		return gender;
	}

	public void setGender(HorseGender gender) {
		this.gender = gender;
	}

	public Breed getBreed() {
		return breed;
	}

	public void setBreed(Breed breed) {
		this.breed = breed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
		horse.setCustomName(showName);
	}
}
