/*
 * Keeps the plugin's records in step with horse events. Hitting a horse with a lead selects it and
 * shows its data, and a horse's death drops its record. Breeding is allowed only between a
 * Stallion and a Mare. Both selection and the breeding check go through getInfo, so a horse
 * without a record is first given a random one.
 */
package com.selrara.pixelponies;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class PoniesListener implements Listener {
	
	PixelPonies plugin;
	
	public PoniesListener(PixelPonies plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onHorseDamage(EntityDamageByEntityEvent e) {
		if(!(e.getEntity() instanceof Horse)) {
			return;
		}
		if(!(e.getDamager() instanceof Player)) {
			return;
		}
		Horse horse = (Horse)e.getEntity();
		Player player = (Player)e.getDamager();

		if(player.getInventory().getItemInMainHand().getType() != Material.LEASH) {
			return;
		} 
		// Cancelling the event stops the lead hit from hurting the horse.
		e.setCancelled(true);
		
		HorseInfo info = plugin.getInfo(horse);
		plugin.selectHorse(player, horse);
		info.informPlayer(player);
	}
	
	@EventHandler
	public void onHorseDeath(EntityDeathEvent e) {
		if(!(e.getEntity() instanceof Horse)) {
			return;
		}
		Horse horse = (Horse)e.getEntity();
		
		plugin.removeHorseInformation(horse);
	}
	
	@EventHandler
	public void onHorseBreed(EntityBreedEvent e) {
		if(!(e.getEntity() instanceof Horse)) {
			return;
		}
		Horse mother = (Horse)e.getMother();
		Horse father = (Horse)e.getFather();
		
		HorseInfo motherInfo = plugin.getInfo(mother);
		HorseInfo fatherInfo = plugin.getInfo(father);
		
		// Either parent may be the Stallion; any other pair, including one with a Gelding or two
		// of the same gender, falls through and is blocked.
		if(motherInfo.getGender() == HorseGender.Mare 
				&& fatherInfo.getGender() == HorseGender.Stallion) {
			return;
		}
		if(motherInfo.getGender() == HorseGender.Stallion 
				&& fatherInfo.getGender() == HorseGender.Mare) {
			return;
		}
		// Along with cancelling the event, both parents are marked as unable to breed.
		mother.setBreed(false);
		father.setBreed(false);
		e.setCancelled(true);
	}
}
