/*
 * Builds the four fonts once at class load and loads pictures lazily by id from /<id>.png into a
 * 25-slot cache. An id outside 0..24 throws ArrayIndexOutOfBoundsException, and an IOException
 * from loading is rethrown as a RuntimeException.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

// fonts and pictures
public final class Resources {
	// 0 and 1 are the menu fonts
	public static final Font[] fonts = {
		Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
		Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE)
	};
	private static final Image[] pictures = new Image[25];
	
	// picture /<id>.png, loaded once
	public static final Image picture(int id) {
		if (pictures[id] == null) {
			try {
				pictures[id] = Image.createImage("/" + id + ".png");
			} catch (IOException e) {
				throw new RuntimeException(e.toString());
			}
		}
		return pictures[id];
	}
}
