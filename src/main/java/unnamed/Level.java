/*
 * Wraps a MIDP Sprite: size, position, transform, visibility and pixel-level collision go straight
 * to it. drawTo paints the sprite with the Graphics of the canvas Painter and exposes it in
 * GameState.currentSprite only while that paint runs.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

// holds the MIDP sprite of a Sprite2
public final class Level {
	public final Sprite sprite;
	
	public Level(Sprite sprite) {
		this.sprite = sprite;
	}
	
	public final int getWidth() {
		return sprite.getWidth();
	}
	
	public final int getHeight() {
		return sprite.getHeight();
	}
	
	public final void placeAt(int x, int y) {
		sprite.setPosition(x, y);
	}
	
	public final void drawTo(Canvas g) {
		GameState.currentSprite = sprite;
		sprite.paint(g.getPainter().graphics);
		GameState.currentSprite = null;
	}
	
	public final boolean collidesWithSprite(Level other) {
		return sprite.collidesWith(other.sprite, true);
	}
	
	// the direction is the MIDP transform
	public final void setSpriteDirection(int direction) {
		sprite.setTransform(direction);
	}
	
	public final void removeSprite() {
		sprite.setVisible(false);
	}
}
