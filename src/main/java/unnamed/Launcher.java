package unnamed;

// thread running the game loop, started as the game is built
public final class Launcher extends Thread {
	private final RouletteGame game;
	
	public Launcher(RouletteGame game, Config config) {
		// The game is the Runnable this thread runs.
		super(game);
		this.game = game;
		TextWrapper.initTables();
		// The first screen is requested before the thread starts.
		game.requestScreen(0, true);
		start();
	}
	
	// wait until launch() has stored the game
	public void run() {
		while (RouletteGame.getInstance() != game)
			Thread.yield();
		super.run();
	}
}
