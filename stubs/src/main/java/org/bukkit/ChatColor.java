// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colors here; Bukkit's ChatColor defines the full palette.
	 */
	DARK_PURPLE('5'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
