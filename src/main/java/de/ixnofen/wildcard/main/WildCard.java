package de.ixnofen.wildcard.main;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class WildCard extends Command {

	
	/**
	 * Shared by every message below; § codes are Minecraft colour and format codes.
	 */
	public static String prefix = "§9§lWildCard §8» §7";                             //In diese Variable wird das Prefix gespeichert
	
	public WildCard(String name) {
		
		super(name);
	}
																																	
																					//Start des Commands
	@Override
	public void execute(CommandSender sender, String[] args) {
	
																					//Wenn beim Command keine weiteren Argumente vorhanden sind
		
		if(args.length == 0) {
			
		
		sender.sendMessage(prefix + " ");																									
		sender.sendMessage(prefix + "§7Du kannst in Aktivieren mit: §9/WildCard an");
		sender.sendMessage(prefix + "§7Du kannst in Deaktivieren mit: §9/WildCard aus");
		sender.sendMessage(prefix + " ");
		
		
		} else if (args.length == 1) {
						
			//Wenn nur ein Argument beim Command vorhanden ist
			
			
			// Without wildcard.alles the sender is told "keine Rechte" here, and the second check
			// below sends nothing more.
			if(sender.hasPermission("wildcard.alles")) {
				
										//WildCard wird aktiviert
				
					if(args[0].equalsIgnoreCase("an")) {
						
						//Wenn der WildCard Modus aus ist wird er aktiviert
						
							if(Main.isWartung == false) {
							
								// Only the flag changes; players already online are not kicked,
								// only later server connects are checked.
								Main.isWartung = true;
								
							//Bestätigung wird an den Spieler geschickt
							
							sender.sendMessage(prefix + "§7Du hast den §9WildCard §7Modus nun Aktiviert!");
							} else {
	
	
						//Wenn der WildCard Modus schon an ist wird an sender gesendet

								sender.sendMessage(prefix + "§7Du hast den §9WildCard §7Modus bereits Aktiviert!");
					}
				}
						
						
					} else {
								
								sender.sendMessage(prefix + "§7Dazu hast du keine Rechte!");
							}
		
						
// Both checks run for every single argument, so any word other than an or aus gives no reply at
// all.
if(sender.hasPermission("wildcard.alles")) {
							
				
										//WildCard wird deaktiviert
				
					if(args[0].equalsIgnoreCase("aus")) {
						
							// Turning it off twice only sends the "bereits Deaktiviert" notice.
							if(Main.isWartung == true) {
							
								Main.isWartung = false;
								
							//Bestätigung wird an den Spieler geschickt
							
							sender.sendMessage(prefix + "§7Du hast den §9WildCard §7Modus nun Deaktiviert!");
							} else {
	
	
						//Wenn der WildCard Modus schon aus ist wird an sender gesendet

								sender.sendMessage(prefix + "§7Du hast den §9WildCard §7Modus bereits Deaktiviert!");
					}
				}
								
								
			}

}
}
}
