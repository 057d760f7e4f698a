// Bukkit API stand-in.
package org.bukkit.entity;

/**
 * Only two methods; Bukkit's Player declares many more.
 */
public interface Player extends Entity {
	boolean hasPermission(String name);

	void sendMessage(String message);
}
