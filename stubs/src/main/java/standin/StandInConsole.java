// Stand-in for the Bukkit server API: host side: the console, which holds every permission.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public class StandInConsole implements ConsoleCommandSender {
	private final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
		messages.add(message);
	}

	/** Every message the console was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
