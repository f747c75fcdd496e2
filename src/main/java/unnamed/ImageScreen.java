package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// the splash picture with the last result; a key closes it
public final class ImageScreen extends Screen {
	public static final int SPLASH = 24;
	
	// the pull that fired last, kept across scenes
	static int result;
	
	public ImageScreen(int x, int y, int width, int height, StringFilter filter, Font font) {
		super(x, y, width, height, filter, font);
	}
	
	public final void showResult(int pulls) {
		result = pulls;
	}
	
	public final boolean keyPressed(int gameAction, int keyCode) {
		// Every key is taken, so the screens below never see one.
		RouletteGame.getInstance().screenStack.addElement(this);
		return true;
	}
	
	public final void paint(Painter painter) {
		super.paint(painter);
		painter.drawImage(SPLASH, getX(), getY());
		painter.setColor(0xFFFFFF);
		// A result of 0 or less shows the text for no round.
		String text = result > 0 ? "BANG at pull " + result : "No round played yet";
		painter.drawString(filter.passThrough(text), font, getX() + width / 2, getY() + height / 2, Graphics.BASELINE | Graphics.HCENTER);
	}
}
