package unnamed;

import javax.microedition.lcdui.game.Sprite;

// shared state of the round and the scene
public final class GameState {
	// in UnitConverter units: [1] pulls, [2] chambers left, [3] the bullet's chamber
	public static final int[] values = new int[4];
	public static int eventIndex, currentIndex, parentIndex;
	public static KeyEvent currentObject;
	public static Sprite currentSprite;
	
	// labels of the scene objects, mostly by type
	public static final String[] objectTypes = new String[49];
	
	// {char, 0, width, width} rows of fonts 0..3 at 1, 3, 5, 7
	public static final int[][][] widthData = new int[8][][];
	
	static {
		objectTypes[15] = "GUN";
		objectTypes[30] = "FLASH";
		objectTypes[33] = "ACME GAMES";
		objectTypes[42] = "RUSSIAN ROULETTE";
		objectTypes[44] = "presents";
		objectTypes[46] = "BANG!!!";
		objectTypes[48] = "BANG!";
		for (int font = 0; font < 4; ++font) {
			// There are 224 rows for chars 32..255, and the row is char - 32. For example, 'A'
			// (65) is row 33.
			int[][] rows = new int[224][];
			for (int c = 32; c < 256; ++c) {
				int width = Resources.fonts[font].charWidth((char) c);
				rows[c - 32] = new int[] {c, 0, width, width};
			}
			// Only the odd slots are filled; the even ones stay null.
			widthData[2 * font + 1] = rows;
		}
	}
	
	public static final void clearValues() {
		for (int i = 0; i < values.length; ++i)
			values[i] = 0;
	}
}
