/*
 * Loads the plugin named in plugin.yml through StandInServer and fires each kind of event for bob,
 * who lacks the tsbgl.graylisted permission, and for alice, who holds it. Bob's event must be
 * cancelled and leave him exactly one message, while alice's must pass with none.
 */
package me.obratra.tsbgraylist;

import static org.junit.Assert.*;

import java.util.function.Function;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.Test;

public class PlayerListenerTest {
	StandInServer server = new StandInServer();
	StandInPlayer bob = new StandInPlayer("bob", null), alice = new StandInPlayer("alice", "tsbgl.graylisted");
	Entity mob = new Entity() {};

	/**
	 * JUnit makes a new instance for each test, so every test starts with a fresh server and empty
	 * message lists.
	 */
	public PlayerListenerTest() throws Exception {
		server.load();
	}

	boolean cancelled(Event event) throws Exception {
		server.callEvent(event);
		return event.isCancelled();
	}

	void check(Function<Player, Event> event) throws Exception {
		assertTrue(cancelled(event.apply(bob)));
		assertFalse(cancelled(event.apply(alice)));
		assertEquals(1, bob.messages.size());
		assertTrue(alice.messages.isEmpty());
	}

	@Test public void breaking() throws Exception { check(BlockBreakEvent::new); }

	@Test public void placing() throws Exception { check(BlockPlaceEvent::new); }

	@Test public void chat() throws Exception { check(AsyncPlayerChatEvent::new); }

	@Test public void commands() throws Exception { check(PlayerCommandPreprocessEvent::new); }

	@Test public void hits() throws Exception {
		check(player -> new EntityDamageByEntityEvent(player, mob));
		// Bob is cancelled here as the victim, after being checked as the damager above.
		assertTrue(cancelled(new EntityDamageByEntityEvent(mob, bob)));
	}

	@Test public void damage() throws Exception {
		check(EntityDamageEvent::new);
		assertFalse(cancelled(new EntityDamageEvent(mob)));
	}
}
