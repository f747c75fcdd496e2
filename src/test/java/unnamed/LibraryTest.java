/*
 * Checks sprite positioning, collision and turning, text wrapping, unit rounding and formatting,
 * and the refusal of unsupported commands. All of them run against one MIDlet that is started once
 * for the class, so the fonts and the canvas exist.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import org.junit.BeforeClass;
import org.junit.Test;

public class LibraryTest {
	static final int U = UnitConverter.UNIT_SCALE;
	static RouletteGame game;
	
	@BeforeClass
	public static void start() throws Exception {
		game = Phone.start();
	}
	
	// sprite of 10 x 20 pixels, opaque or clear
	private static Sprite2 sprite(boolean opaque, Controller controller) {
		// 200 pixels fill the 10 by 20 image. 0xFF000000 is opaque black and 0 is fully
		// transparent.
		int[] pixels = new int[200];
		for (int i = 0; i < pixels.length; ++i)
			pixels[i] = opaque ? 0xFF000000 : 0;
		Level level = new Level(new Sprite(Image.createRGBImage(pixels, 10, 20, true)));
		return new Sprite2(level, 20 * U, 40 * U, controller, false);
	}
	
	@Test
	public void spriteKeepsItsTilePositionAndDrawsAtItsOffset() {
		final int[] drawnAt = new int[1];
		final Sprite2[] self = new Sprite2[1];
		// The one-element array lets the anonymous controller reach the sprite before the
		// assignment that creates it finishes.
		self[0] = sprite(true, new Controller() {
			public void draw(Canvas g) {
				drawnAt[0] = self[0].getTileX();
			}
			
			public void onDirectionChanged(int direction) {
			}
		});
		Sprite2 s = self[0];
		s.setPosition(100 * U, 200 * U);
		// The tile position follows setPosition through pixelToUnitX.
		assertEquals(UnitConverter.pixelToUnitX(100 * U), s.getTileX());
		assertEquals(s.getTileY(), s.level.sprite.getY());
		s.moveBy(48 * U, 0);
		assertEquals(UnitConverter.pixelToUnitX(148 * U), s.level.sprite.getX());
		int moves = s.moves;
		// The offset changes only where the sprite is drawn: the controller sees the tile at 148 +
		// 100 = 248, while getX stays 148 and moves does not change.
		s.offsetX = 100 * U;
		s.draw(game.canvas);
		assertEquals(UnitConverter.pixelToUnitX(248 * U), drawnAt[0]);
		assertEquals(148 * U, s.getX());
		assertEquals(moves, s.moves);
	}
	
	@Test
	public void spritesCollideByBoxAndByPixel() {
		Sprite2 a = sprite(true, null), b = sprite(true, null), clear = sprite(false, null);
		a.setPosition(0, 0);
		b.setPosition(10 * U, 10 * U);
		clear.setPosition(10 * U, 10 * U);
		// b and clear both overlap a. The opaque b collides even when pixels are checked, and the
		// transparent clear collides only by box.
		assertTrue(a.collidesWith(b, true));
		assertTrue(a.collidesWith(clear, false));
		assertFalse(a.collidesWith(clear, true));
		b.setPosition(30 * U, 0);
		// Moved to 30 * U, b no longer overlaps a, even by box.
		assertFalse(a.collidesWith(b, false));
	}
	
	@Test
	public void directionTurnsTheSpriteAndFlipIsItsOwnInverse() {
		Sprite2 s = sprite(true, null);
		s.setDirection(Sprite.TRANS_ROT90);
		// Both the 90 and the 270 turn swap the sides, so the width becomes the 40 * U given as
		// the height.
		assertEquals(40 * U, s.getPixelWidth());
		assertEquals(Sprite.TRANS_ROT90, s.getDirection());
		s.setDirection(Sprite.TRANS_ROT270);
		assertEquals(40 * U, s.getPixelWidth());
		// Flipping twice must return each of the eight transforms unchanged.
		for (int d = 0; d < 8; ++d)
			assertEquals(d, Sprite2.flipDirection(Sprite2.flipDirection(d)));
	}
	
	private static String wrap(String text, String fits) {
		// The wrap width is 1.5 times the width of the fits string, so that string fits on a line
		// but not much more does.
		Vector lines = TextWrapper.wrapText((short) 0, text, Resources.fonts[0].stringWidth(fits) * 3 / 2, true);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.size(); ++i)
			joined.append(i > 0 ? "|" : "").append(lines.elementAt(i));
		return joined.toString();
	}
	
	@Test
	public void textBreaksAtSpacesClassesAndByForce() {
		assertEquals("wrap these|words", wrap("wrap these words", "wrap these"));
		// With no space in the text, the break falls where the letters give way to the digits.
		assertEquals("abcdefgh|12345678", wrap("abcdefgh12345678", "abcdefgh"));
		String forced = wrap("abcdefghijklmnopqrstuvwxyz", "abcdefgh");
		assertTrue(forced.indexOf("-|") > 0);
		// A forced break ends the line with a hyphen. Removing the hyphens and the line marks must
		// give back the input.
		assertEquals("abcdefghijklmnopqrstuvwxyz", forced.replace("-|", "").replace("-", ""));
		String punct = wrap("()()()()()()()()()()()()()()()()()()", "()()()");
		assertTrue(punct.indexOf('|') > 0);
		// No line may begin with a closing bracket.
		assertEquals(-1, punct.indexOf("|)"));
	}
	
	@Test
	public void unitsRoundHalfAwayFromZeroAndFormatHundredths() {
		// Half a unit rounds away from zero (U / 2 to 1, -U / 2 to -1), and one less than half
		// rounds to 0.
		assertEquals(1, UnitConverter.roundToUnit(U / 2));
		assertEquals(0, UnitConverter.roundToUnit(U / 2 - 1));
		assertEquals(-1, UnitConverter.roundToUnit(-U / 2));
		// Whole values print without decimals; any other value prints two decimals, keeping its
		// sign.
		assertEquals("3", UnitConverter.formatUnits(3 * U));
		assertEquals("3.50", UnitConverter.formatUnits(3 * U + U / 2));
		assertEquals("1.05", UnitConverter.formatUnits(U + U / 20));
		assertEquals("-0.50", UnitConverter.formatUnits(-U / 2));
	}
	
	@Test
	public void unsupportedCommandIsRefused() {
		try {
			new UnsupportedCommandListener().commandAction(null, game.canvas);
			fail();
		} catch (RuntimeException e) {
			// texts[54] is read here through the messages alias.
			assertEquals(Strings.messages[54], e.getMessage());
		}
	}
}
