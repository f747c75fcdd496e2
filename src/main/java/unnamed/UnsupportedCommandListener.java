/*
 * Handles LCDUI commands by failing, so every command delivered to this listener raises a runtime
 * exception.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

// rejects every command
public final class UnsupportedCommandListener implements CommandListener {
	public void commandAction(Command c, Displayable d) {
		// The exception message is read from the shared Strings table.
		throw new RuntimeException(Strings.messages[54]);
	}
}
