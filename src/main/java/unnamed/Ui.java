/*
 * Runs the three-step round on the scene with id 2. BaseCanvas.stateId holds the step (0 load, 1
 * spin, 2 pull) and also indexes NEXT for the prompt. GameState.values keeps the pull count in
 * slot 1, chambers left in slot 2 and the bullet's position in slot 3, each scaled by
 * UnitConverter.UNIT_SCALE. FIRE is handled only when the top screen is an overlay and the gun in
 * config slot 0 has no action running. A bang records the pull, raises the splash flag and returns
 * the round to step 0.
 */
package unnamed;

import java.util.Random;
import javax.microedition.lcdui.Graphics;

// the round: FIRE loads, spins, then pulls the trigger
public final class Ui extends Element {
	private static final int GUN_SLOT = 0;
	private static final int LOAD = 6;
	private static final int SPIN = 7;
	private static final String[] NEXT = {"load", "spin", "pull the trigger"};
	/**
	 * Set by the constructor, so it holds the most recently built Ui.
	 */
	private static Ui instance;
	private final RouletteGame game;
	private final Config config;
	private final Random random = new Random();
	
	public Ui(RouletteGame game, Config config) {
		this.game = game;
		this.config = config;
		instance = this;
	}
	
	public static final Ui getInstance() {
		return instance;
	}
	
	// a new scene starts a new round
	public final void reset() {
		// Only the step is reset; the values stay as they are until the next load sets them.
		BaseCanvas.stateId = 0;
	}
	
	// FIRE on the HUD while the gun is idle
	public final boolean keyPressed(int gameAction, int keyCode) {
		Screen top = game.topScreen();
		// Returning false leaves the key unhandled here.
		if (game.currentScreenId != 2 || gameAction != Canvas.FIRE || top == null || !top.overlay)
			return false;
		KeyEvent gun = config.objectAt(GUN_SLOT);
		// Any action other than -1 blocks FIRE, so a press during the load or spin animation is
		// ignored.
		if (gun.action != -1)
			return false;
		int[] values = GameState.values;
		if (BaseCanvas.stateId == 0) {
			// Loading zeroes the pull count and refills six chambers, in scaled units.
			values[1] = 0;
			values[2] = 6 * UnitConverter.UNIT_SCALE;
			Painter.runAction(config, gun, LOAD, true);
			BaseCanvas.stateId = 1;
		} else if (BaseCanvas.stateId == 1) {
			// nextInt(6) gives 0 to 5, so the bullet sits at chamber 1 to 6.
			values[3] = (1 + random.nextInt(6)) * UnitConverter.UNIT_SCALE;
			Painter.runAction(config, gun, SPIN, true);
			BaseCanvas.stateId = 2;
		} else {
			// Example with the bullet at 3: pulls 1 and 2 click and drop the chambers from 6 to 5
			// to 4, and pull 3 bangs.
			values[1] += UnitConverter.UNIT_SCALE;
			if (values[1] == values[3]) {
				Strings.play(Sounds.BANG);
				// The flash object, of type 30, is placed at the gun's position.
				KeyEvent flash = KeyEvent.create(GameState.objectTypes[30], 30, 1, 0x167, 0x7e, gun.x, gun.y, 0x7fffffff, null, false);
				config.add(flash);
				Painter.runAction(config, flash, 1, true);
				// Converted back to whole pulls; 3 * UNIT_SCALE gives 3.
				game.result = values[1] / UnitConverter.UNIT_SCALE;
				game.showSplash = true;
				BaseCanvas.stateId = 0;
			} else {
				Strings.play(Sounds.CLICK);
				values[2] -= UnitConverter.UNIT_SCALE;
			}
		}
		return true;
	}
	
	// chambers left, pulls and what FIRE does next
	public final void paint(Painter painter) {
		if (game.currentScreenId != 2)
			return;
		painter.setColor(0);
		// Drawn centred on x 119, with the prompt one font height lower.
		painter.drawString("Chambers " + UnitConverter.formatUnits(GameState.values[2]) + "   Pulls " + UnitConverter.formatUnits(GameState.values[1]),
				Resources.fonts[2], 119, 4, Graphics.TOP | Graphics.HCENTER);
		painter.drawString("FIRE: " + NEXT[BaseCanvas.stateId], Resources.fonts[2], 119, 4 + Resources.fonts[2].getHeight(), Graphics.TOP | Graphics.HCENTER);
	}
}
