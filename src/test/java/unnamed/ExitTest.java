/*
 * Checks that destroying the MIDlet writes the volume into record 1 of the "settings" store and
 * stops the frame loop. It runs in its own JVM because it ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.microemu.MIDletBridge;

// in its own JVM: it ends the MIDlet
public class ExitTest {
	@Test
	public void exitSavesTheSettingsAndEndsTheLoop() throws Exception {
		RouletteGame game = Phone.start();
		Storage.setVolume(25);
		MIDletBridge.getMIDletAccess().destroyApp(true);
		RecordStore store = RecordStore.openRecordStore("settings", false);
		assertEquals(25, store.getRecord(1)[0]);
		store.closeRecordStore();
		int ticks = game.tickCount;
		Thread.sleep(300);
		// One extra tick is allowed for a frame that may already be running.
		assertTrue(game.tickCount <= ticks + 1);
	}
}
