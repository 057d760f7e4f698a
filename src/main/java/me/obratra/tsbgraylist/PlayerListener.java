/*
 * Keeps players who lack the tsbgl.graylisted permission from breaking or placing blocks,
 * chatting, running commands, dealing damage and taking damage. Each handler runs at HIGHEST
 * priority, checks the permission on the acting or affected player, cancels the event and usually
 * sends a prefixed chat notice. The handlers keep no state between events.
 */
package me.obratra.tsbgraylist;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerListener implements Listener {
	
	public Main plugin;
	public PlayerListener(Main instance) {
		plugin = instance;
	}
	
	//If the player isn't graylisted, cancel breaking blocks
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onBlockBreak (BlockBreakEvent br) {
		if(!br.getPlayer().hasPermission("tsbgl.graylisted")) {
			// At HIGHEST priority, lower-priority handlers have already seen the event, so this
			// cancellation is the one that sticks for them.
			br.setCancelled(true);
			br.getPlayer().sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " You cannot break blocks until you have been graylisted!");
		}
	}

	//If the player isn't graylisted, cancel placing blocks
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onBlockPlace (BlockPlaceEvent pl) {
		if(!pl.getPlayer().hasPermission("tsbgl.graylisted")) {
			pl.setCancelled(true);
			pl.getPlayer().sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " You cannot place blocks until you have been graylisted!");
		}
	}
	
	//If the player isn't graylisted, cancel chatting
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onChat (AsyncPlayerChatEvent ch) {
		// This event may fire off the main server thread; the handler only reads a permission and
		// messages the sender.
		if(!ch.getPlayer().hasPermission("tsbgl.graylisted")) {
			ch.setCancelled(true);
			ch.getPlayer().sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " You cannot chat until you have been graylisted!");
		}
	}
	//If the player isn't graylisted, cancel using commands
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onCommand (PlayerCommandPreprocessEvent cmd) {
		if(!cmd.getPlayer().hasPermission("tsbgl.graylisted")) {
			// Cancelling at preprocess stops the command before dispatch, whatever command it is.
			cmd.setCancelled(true);
			cmd.getPlayer().sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " You cannot use commands until you have been graylisted!");
		}
	}
	//If the player isn't graylisted, cancel attacking an entity or being damaged by an entity
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onDamage (EntityDamageByEntityEvent d) {
		// The damager is checked first: when a graylisted player hits an ungraylisted one, the
		// else branch is skipped here, and only onEntityDamage can cancel it.
		if (d.getDamager() instanceof Player) {
			Player p = (Player)d.getDamager();
			if (!p.hasPermission("tsbgl.graylisted")) {
				d.setCancelled(true);
				p.sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " You cannot deal damage until you have been graylisted!");
			}
		} else if (d.getEntity() instanceof Player) {
			Player p = (Player)d.getEntity();
			if (!p.hasPermission("tsbgl.graylisted")) {
				// No notice here, because this event is also an EntityDamageEvent, so
				// onEntityDamage receives it and messages the victim.
				d.setCancelled(true);
			}
		}
	}
	
	//Cancel any damage taken by a player who isn't graylisted
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onEntityDamage (EntityDamageEvent dmg) {
		// Covers every damage cause, such as falls or fire, and also entity attacks, since
		// EntityDamageByEntityEvent is a subtype.
		if (dmg.getEntity() instanceof Player) {
			Player p = (Player)dmg.getEntity();
			if (!p.hasPermission("tsbgl.graylisted")) {
				dmg.setCancelled(true);
				p.sendMessage(ChatColor.DARK_PURPLE + "[TSBGL]" + ChatColor.GREEN + " Damage has been prevented because you are not graylisted.");
			}
		}
	}
}
