/*
 * While Main.isWartung is set, replaces the favicon in each proxy ping response with the bundled
 * WildCard.png image. The image is read from the plugin's resources and converted on the first
 * such ping only. It is then kept in the favicon field and reused for later pings.
 */
package de.ixnofen.wildcard.main;

import java.io.IOException;
import javax.imageio.ImageIO;
import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ServerPinger implements Listener {
	
	
	Main plugin;
	Favicon favicon;
	
	public ServerPinger(Main plugin) {
		
		super();
		this.plugin = plugin;
		
	}
	
	
	@EventHandler
	public void on(ProxyPingEvent e) throws IOException {
		
		if(Main.isWartung) {
		
			ServerPing response = e.getResponse();
			if(favicon == null) favicon = Favicon.create(ImageIO.read(plugin.getResourceAsStream("WildCard.png")));
			response.setFavicon(favicon);
			e.setResponse(response);
			
		}
	}
	
	
	
	

}
