/*
 * Tests the WildCard plugin by enabling Main against a real PluginManager backed by a deep-stubbed
 * ProxyServer mock, then sending commands and events through that manager. Before each test, setup
 * registers the command and listeners and resets the static mode flag Main.isWartung, which
 * several tests set. Commands are gated by sender permissions, connect events are gated by the
 * join permission while the mode is on, and ping responses get a favicon only in that mode.
 */
package de.ixnofen.wildcard.main;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.util.logging.Logger;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class MainTest {
	
	PluginManager manager;
	
	//Main.onEnable meldet Command und Listener beim echten PluginManager an
	@BeforeEach
	void enable() {
		
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("test"));
		manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		// Main is mocked with real methods so that getProxy can return the stub while onEnable
		// still runs its real registration code.
		Main main = mock(Main.class, CALLS_REAL_METHODS);
		doReturn(proxy).when(main).getProxy();
		main.onEnable();
		// The flag is static and outlives each test, so it must be cleared here.
		Main.isWartung = false;
	}
	
	/**
	 * Grants only the listed permissions; Mockito answers false for any other hasPermission call.
	 */
	ProxiedPlayer player(String... permissions) {
		
		ProxiedPlayer p = mock(ProxiedPlayer.class);
		for(String permission : permissions) when(p.hasPermission(permission)).thenReturn(true);
		return p;
	}
	
	@Test
	void withoutArgumentsPrintsHelp() {
		
		CommandSender p = mock(CommandSender.class);
		manager.dispatchCommand(p, "WildCard");
		verify(p).sendMessage(WildCard.prefix + "§7Du kannst in Aktivieren mit: §9/WildCard an");
		verify(p).sendMessage(WildCard.prefix + "§7Du kannst in Deaktivieren mit: §9/WildCard aus");
	}
	
	@Test
	void anAndAusSwitchTheMode() {
		
		ProxiedPlayer p = player("wildcard.alles");
		manager.dispatchCommand(p, "WildCard an");
		manager.dispatchCommand(p, "WildCard an");
		assertTrue(Main.isWartung);
		manager.dispatchCommand(p, "WildCard aus");
		manager.dispatchCommand(p, "WildCard aus");
		assertFalse(Main.isWartung);
		// The repeated "an" and "aus" calls must not toggle back, so the order is: on, already on,
		// off, already off.
		InOrder order = inOrder(p);
		for(String state : new String[] {"nun Aktiviert!", "bereits Aktiviert!", "nun Deaktiviert!", "bereits Deaktiviert!"}) {
			order.verify(p).sendMessage(WildCard.prefix + "§7Du hast den §9WildCard §7Modus " + state);
		}
		// A plain CommandSender with the permission can also switch the mode.
		CommandSender console = mock(CommandSender.class);
		when(console.hasPermission("wildcard.alles")).thenReturn(true);
		manager.dispatchCommand(console, "WildCard an");
		assertTrue(Main.isWartung);
	}
	
	@Test
	void anWithoutRightsIsRefused() {
		
		ProxiedPlayer p = player("wildcard.join");
		manager.dispatchCommand(p, "WildCard an");
		verify(p).sendMessage(WildCard.prefix + "§7Dazu hast du keine Rechte!");
		assertFalse(Main.isWartung);
	}
	
	@Test
	void connectWhileModeIsOnNeedsJoinPermission() {
		
		ProxiedPlayer guest = player(), vip = player("wildcard.join");
		// The mode is still off, so even a guest without permissions connects.
		assertFalse(manager.callEvent(new ServerConnectEvent(guest, null)).isCancelled());
		Main.isWartung = true;
		assertTrue(manager.callEvent(new ServerConnectEvent(guest, null)).isCancelled());
		verify(guest).disconnect(startsWith("§8• §7Du besitzt keine §9WildCard§8 •\n"));
		assertFalse(manager.callEvent(new ServerConnectEvent(vip, null)).isCancelled());
		verify(vip, never()).disconnect(anyString());
	}
	
	@Test
	void pingGetsFaviconOnlyWhileModeIsOn() {
		
		// While the mode is off the favicon stays unset; once it is on, it becomes a PNG data URI.
		assertNull(manager.callEvent(new ProxyPingEvent(null, new ServerPing(), (e, error) -> {})).getResponse().getFavicon());
		Main.isWartung = true;
		assertTrue(manager.callEvent(new ProxyPingEvent(null, new ServerPing(), (e, error) -> {})).getResponse().getFavicon().startsWith("data:image/png;base64,"));
	}
}
