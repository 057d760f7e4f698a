/*
 * Bukkit plugin entry point: on enable it prints a banner to standard output and registers the
 * PlayerListener so its handlers start receiving server events; on disable it only prints a
 * banner.
 */
package me.obratra.tsbgraylist;

import java.util.ArrayList;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Main plugin;
	/**
	 * Built during field initialization, before onEnable runs, but it gets no events until the
	 * registration below.
	 */
	private PlayerListener playerListener = new PlayerListener(this);
	
	//Frozen player ArrayList
	public ArrayList<String> freeze = new ArrayList<String>();
	
	public void onEnable () {
		System.out.println("**********************************************");
		System.out.println("***Northwindling's Graylist v0.0.3 enabled!***");
		System.out.println("**********************************************");
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this.playerListener, this);
	}
	
	public void onDisable () {
		System.out.println("**********************************************");
		System.out.println("**Northwindling's Graylist v0.0.3 disabled!***");
		System.out.println("**********************************************");
		
	}

}
