/*
 * Handles the /h command for players: edit changes the gender, breed, name or show name of the
 * horse the player has selected, info shows that horse's details, and deselect clears the
 * selection. It dispatches on the number of arguments first and then on the first word. With fewer
 * than three arguments, edit only prints the usage for the next missing word. Every edit fetches
 * the selected horse and its record through the plugin, whose getInfo creates a fresh record on
 * first use, and writes to that record through its setters.
 */
package com.selrara.pixelponies;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class HorseCommand implements CommandExecutor {

	/**
	 * Shared plugin instance that holds the horse records and each player's selected horse.
	 */
	PixelPonies plugin;
	
	public HorseCommand(PixelPonies plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and command-block senders are refused, because selections and all replies are
		// tied to a player.
		if(!(sender instanceof Player)) {
			sender.sendMessage("You must be a player to run this command!");
			return true;
		}
		Player player = (Player)sender;
		
		if(args.length == 0) {
			player.sendMessage(ChatColor.RED + "Invalid Command");
			player.sendMessage(ChatColor.RED + "Usage: /h <edit, info, deselect>");
			return true;
		}
		// With one word, edit only checks the permission and asks for a field, while deselect and
		// info act at once.
		if(args.length == 1) {
			switch(args[0]) {
			case "edit":
				if(!player.hasPermission("ponies.edit")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to edit a horse");
					return true;
				}
				player.sendMessage(ChatColor.RED + "Arguments required");
				player.sendMessage(ChatColor.RED + "Usage: /h edit <gender, breed, name, showname> <info>");
				return true;
			case "deselect":
				plugin.deselectHorse(player);
				player.sendMessage(ChatColor.GREEN + "Horse Deselected");
				return true;
			case "info":
				sendInfo(player);
				return true;
			}
			player.sendMessage(ChatColor.RED + "Invalid Command");
			player.sendMessage(ChatColor.RED + "Usage: /h <edit, info, deselect>");
			return true;
		}
		// With two words, deselect and info ignore the extra word, and edit names a field but
		// still lacks its value.
		if(args.length == 2) {
			switch(args[0]) {
			case "edit":
				if(!player.hasPermission("ponies.edit")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to edit a horse");
					return true;
				}
				
				switch(args[1]) {
				case "gender":
					player.sendMessage(ChatColor.RED + "Arguments required");
					player.sendMessage(ChatColor.RED + "Usage: /h edit gender <stallion, mare, gelding>");
					return true;
				case "breed":
					player.sendMessage(ChatColor.RED + "Arguments required");
					player.sendMessage(ChatColor.RED + "Usage: /h edit breed <paint, quarter, saddlebred, thoroughbred, appaloosa, mustang, morgan, standardbred>");
					return true;
				case "name":
					player.sendMessage(ChatColor.RED + "Arguments required");
					player.sendMessage(ChatColor.RED + "Usage: /h edit name <name>");
					return true;
				case "showname":
					player.sendMessage(ChatColor.RED + "Arguments required");
					player.sendMessage(ChatColor.RED + "Usage: /h edit showname <name>");
					return true;
				}
				player.sendMessage("Invalid Command");
				player.sendMessage("Usage: /h edit <gender, breed, name, showname> <info>");
				return true;
			case "deselect":
				plugin.deselectHorse(player);
				player.sendMessage(ChatColor.GREEN + "Horse Deselected");
				return true;
			case "info":
				sendInfo(player);
				return true;
			}
			player.sendMessage(ChatColor.RED + "Invalid Command");
			player.sendMessage(ChatColor.RED + "Usage: /h <edit, info, deselect>");
			return true;
		}
		// Three or more words is the only case that changes a horse; deselect and info again
		// ignore everything after the first word.
		if(args.length >= 3) {
			switch(args[0]) {
			case "edit":
				if(!player.hasPermission("ponies.edit")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to edit a horse");
					return true;
				}
				// The permission check comes first, so a player without ponies.edit is told that
				// before being told no horse is selected.
				Horse horse = plugin.getSelectedHorse(player);
				if(horse == null) {
					player.sendMessage(ChatColor.RED + "You don't have a horse selected");
					player.sendMessage(ChatColor.RED + "Click a horse with a lead to select it");
					return true;
				}
				
				switch(args[1]) {
				case "gender":
					// Gender words are matched exactly and case-sensitively, and any words after
					// the third are ignored.
					switch(args[2]) {
					case "stallion":
						plugin.getInfo(horse).setGender(HorseGender.Stallion);
						player.sendMessage(ChatColor.GREEN + "This horse is now a Stallion");
						return true;
					case "mare":
						plugin.getInfo(horse).setGender(HorseGender.Mare);
						player.sendMessage(ChatColor.GREEN + "This horse is now a Mare");
						return true;
					case "gelding":
						plugin.getInfo(horse).setGender(HorseGender.Gelding);
						player.sendMessage(ChatColor.GREEN + "This horse is now a Gelding");
						return true;
					}
					player.sendMessage(ChatColor.RED + "Invalid Gender");
					player.sendMessage(ChatColor.RED + "usage: /h edit gender <stallion, mare, gelding>");
					return true;
				case "name":
					// Joins every word from the third on, each followed by a space, so "/h edit
					// name Star Dust" builds "Star Dust " before the trailing space is removed; at
					// least one word exists here, so deleteCharAt never meets an empty builder.
					StringBuilder nameBuilder = new StringBuilder();
					for(int i = 2; i < args.length; i++) {
						nameBuilder.append(args[i] + " ");
					}
					nameBuilder.deleteCharAt(nameBuilder.length() - 1);
					String name = nameBuilder.toString();
					plugin.getInfo(horse).setName(name);
					player.sendMessage(ChatColor.GREEN + "This horse is now caled \"" + name + "\"");
					return true;
				case "breed":
					// The usage text is built in the same loop that searches for a match; it is
					// only sent when nothing matched, and by then every breed has been appended,
					// the last one closed with ">" instead of ", ".
					String error = ChatColor.RED + "Usage: /h edit breed <";
					for(Breed breed : Breed.values()) {
						if(breed == Breed.values()[Breed.values().length - 1]) {
							error += breed.name().toLowerCase() + ">";
						} else {
							error += breed.name().toLowerCase() + ", ";
						}
						// The comparison ignores case, so any capitalisation of a listed breed
						// name is accepted.
						if(args[2].equalsIgnoreCase(breed.name().toLowerCase())) {
							plugin.getInfo(horse).setBreed(breed);
							player.sendMessage(ChatColor.GREEN + "This horse is now a " + breed.name());
							return true;
						}
					}
					player.sendMessage(ChatColor.RED + "Invalid Breed");
					player.sendMessage(error);
					return true;
				case "showname":
					// Joins the words the same way as for the name; setShowName also puts the text
					// on the horse's nameplate.
					StringBuilder showNameBuilder = new StringBuilder();
					for(int i = 2; i < args.length; i++) {
						showNameBuilder.append(args[i] + " ");
					}
					showNameBuilder.deleteCharAt(showNameBuilder.length() - 1);
					String showName = showNameBuilder.toString();
					plugin.getInfo(horse).setShowName(showName);
					player.sendMessage(ChatColor.GREEN + "This horse's show name is now \"" + showName + "\"");
					return true;
				}
				player.sendMessage("Invalid Command");
				player.sendMessage("Usage: /h edit <gender, breed, name, showname> <info>");
				return true;
			case "deselect":
				plugin.deselectHorse(player);
				player.sendMessage(ChatColor.GREEN + "Horse Deselected");
				return true;
			case "info":
				sendInfo(player);
				return true;
			}
			
			player.sendMessage(ChatColor.RED + "Invalid Command");
			player.sendMessage(ChatColor.RED + "Usage: /h <edit, info, deselect>");
			return true;
		}
		return false;
	}
	
	/**
	 * Shared by every info branch; a selected horse without a record gets a new one with random
	 * gender and breed before it is shown.
	 */
	private void sendInfo(Player player) {
		Horse horse = plugin.getSelectedHorse(player);
		if(horse == null) {
			player.sendMessage(ChatColor.RED + "You don't have a horse selected");
			player.sendMessage(ChatColor.RED + "Click a horse with a lead to select it");
			return;
		}
		HorseInfo info = plugin.getInfo(horse);
		info.informPlayer(player);
	}
}
