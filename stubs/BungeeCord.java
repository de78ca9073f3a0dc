// Stand-in for the BungeeCord proxy, which no registry serves: it is not the proxy, it only plays the proxy's
// part around the API's real PluginManager. It loads the plug-in jars of the folder given as argument through
// their bungee.yml, then reads lines from standard input, each a player's command or connect or a client's ping:
//   <player> <permission,...|-> /<command line>
//   <player> <permission,...|-> connect
//   ping

import static org.mockito.Mockito.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeCord {
	
	public static void main(String[] args) throws Exception {
		
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		Logger logger = Logger.getLogger("BungeeCord");
		when(proxy.getLogger()).thenReturn(logger);
		PluginManager manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		ProxyServer.setInstance(proxy);
		
		manager.detectPlugins(new File(args[0]));
		manager.loadPlugins();
		manager.enablePlugins();
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			
			String[] w = line.trim().split(" ", 3);
			if(w[0].equals("ping")) {
				
				manager.callEvent(new ProxyPingEvent(null, new ServerPing(), (e, error) -> System.out.println("ping: favicon "
						+ (e.getResponse().getFavicon() == null ? "none" : e.getResponse().getFavicon()))));
				
			} else if(w.length == 3 && w[2].startsWith("/")) {
				
				manager.dispatchCommand(player(w[0], w[1]), w[2].substring(1));
				
			} else if(w.length == 3 && w[2].equals("connect")) {
				
				// The target server is null here, unlike the real proxy, which always names the
				// server a connecting player is sent to.
				ServerConnectEvent e = manager.callEvent(new ServerConnectEvent(player(w[0], w[1]), null));
				System.out.println(w[0] + ": connect " + (e.isCancelled() ? "cancelled" : "allowed"));
				
			}
		}
	}
	
	static ProxiedPlayer player(String name, String permissions) {
		
		List<String> held = Arrays.asList(permissions.split(","));
		ProxiedPlayer p = mock(ProxiedPlayer.class);
		when(p.getName()).thenReturn(name);
		when(p.hasPermission(anyString())).thenAnswer(a -> held.contains(a.getArgument(0)));
		doAnswer(a -> print(name + ": ", a.getArgument(0))).when(p).sendMessage(anyString());
		doAnswer(a -> print(name + ": kicked: ", a.getArgument(0))).when(p).disconnect(anyString());
		return p;
	}
	
	static Object print(String who, String message) {
		
		System.out.println(who + message);
		return null;
	}
}
