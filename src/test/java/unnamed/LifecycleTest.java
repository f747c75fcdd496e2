/*
 * Checks that pausing the MIDlet stops frames, and that resuming restarts them and puts a
 * non-overlay screen on top of the game scene.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class LifecycleTest {
	static RouletteGame game;
	
	@BeforeClass
	public static void start() throws Exception {
		game = Phone.start();
	}
	
	@Test
	public void pauseStopsFramesAndResumeOpensTheGameMenu() throws Exception {
		Phone.scene(2);
		MIDletBridge.getMIDletAccess().pauseApp();
		int ticks = game.tickCount;
		Thread.sleep(300);
		// No tick may happen during 300 ms of pause.
		assertEquals(ticks, game.tickCount);
		MIDletBridge.getMIDletAccess().startApp();
		Phone.frames(2);
		assertTrue(game.tickCount > ticks);
		assertFalse(game.topScreen().overlay);
	}
}
