// Stand-in for a Bukkit server: loads the plugin named in plugin.yml and hands it events typed on standard input.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandInServer implements Server, PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return this;
	}

	public JavaPlugin load() throws Exception {
		Properties yml = new Properties();
		// Reads plugin.yml as Java properties, so only flat lines such as main: work, unlike
		// Bukkit's YAML parsing.
		yml.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.server = this;
		plugin.onEnable();
		return plugin;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	/**
	 * Runs every registered handler whose parameter type matches, ignoring priority and
	 * cancellation, whereas Bukkit's callEvent orders handlers by priority.
	 */
	public void callEvent(Event event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}

	public static class StandInPlayer implements Player {
		private final String name, permission;
		public final List<String> messages = new ArrayList<>();

		public StandInPlayer(String name, String permission) {
			this.name = name;
			this.permission = permission;
		}

		public boolean hasPermission(String name) {
			return name.equals(permission);
		}

		public void sendMessage(String message) {
			messages.add(message);
			System.out.println(name + " is told: " + message);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		JavaPlugin plugin = server.load();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			Object[] about = new Object[words.length - 1];
			for (int i = 1; i < words.length; i++)
				about[i - 1] = words[i].equals("mob") ? new Entity() {}
						: new StandInPlayer(words[i].replace("+", ""), words[i].startsWith("+") ? "tsbgl.graylisted" : null);
			Event event = (Event) Class.forName("org.bukkit.event." + words[0]).getConstructors()[0].newInstance(about);
			server.callEvent(event);
			System.out.println(line + (event.isCancelled() ? ": cancelled" : ": allowed"));
		}
		plugin.onDisable();
	}
}
