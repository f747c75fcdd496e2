/*
 * Starts the MIDlet and checks that the title gives way to a main menu of five items, with the
 * labels in order, moving the selection down after each check.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void titleLeavesForTheMainMenuWithItsFiveItems() throws Exception {
		RouletteGame game = Phone.start();
		assertEquals(1, game.currentScreenId);
		MenuScreen menu = (MenuScreen) game.topScreen();
		assertEquals(5, menu.getItemCount());
		String[] labels = {"Start", "Volume", "Splash", "Credits", "Instructions"};
		for (int i = 0; i < labels.length; ++i) {
			assertEquals(labels[i], menu.getSelectedItem().text);
			Phone.press(Phone.DOWN);
		}
	}
}
