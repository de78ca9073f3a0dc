package de.ixnofen.wildcard.main;

import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
	
	
	/**
	 * Static, so its value outlives each plug-in enable and each test unless it is reset.
	 */
	public static boolean isWartung = false;                                 //Ist der WildCard Modus an?
	
	@Override
	public void onEnable() {
		
		//Command und Listener werden registriert
		getProxy().getPluginManager().registerCommand(this, new WildCard("WildCard"));
		getProxy().getPluginManager().registerListener(this, new JoinEvent());
		getProxy().getPluginManager().registerListener(this, new ServerPinger(this));
		
	}

}
