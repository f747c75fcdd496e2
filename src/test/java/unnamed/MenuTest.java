/*
 * Drives the main menu with key presses to test the volume slider and its saving, the slider's
 * bounds, selection over text rows, the credits text screen, the splash screen and the help page.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	static RouletteGame game;
	
	@BeforeClass
	public static void start() throws Exception {
		game = Phone.start();
	}
	
	// open the main menu's item at the given row
	private static Screen open(int row) throws Exception {
		// Each call begins from the main menu scene, so the row count starts at its first item.
		Phone.scene(1);
		for (int i = 0; i < row; ++i)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		return game.topScreen();
	}
	
	@Test
	public void volumeSliderSetsAndSavesTheVolume() throws Exception {
		MenuScreen volumeMenu = (MenuScreen) open(1);
		Slider slider = (Slider) volumeMenu.getSelectedItem();
		slider.setSelectedIndex(2);
		Phone.press(Phone.RIGHT);
		// Selecting index 2 and then pressing RIGHT must leave the volume at 75.
		assertEquals(75, Storage.getVolume());
		Phone.press(Phone.LEFT_SOFT);
		assertNotSame(volumeMenu, game.topScreen());
		RecordStore store = RecordStore.openRecordStore("settings", false);
		// The level is stored as the first byte of record 1.
		assertEquals(75, store.getRecord(1)[0]);
		store.closeRecordStore();
		// a fresh start reads it back
		Storage.volume = -1;
		assertEquals(75, Storage.getVolume());
	}
	
	@Test
	public void sliderStopsAtItsEnds() {
		Slider slider = new Slider("Volume", 2, Resources.fonts[0], Resources.fonts[1]);
		slider.addOption("0");
		slider.addOption("100");
		// LEFT at the first option is still handled, and the index stays at 0.
		assertTrue(slider.keyPressed(Canvas.LEFT));
		assertEquals(0, slider.getSelectedIndex());
		slider.keyPressed(Canvas.RIGHT);
		slider.keyPressed(Canvas.RIGHT);
		// A second RIGHT at the last option leaves the index at 1.
		assertEquals(1, slider.getSelectedIndex());
	}
	
	@Test
	public void selectionSkipsTextRowsAndWraps() {
		MenuScreen menu = new MenuScreen(0, 0, 238, 298, 2, 1, 6, game, Resources.fonts[0], null);
		MenuItem first = new MenuItem("a", 2, Resources.fonts[0], null);
		MenuItem last = new MenuItem("c", 2, Resources.fonts[0], null);
		// Items built with false are text rows. Selection starts at the first other item and
		// passes over text rows.
		menu.addItem(new MenuItem("text", 2, false, Resources.fonts[0]));
		menu.addItem(first);
		menu.addItem(new MenuItem("text", 2, false, Resources.fonts[0]));
		menu.addItem(last);
		assertSame(first, menu.getSelectedItem());
		menu.keyPressed(Canvas.DOWN, Phone.DOWN);
		assertSame(last, menu.getSelectedItem());
		menu.keyPressed(Canvas.DOWN, Phone.DOWN);
		// DOWN from the last selectable item wraps to the first, and UP wraps back.
		assertSame(first, menu.getSelectedItem());
		menu.keyPressed(Canvas.UP, Phone.UP);
		assertSame(last, menu.getSelectedItem());
	}
	
	@Test
	public void creditsAreWrappedScrolledAndClosedByAKey() throws Exception {
		TextScreen credits = (TextScreen) open(3);
		// The credits wrap to more than 20 lines, each no wider than 238 pixels.
		assertTrue(credits.lines.size() > 20);
		for (int i = 0; i < credits.lines.size(); ++i)
			assertTrue(Resources.fonts[0].stringWidth((String) credits.lines.elementAt(i)) <= 238);
		Phone.press(Phone.DOWN);
		assertEquals(1, credits.top);
		Phone.press(Phone.UP);
		// The second UP finds top already 0 and leaves it there.
		Phone.press(Phone.UP);
		assertEquals(0, credits.top);
		Phone.press(Phone.LEFT);
		// LEFT closes the credits and returns to the five-item main menu.
		assertEquals(5, ((MenuScreen) game.topScreen()).getItemCount());
	}
	
	@Test
	public void splashShowsAndAKeyClosesIt() throws Exception {
		assertTrue(open(2) instanceof ImageScreen);
		Phone.press(Phone.FIRE);
		assertEquals(5, ((MenuScreen) game.topScreen()).getItemCount());
	}
	
	@Test
	public void helpPageOpensAndBackClosesIt() throws Exception {
		Phone.scene(1);
		Screen mainMenu = game.topScreen();
		Phone.press(Phone.LEFT_SOFT);
		MenuScreen help = (MenuScreen) game.topScreen();
		assertNotSame(mainMenu, help);
		// The help page's first item shows texts[29].
		assertEquals(Strings.texts[29], ((MenuItem) help.items.elementAt(0)).text);
		Phone.press(Phone.LEFT_SOFT);
		assertSame(mainMenu, game.topScreen());
	}
}
