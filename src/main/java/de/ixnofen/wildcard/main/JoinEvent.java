/*
 * Gates every proxy server connection on the shared static Main.isWartung flag. While the flag is
 * set, players without the wildcard.join permission have the connection cancelled and are
 * disconnected with a message. Everyone else, and all players when the flag is off, may connect.
 */
package de.ixnofen.wildcard.main;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class JoinEvent implements Listener {
	
	
	@EventHandler
	public void onJoin(ServerConnectEvent e) {
		
		
		if(Main.isWartung) {
			
			if(e.getPlayer().hasPermission("wildcard.join")) {
			
				// Setting the flag to false clears any cancel already on this event, so a
				// permitted player connects.
				e.setCancelled(false);
				
			} else {
				
				
				e.setCancelled(true);
				e.getPlayer().disconnect("§8• §7Du besitzt keine §9WildCard§8 •"
						+ "\n"
						+ "\n"
						+ "§8§m----------------------------"
						+ "\n"
						+ "\n"
						+ "§7Hohle dir eine §9WildCard §7auf"
						+ "\n"
						+ "§7dem §9TeamSpeak §7oder im §9Forum"
						+ "\n"
						+ "\n"
						+ "§8§m----------------------------§r"
						+ "\n"
						+ "\n"
						+ "§8• §7Du besitzt keine §9WildCard§8 •");
				
			}
			
		} else {
			
			e.setCancelled(false);
			
		}
		
		
		
	}

	
	
	
	
}
