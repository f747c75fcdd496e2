/*
 * Plays rounds with FIRE on scene 2 and checks the game menu and scheduled events. Because a key
 * press takes effect only on later frames, the tests wait on frame counts while the gun's actions
 * run.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundTest {
	static RouletteGame game;
	
	@BeforeClass
	public static void start() throws Exception {
		game = Phone.start();
	}
	
	private static int chambers() {
		// The chambers left, in whole units.
		return GameState.values[2] / UnitConverter.UNIT_SCALE;
	}
	
	@Test
	public void roundIsPlayedToTheBangAndTheSplashShowsThePull() throws Exception {
		Phone.scene(2);
		KeyEvent gun = game.config.objectAt(0);
		// The gun in slot 0 must be of type 15.
		assertTrue(gun.isType((short) 15));
		Phone.press(Phone.FIRE);
		assertEquals(1, BaseCanvas.stateId);
		assertEquals(6, chambers());
		// ignored while the gun's action runs
		Phone.press(Phone.FIRE);
		assertEquals(1, BaseCanvas.stateId);
		// Twelve frames let the load action end, so the next FIRE is accepted.
		Phone.frames(12);
		Phone.press(Phone.FIRE);
		assertEquals(2, BaseCanvas.stateId);
		// Action 7 is the spin that Ui starts.
		assertEquals(7, gun.action);
		// the spin chains 8 and 9
		Phone.frames(40);
		assertEquals(-1, gun.action);
		int bullet = GameState.values[3] / UnitConverter.UNIT_SCALE;
		// Each press before the bullet's position clicks and takes one chamber.
		for (int pull = 1; pull < bullet; ++pull) {
			Phone.press(Phone.FIRE);
			assertEquals(6 - pull, chambers());
		}
		Phone.press(Phone.FIRE);
		assertTrue(game.topScreen() instanceof ImageScreen);
		// The splash shows the pull that fired.
		assertEquals(bullet, ImageScreen.result);
		assertEquals(0, BaseCanvas.stateId);
		// the BANG objects 30, 31, 32 each play and leave
		Phone.frames(40);
		// Slots 1 to 3 must be empty once the bang objects finish.
		for (int slot = 1; slot <= 3; ++slot)
			assertNull(game.config.objectAt(slot));
		Phone.press(Phone.FIRE);
		assertTrue(game.topScreen().overlay);
	}
	
	@Test
	public void gameMenuSavesResetsAndPlays() throws Exception {
		Phone.scene(2);
		Screen hud = game.topScreen();
		Phone.press(Phone.FIRE);
		// LEFT_SOFT opens the game menu, which is not an overlay, and FIRE on its first item
		// returns to the HUD.
		Phone.press(Phone.LEFT_SOFT);
		assertFalse(game.topScreen().overlay);
		Phone.press(Phone.FIRE);
		assertSame(hud, game.topScreen());
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		// The third item of the game menu must bring the round back to step 0 with an overlay on
		// top.
		Phone.press(Phone.FIRE);
		Phone.frames(4);
		assertEquals(0, BaseCanvas.stateId);
		assertTrue(game.topScreen().overlay);
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		// UP and then FIRE must lead back to scene 1.
		Phone.press(Phone.FIRE);
		Phone.waitForScene(1);
		assertEquals(1, game.currentScreenId);
	}
	
	@Test
	public void scheduledEventWaitsForItsObject() throws Exception {
		Phone.scene(2);
		// Adding and scheduling run as one block with respect to other code that synchronizes on
		// game.lock.
		synchronized (game.lock) {
			int index = game.config.add(KeyEvent.create("gone", 34, 0, 1, 1, 0, 0, 0x7fffffff, null, false));
			Painter.schedule(21, index, game.config.objectAt(index).objectId, 50);
			// After this refresh, the event scheduled for "gone" must not change the scene within
			// 6 frames. The event scheduled for "kept" later must lead to scene 1.
			Painter.refresh(game.config, index, true);
		}
		Phone.frames(6);
		assertEquals(2, game.currentScreenId);
		synchronized (game.lock) {
			int index = game.config.add(KeyEvent.create("kept", 34, 0, 1, 1, 0, 0, 0x7fffffff, null, false));
			Painter.schedule(21, index, game.config.objectAt(index).objectId, 50);
		}
		Phone.waitForScene(1);
		assertEquals(1, game.currentScreenId);
	}
}
