package unnamed;

import org.microemu.app.Headless;

// test helper: starts the MIDlet headless once per JVM and plays it through its own canvas
final class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
	static RouletteGame game;
	
	// start the MIDlet and wait until the title has left for the main menu by itself
	static RouletteGame start() throws Exception {
		// The system class loader lets the tests share the MIDlet's static state.
		Headless.main(new String[] {"--usesystemclassloader", "unnamed.GameHost"});
		game = RouletteGame.getInstance();
		waitForScene(1);
		return game;
	}
	
	static void waitForScene(int id) throws Exception {
		// At most 500 x 20 ms = 10 s.
		for (int i = 0; i < 500 && game.currentScreenId != id; ++i)
			Thread.sleep(20);
		// Two more frames so the new scene has run once.
		frames(2);
	}
	
	// request a scene and wait until it stands
	static void scene(int id) throws Exception {
		// Frames first, so the request is taken before waiting on the id.
		game.requestScreen(id, true);
		frames(2);
		waitForScene(id);
	}
	
	static void press(int keyCode) throws Exception {
		// The key goes straight to the canvas, as the phone would deliver it.
		game.canvas.keyPressed(keyCode);
		frames(2);
	}
	
	// wait for n frames, at most 5 s
	static void frames(int n) throws Exception {
		int end = game.tickCount + n;
		// 500 x 10 ms = 5 s.
		for (int i = 0; i < 500 && game.tickCount < end; ++i)
			Thread.sleep(10);
	}
}
