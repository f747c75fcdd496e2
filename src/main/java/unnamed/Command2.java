package unnamed;

import javax.microedition.lcdui.Command;

// command drawn by the game on its own soft keys
public final class Command2 extends Command {
	/**
	 * The label, type and priority go to Command unchanged.
	 */
	public Command2(String label, int commandType, int priority) {
		super(label, commandType, priority);
	}
}
