/*
 * Runs a roulette-style betting game on a MIDP canvas through one shared instance created by
 * launch, which owns the Config scene, the sound object and a stack of screens (menus, text pages,
 * splash, HUD). Menu items and commands report back through handleMenuAction and handleCommand,
 * which mostly set flags or call requestScreen instead of switching at once. Each tick,
 * updateFrame consumes those requests: it snapshots GameState values, loads the requested scene,
 * drains queued elements and shows splash or credits. switchLevel tears down and rebuilds the
 * screens for a level type, and paintBoard draws the scene plus a backdrop when the in-game menu
 * is on top.
 */
package unnamed;

import java.io.IOException;
import java.util.Stack;
import javax.microedition.lcdui.game.Sprite;

// ============================================================================
// RouletteGame/Russian Roulette - The main game class.
// ============================================================================
public final class RouletteGame extends BaseCanvas implements CommandListener2, StringFilter {
    /**
     * Set on the first switchLevel call, so the painter is fetched from the canvas only once.
     */
    private boolean painterReady = false;
    /**
     * Elements queued here are removed from the game manager on the next updateFrame, and the
     * stack is then emptied; switchLevel also empties it.
     */
    public Stack screenStack = new Stack();
    public Screen currentScreen;
    public Config config;
    /**
     * Refers to the same Config object as config (assigned in the constructor), so updateFrame's
     * step and update calls both act on one object.
     */
    private Config gameConfig;
    public Sounds sounds;
    public static RouletteGame instance;
    /**
     * -1 means no screen yet; the value 1 suppresses splash, credits and non-immediate requests,
     * and values above 1 allow the in-game menu to open.
     */
    public int currentScreenId = -1;
    /**
     * -1 means no request is pending; requestScreen sets it and updateFrame resets it before
     * loading the scene.
     */
    private int pendingScreenId = -1;
    public int primaryCounter = 0;
    public int secondaryCounter = 0;
    public int backgroundColor = 0xFFFFFF;
    /**
     * Set by the save item and the save/close commands; the next updateFrame closes the dialog
     * (and the in-game menu beneath it) and clears the flag.
     */
    boolean saveRequested = false;
    public static final int TIME_LIMIT = 0x3B;

    // UI and menu
    private final short menuBandImage = 23;
    /**
     * With the loop bound of 298 in paintBoard, rows are drawn at y = 0, 58, 116, 174, 232 and
     * 290, six rows in total.
     */
    private final int rowStep = 58; // vertical step between background rows
    private final int shadowColor = 0xFF000000; // opaque black
    
    // main screens and menus
    private MenuItem volumeItem;
    private boolean showVolumeItem;
    /**
     * Starts true, so the first onResume after construction only clears it; later resumes call
     * stopGame.
     */
    private boolean skipResume;
    /**
     * One-shot requests consumed by updateFrame, which clears each flag whether or not the screen
     * is actually shown.
     */
    public boolean showSplash;
    public boolean showCredits;
    /**
     * Set by the reset item and cleared by resetState.
     */
    public boolean restoreRequested;
    private TextScreen creditsScreen;
    private TextScreen instructionsScreen;
    private MenuScreen mainMenu;
    private ImageScreen splashScreen;
    private MenuScreen volumeMenu;
    private MenuScreen gameMenu;
    private MenuScreen hudScreen;
    private MenuScreen textPageMenu;
    
    // text of the last shown text page
    private String currentText;
    
    // DIALOG commands
    private Command2 startCommand;
    private Command2 helpCommand;
    private Command2 fireCommand;
    private Command2 saveCommand;
    private Command2 confirmCommand;
    private Command2 backCommand;
    private Command2 closeCommand;
    
    // menu items
    private MenuItem startItem;
    private MenuItem volumeSettingsItem;
    private MenuItem splashItem;
    private MenuItem creditsItem;
    private MenuItem instructionsItem;
    private MenuItem saveItem;
    private MenuItem playItem;
    private MenuItem resetItem;
    
    /**
     * Shared by the volume menu and the in-game menu; the selected option index times 25 gives the
     * stored volume.
     */
    Slider volumeSlider;
    
    // drawing offsets of the in-game menu overlay
    public static int scrollX = 1;
    public static int scrollY = 0;
    public static int pointerX;
    public static int pointerY;
    
    /**
     * Snapshot written by saveGameState before each scene load and copied back by
     * restoreGameState.
     */
    private static int savedStateId = 0;
    private static int savedNextStateId = 0;
    private static boolean switching = false;
    /**
     * Both copies move GameState.values.length entries, so that array must not be longer than
     * four.
     */
    private static int[] savedValues = new int[4];
    
    // menu item creation helper
    private MenuItem createMenuItem(MenuScreen parentMenu, String text, int style, boolean showArrow) {
        MenuItem menuItem;
        if (!showArrow) {
            menuItem = new MenuItem(text, style, Resources.fonts[0], null);
        } else {
            menuItem = new MenuItem(text, style, Resources.fonts[0], Resources.fonts[1]);
        }
        menuItem.setListener(this);
        parentMenu.addItem(menuItem);
        return menuItem;
    }
    
    // create volume slider control
    private void createVolumeSlider() {
        volumeSlider = new Slider(Strings.texts[43], 2, Resources.fonts[0], Resources.fonts[1]);
        volumeSlider.addOption("0");
        volumeSlider.addOption("25");
        volumeSlider.addOption("50");
        volumeSlider.addOption("75");
        volumeSlider.addOption("100");
        // Integer division maps the stored volume to an option index: 50 gives 2, 60 also gives 2,
        // and 100 gives 4.
        volumeSlider.setSelectedIndex(Storage.getVolume() / 25);
        volumeSlider.setListener(this);
    }
    
    // menu item handler
    public final void handleMenuAction(MenuItem menuItem, int actionType) {
        if (menuItem == startItem && actionType == 0x100) {
            // Passed as immediate so the request is accepted even while currentScreenId is 1.
            requestScreen(2, true);
        } else if (menuItem == volumeSettingsItem && actionType == 0x100) {
            volumeSlider.setEnabled(true);
            pushScreen(volumeMenu);
        } else if (menuItem == creditsItem && actionType == 0x100) {
            creditsScreen.scrollToTop();
            pushScreen(creditsScreen);
        } else if (menuItem == instructionsItem && actionType == 0x100) {
            instructionsScreen.scrollToTop();
            pushScreen(instructionsScreen);
        } else if (menuItem == splashItem && actionType == 0x100) {
            pushScreen(splashScreen);
        } else if (menuItem == volumeItem && actionType == 0x100) {
            // nothing to do for this item
        } else if (menuItem == saveItem && actionType == 0x100) {
            // The flag makes the next updateFrame pop the menus back to play.
            saveRequested = true;
            Strings.storeState();
        } else if (menuItem == playItem && actionType == 0x100) {
            requestScreen(1, true);
        } else if (menuItem == resetItem && actionType == 0x100) {
            // The flag is set first, then a reload of the current screen is queued for the next
            // updateFrame, and the snapshot from the last scene load is copied back into GameState
            // at once.
            restoreRequested = true;
            requestScreen(currentScreenId, true);
            RouletteGame.restoreGameState();
        } else if (menuItem == volumeSlider) {
            // For example, option index 3 stores 75, which is then applied to sound channel 0.
            Storage.setVolume(volumeSlider.getSelectedIndex() * 25);
            Strings.setChannelVolume(0, Storage.getVolume());
        }
    }
    
    // constructor
    private RouletteGame(GameHost gameHost) {
        // The commands and slider are built first, because later menus bind them. The Config comes
        // next, since Sounds, GameManager.init, Ui and Launcher all receive it.
        super(gameHost);
        showVolumeItem = false;
        skipResume = true;
        showSplash = false;
        showCredits = false;
        restoreRequested = false;
        startCommand = new Command2(Strings.texts[50], 8, 1);
        helpCommand = new Command2(Strings.texts[51], 7, 1);
        fireCommand = new Command2(Strings.texts[52], 8, 1);
        saveCommand = new Command2(Strings.texts[10], 2, 1);
        confirmCommand = new Command2(Strings.texts[53], 8, 1);
        backCommand = new Command2(Strings.texts[41], 8, 1);
        closeCommand = new Command2(Strings.texts[42], 2, 1);
        createVolumeSlider();
        
        // 238 by 298 matches the size used by every full-screen menu and by the loading screen.
        config = new Config(238, 298);
        gameConfig = config;
        elements.addElement(config);
        
        sounds = new Sounds(this, config);
        GameManager.init(config, this);
        
        // user interface
        elements.addElement(new Ui(this, gameConfig));
        elements.addElement(GameManager.getInstance());
        new Launcher(this, config);
    }
    
    public static final RouletteGame getInstance() {
        return instance;
    }
    
    /**
     * The first call constructs the game; later calls keep the same instance and only attach the
     * new host to it.
     */
    public static void launch(GameHost gameHost) {
        if (instance == null) {
            instance = new RouletteGame(gameHost);
        } else {
            instance.attachHost(gameHost);
        }
    }
    
    /**
     * Resets stateId and the four GameState values to their starting values; switchLevel calls
     * this for level type 1.
     */
    public final void resetState() {
        Painter.reset(0);
        BaseCanvas.stateId = 0;
        restoreRequested = false;
        GameState.values[0] = 0;
        GameState.values[1] = 0;
        GameState.values[2] = 17280;
        GameState.values[3] = 0;
    }
    
    /**
     * Quits before saving; an IOException from the save is only printed, so exit continues.
     */
    public final void onExit() {
        quit();
        try {
            Storage.save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    protected final void onPause() {
        pauseGame();
    }
    
    protected final void onResume() {
        if (!skipResume) {
            stopGame();
        } else {
            skipResume = false;
        }
    }
    
    // pause the game loop
    public final void pauseGame() {
        // Everything runs under lock, so a thread synchronizing on the same lock sees paused and
        // the state update together.
        synchronized (lock) {
            paused = true;
            Strings.stopAll();
            Strings.releaseAll();
            updateState();
        }
    }
    
    public final void stopGame() {
        // Restarts the timer and sends the start command, which opens the in-game menu when a game
        // screen is up. It then clears paused, sets stopped and wakes every thread waiting on
        // lock.
        synchronized (lock) {
            restartTimer();
            triggerStart();
            updateState();
            paused = false;
            stopped = true;
            lock.notifyAll();
        }
    }
    
    // send the start command
    public final void triggerStart() {
        // Routed through handleCommand, exactly as if the start command had been pressed.
        handleCommand(startCommand, null);
    }
    
    /**
     * Records the event's index in GameState, then dispatches on the event's type code and the
     * action. Types 30, 31, 33 and 35 spawn a new object via config.add. While it runs, GameState
     * points at the new object with the triggering object as parent, and the three indices are
     * restored afterwards, so later code acts on the trigger again.
     */
    public static final void handleKeyAction(int actionType, KeyEvent keyEvent) {
        Config config = RouletteGame.instance.config;
        GameState.eventIndex = config.indexOf(keyEvent);
        GameState.currentIndex = GameState.eventIndex;
        
        // For type 15, actions 7 and 8 run Painter actions 8 and 9 on the same object, and action
        // 9 runs effect 10.
        if (keyEvent.isType((short)15) && actionType == 7) {
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.runAction(config, GameState.currentObject, 8, true);
        }
        
        if (keyEvent.isType((short)15) && actionType == 8) {
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.runAction(config, GameState.currentObject, 9, true);
        }
        
        if (keyEvent.isType((short)15) && actionType == 9) {
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.runEffect(config, GameState.currentObject, 10);
        }
        
        if (keyEvent.isType((short)30) && actionType == 1) {
            // The new object starts at the config origin and is then moved to the parent's
            // position before action 1 runs on it.
            int newIndex = config.add(KeyEvent.create(GameState.objectTypes[48], 31, 1, 0x167, 0x7e, Geometry.originX(config), Geometry.originY(config), 0x7fffffff, null, false));
            int savedCurrentIndex = GameState.currentIndex;
            int savedParentIndex = GameState.parentIndex;
            int savedEventIndex = GameState.eventIndex;
            GameState.parentIndex = GameState.currentIndex;
            GameState.currentIndex = newIndex;
            GameState.eventIndex = newIndex;
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.moveTo(GameState.currentObject, Geometry.xOf(config, GameState.parentIndex), Geometry.yOf(config, GameState.parentIndex));
            Painter.runAction(config, GameState.currentObject, 1, true);
            GameState.currentIndex = savedCurrentIndex;
            GameState.parentIndex = savedParentIndex;
            GameState.eventIndex = savedEventIndex;
            // Runs after the indices are restored, so the triggering object is the one refreshed.
            Painter.refresh(config, GameState.currentIndex, true);
        }
        
        if (keyEvent.isType((short)31) && actionType == 1) {
            // Follows the same steps as the type-30 block, but uses objectTypes[46] and passes 32
            // where that block passes 31.
            int newIndex = config.add(KeyEvent.create(GameState.objectTypes[46], 32, 1, 0x167, 0x7e, Geometry.originX(config), Geometry.originY(config), 0x7fffffff, null, false));
            int savedCurrentIndex = GameState.currentIndex;
            int savedParentIndex = GameState.parentIndex;
            int savedEventIndex = GameState.eventIndex;
            GameState.parentIndex = GameState.currentIndex;
            GameState.currentIndex = newIndex;
            GameState.eventIndex = newIndex;
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.moveTo(GameState.currentObject, Geometry.xOf(config, GameState.parentIndex), Geometry.yOf(config, GameState.parentIndex));
            Painter.runAction(config, GameState.currentObject, 1, true);
            GameState.currentIndex = savedCurrentIndex;
            GameState.parentIndex = savedParentIndex;
            GameState.eventIndex = savedEventIndex;
            Painter.refresh(config, GameState.currentIndex, true);
        }
        
        // On action 1, type 32 only refreshes the current object and spawns nothing.
        if (keyEvent.isType((short)32) && actionType == 1) {
            Painter.refresh(config, GameState.currentIndex, true);
        }
        
        if (keyEvent.isType((short)33) && actionType == 0) {
            // Unlike the type-30 and type-31 blocks, the spawned object stays at the origin and
            // runs action 0.
            int newIndex = config.add(KeyEvent.create(GameState.objectTypes[44], 35, 0, 0x1e0, 0x320, Geometry.originX(config), Geometry.originY(config), 0x7fffffff, null, false));
            int savedCurrentIndex = GameState.currentIndex;
            int savedParentIndex = GameState.parentIndex;
            int savedEventIndex = GameState.eventIndex;
            GameState.parentIndex = GameState.currentIndex;
            GameState.currentIndex = newIndex;
            GameState.eventIndex = newIndex;
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.runAction(config, GameState.currentObject, 0, true);
            GameState.currentIndex = savedCurrentIndex;
            GameState.parentIndex = savedParentIndex;
            GameState.eventIndex = savedEventIndex;
            Painter.refresh(config, GameState.currentIndex, true);
        }
        
        if (keyEvent.isType((short)35) && actionType == 0) {
            // Instead of running an action, this block hands the new object's index and objectId
            // to Painter.schedule with code 21 and value 0x514.
            int newIndex = config.add(KeyEvent.create(GameState.objectTypes[42], 34, 0, 0x1e0, 0x320, Geometry.originX(config), Geometry.originY(config), 0x7fffffff, null, false));
            int savedCurrentIndex = GameState.currentIndex;
            int savedParentIndex = GameState.parentIndex;
            int savedEventIndex = GameState.eventIndex;
            GameState.parentIndex = GameState.currentIndex;
            GameState.currentIndex = newIndex;
            GameState.eventIndex = newIndex;
            GameState.currentObject = config.objectAt(GameState.currentIndex);
            Painter.schedule(21, GameState.currentIndex, GameState.currentObject.objectId, 0x514);
            GameState.currentIndex = savedCurrentIndex;
            GameState.parentIndex = savedParentIndex;
            GameState.eventIndex = savedEventIndex;
            Painter.refresh(config, GameState.currentIndex, true);
        }
    }
    
    public static final void previewEvent(int actionType, KeyEvent keyEvent) {
        Config config = RouletteGame.instance.config;
        int savedIndex = GameState.currentIndex;
        GameState.currentIndex = config.indexOf(keyEvent);
        GameState.currentIndex = savedIndex;
    }
    
    public final void renderAt(int x, int y) {
        int savedIndex = GameState.currentIndex;
        int savedEventIndex = GameState.eventIndex;
        Sprite savedSprite = GameState.currentSprite;
        GameState.currentIndex = y;
        config.objectAt(y);
        GameState.currentIndex = savedIndex;
        GameState.eventIndex = savedEventIndex;
        GameState.currentSprite = savedSprite;
    }
    
    // draw current screen to canvas
    public final void flushScreen() {
        if (null != currentScreen) {
            currentScreen.update();
            currentScreen.paint(painter);
            canvas.flushGraphics();
        }
    }
    
    // level switching
    public final void switchLevel(int levelType, int levelParam) {
        if (!painterReady) {
            painterReady = true;
            painter = canvas.getPainter();
        }
        
        // While this is true, handleCommand refuses to open the in-game menu.
        switching = true;
        Strings.releaseAll();
        eventCount = 0;
        config.clear();
        config.resetCamera();
        GameManager.getInstance().clear();
        Strings.clearCache();
        Strings.clearQueue();
        
        if (Ui.getInstance() != null) {
            Ui.getInstance().reset();
        }
        
        config.setOffsetX(0);
        config.setOffsetY(0);
        config.setFocus(null, false);
        UnitConverter.pendingUnits = 0;
        UnitConverter.activeUnits = 0;
        screenStack.removeAllElements();
        clearScreenStack();
        canvas.clearInput();
        
        // A garbage collection plus an 80 ms pause separates teardown from rebuilding; an
        // interruption is only printed.
        System.gc(); try { Thread.sleep(0x50); } catch (InterruptedException e) { e.printStackTrace(); }
        
        // clearScreens runs after the HUD and game menu are built, so only the text screens,
        // splash and volume menus are dropped.
        if (levelType > 1) {
            createHudScreen();
            createGameMenu();
            clearScreens();
            pushScreen(hudScreen);
        }
        
        // create the loading screen
        currentScreen = new Screen(0, 0, 238, 298, 0, 100, 1, Strings.texts[28], true, RouletteGame.instance, Resources.fonts[0]);
        
        if (levelType == 1) {
            resetState();
        }
        
        if (levelType == 2) {
            pushScreen(currentScreen);
            Sounds.loadGame();
        } else if (levelType == 1) {
            pushScreen(currentScreen);
            Sounds.loadMenu();
        } else if (levelType == 0) {
            pushScreen(currentScreen);
            Sounds.loadTitle();
        } else {
            popScreen();
            requestScreen(1, true);
        }
        
        // For type 1, clearing currentScreen skips the final popScreen. resetScreens then builds
        // every menu before the main menu is pushed.
        if (levelType == 1) {
            currentScreen = null;
            resetScreens();
            pushScreen(mainMenu);
        }
        
        System.gc(); try { Thread.sleep(0x50); } catch (InterruptedException e) { e.printStackTrace(); }
        
        if (currentScreen != null) {
            popScreen();
        }
        
        switching = false;
        // Resetting lastTime and tickCount keeps the time spent switching from counting as frame
        // time.
        lastTime = System.currentTimeMillis();
        tickCount = 0;
    }
    
    protected final void updateFrame() {
        gameConfig.step();
        int previousScreenId = currentScreenId;
        config.update();
        config.removePending();
        GameState.currentObject = null;
        // Read before any scene load; the value is passed on to the splash screen below.
        int result = takeResult();
        
        // switch to the requested screen
        if (pendingScreenId != -1) {
            // The request is cleared before loadScene, so a request raised while the scene loads
            // survives to the next tick.
            int nextScreenId = pendingScreenId;
            pendingScreenId = -1;
            // Snapshots and clears GameState values so the new scene starts from zeroed values;
            // the reset item can copy the snapshot back.
            saveGameState();
            Painter.loadScene(nextScreenId);
        }
        
        // remove queued elements
        for (int index = 0; index < screenStack.size(); ++index) {
            GameManager.getInstance().remove((Element)screenStack.elementAt(index));
        }
        
        screenStack.removeAllElements();
        
        if (showSplash) {
            // Splash and credits are skipped when the previous screen id was 1, and the screen is
            // created lazily because clearScreens may have nulled it.
            if (previousScreenId != 1) {
                if (splashScreen == null) {
                    createSplashScreen();
                }
                pushScreen(splashScreen);
                splashScreen.showResult(result);
            }
            showSplash = false;
        }
        
        if (showCredits) {
            if (previousScreenId != 1) {
                if (creditsScreen == null) {
                    createCreditsScreen();
                }
                pushScreen(creditsScreen);
            }
            showCredits = false;
        }
        
        // close the menu screens after a save
        if (saveRequested) {
            // Pops the save dialog, then also the in-game menu if it is now on top. Input is
            // cleared and a 10 ms pause follows, so key presses made meanwhile are dropped.
            popScreen();
            if (topScreen() == gameMenu) {
                popScreen();
            }
            
            canvas.clearInput();
            try { Thread.sleep(0xa); } catch (InterruptedException e) { e.printStackTrace(); }
            saveRequested = false;
        }
    }
    
    protected final boolean shouldRepaint() {
        return super.shouldRepaint();
    }
    
    /**
     * Always paints the scene with backgroundColor; the backdrop is added only while the in-game
     * menu is the top screen.
     */
    public final void paintBoard(Canvas target) {
        config.paint(target, backgroundColor);
        
        if (gameMenu != null && topScreen() == gameMenu) {
            // save color
            int savedColor = painter.getColor();
            
            // background rows behind the menu
            for (int yPos = 0; yPos < 298; yPos += rowStep) {
                // Tiles image 23 down the screen, offset by scrollX and scrollY.
                painter.drawImage(menuBandImage, scrollX, scrollY + yPos);
            }
            
            // draw the menu rectangle with its white border
            painter.setColor(shadowColor);
            painter.fillRect(scrollX + gameMenu.getX(), scrollY + gameMenu.getY(), gameMenu.getWidth(), gameMenu.getHeight());
            painter.setColor(16777215);
            painter.drawRect(scrollX + gameMenu.getX(), scrollY + gameMenu.getY(), gameMenu.getWidth(), gameMenu.getHeight());
            
            // restore color
            painter.setColor(savedColor);
        }
    }
    
    // save game state
    private static final void saveGameState() {
        savedStateId = stateId;
        savedNextStateId = nextStateId;
        System.arraycopy(GameState.values, 0, savedValues, 0, GameState.values.length);
        GameState.clearValues();
    }
    
    // restore game state
    private static final void restoreGameState() {
        // Copies the saved ids and values back without clearing the snapshot, so it can be
        // restored more than once.
        BaseCanvas.stateId = savedStateId;
        setNextStateId(savedNextStateId);
        System.arraycopy(savedValues, 0, GameState.values, 0, GameState.values.length);
    }
    
    public final void requestScreen(int targetId, boolean immediate) {
        // A request is accepted when none is pending or the target is 1, and when it is immediate
        // or the current screen is not 1. For example, with 2 pending, a request for 3 is ignored
        // but one for 1 replaces it; on screen 1, requestScreen(2) is ignored while
        // requestScreen(2, true) is accepted.
        if ((pendingScreenId == -1 || 1 == targetId) && (immediate || currentScreenId != 1)) {
            pendingScreenId = targetId;
        }
    }
    
    public final void requestScreen(int targetId) {
        requestScreen(targetId, false);
    }
    
    // create all screens
    private final void resetScreens() {
        // Order matters: createMainMenu reads volumeMenu, creditsScreen and instructionsScreen, so
        // it must run last.
        createCreditsScreen();
        createInstructionsScreen();
        createSplashScreen();
        createVolumeMenu();
        createMainMenu();
    }
    
    // clear screens for reset
    private final void clearScreens() {
        // mainMenu, gameMenu and hudScreen are kept; updateFrame rebuilds splash and credits on
        // demand.
        creditsScreen = null;
        instructionsScreen = null;
        splashScreen = null;
        volumeMenu = null;
        textPageMenu = null;
    }
    
    // create the splash screen
    private final void createSplashScreen() {
        splashScreen = new ImageScreen(0, 0, 238, 298, getInstance(), Resources.fonts[0]);
    }
    
    // create credits screen
    private final void createCreditsScreen() {
        // The whole credit text is one array element, with line breaks written as \n.
        String[] creditLines = {"Russian Roulette Game\nv1.0.0\nCopyright \u00a9 2010\nAcme Games Ltd.\nAll rights reserved.\n\nAcme Games and the Russian Roulette logos are trademarks of Acme Games Ltd.\n\nwww.acmegames.example\n\nArt & Design:\nJane Doe\n\n3D Animation:\nJohn Roe\n\nDevelopment tools:\nDevtools Corp.\n\nThis software is provided without warranty of any kind. Acme Games Ltd. will not be liable for any consequential or incidental damages relating to your use of this software."};
        // Unlike the instructions screen, this TextScreen receives true as its final argument.
        creditsScreen = new TextScreen(0, 0, 238, 298, creditLines, instance, Resources.fonts[0], true);
    }
    
    // create instructions screen
    private final void createInstructionsScreen() {
        String[] helpLines = {"Russian Roulette is a betting game, best played with two to six participants.\n\nDecide on your bet (for example, paying for drinks or a meal), and begin. You'll see the gun and one bullet on the table. Press [FIRE] to load the bullet, press again to spin the cylinder. The spinning stops at random, so no one knows where the bullet is.\n\nPlace the phone on the table and physically spin it. Once it settles down, the player the gun points at is the first to try his luck.\n\nThe player holds the gun to his forehead and presses [FIRE]. If the gun clicks empty, the next player takes his turn. When the gun finally fires, it's game over! The last player lost the bet.\n\nTIP: Instead of the forehead, the gun could be held next to the ear. The loud shot will make any player jump off his seat, and everyone else cry with laughter. Beware! Too high volume is bad for your hearing! Play at your own risk."};
        instructionsScreen = new TextScreen(0, 0, 238, 298, helpLines, instance, Resources.fonts[0], false);
    }
    
    // show text in the help dialog
    private final void showTextPage(String pageName) {
        // The menu is built once with the close and back commands and afterwards reused, dropping
        // its old item each time.
        if (textPageMenu == null) {
            textPageMenu = new MenuScreen(0, 0, 238, 298, 2, 1, 6, instance, Resources.fonts[0], null);
            textPageMenu.setPrimaryCommand(closeCommand);
            textPageMenu.setSecondaryCommand(backCommand);
            textPageMenu.setCommandListener(this);
        } else {
            textPageMenu.clearItems();
        }
        
        // The page shows a single item holding the text, which is also kept in currentText.
        MenuItem menuItem = new MenuItem(pageName, 2, false, Resources.fonts[0]);
        textPageMenu.addItem(menuItem);
        currentText = pageName;
    }
    
    // create volume menu
    private final void createVolumeMenu() {
        // Holds only the shared slider, with the save command as its primary command.
        volumeMenu = new MenuScreen(0, 0, 238, 298, 2, 1, 6, instance, Resources.fonts[0], null);
        volumeMenu.addItem(volumeSlider);
        volumeMenu.setPrimaryCommand(saveCommand);
        volumeMenu.setCommandListener(this);
    }
    
    // create main menu
    private final void createMainMenu() {
        mainMenu = new MenuScreen(0, 0, 238, 298, 2, 1, 6, instance, Resources.fonts[0], null);
        mainMenu.setPrimaryCommand(helpCommand);
        startItem = createMenuItem(mainMenu, Strings.texts[31], 2, true);
        // Each optional entry appears only when its target has content or its flag is set, so the
        // menu's item count varies.
        if (volumeMenu.getItemCount() > 0) {
            volumeSettingsItem = createMenuItem(mainMenu, Strings.texts[32], 2, true);
        }
        if (UnitConverter.splashEnabled) {
            splashItem = createMenuItem(mainMenu, Strings.texts[24], 2, true);
        }
        if (!creditsScreen.isEmpty()) {
            creditsItem = createMenuItem(mainMenu, Strings.texts[33], 2, true);
        }
        if (!instructionsScreen.isEmpty()) {
            instructionsItem = createMenuItem(mainMenu, Strings.texts[34], 2, true);
        }
        if (showVolumeItem) {
            volumeItem = createMenuItem(mainMenu, Strings.texts[36], 2, true);
        }
        mainMenu.setCommandListener(this);
    }
    
    // create the in-game menu
    private final void createGameMenu() {
        // The menu is first sized by pack, then centred vertically: a height of 180 gives y = (298
        // - 180) / 2 = 59.
        gameMenu = new MenuScreen(29, 59, 179, 180, 2, 1, 7, this, Resources.fonts[0], null);
        saveItem = createMenuItem(gameMenu, Strings.texts[37], 2, true);
        gameMenu.addItem(volumeSlider);
        resetItem = createMenuItem(gameMenu, Strings.texts[38], 2, true);
        playItem = createMenuItem(gameMenu, Strings.texts[39], 2, true);
        gameMenu.pack();
        gameMenu.setY((0x12a - gameMenu.getHeight()) / 2);
        gameMenu.setCommandListener(this);
    }
    
    // create hud
    private final void createHudScreen() {
        hudScreen = new MenuScreen(0, 0, 238, 298, 3, 2, 0, instance, Resources.fonts[0], null);
        // The start command is bound here with 22, so it opens the in-game menu from the HUD.
        hudScreen.addCommand(startCommand, (short)22);
        hudScreen.setOverlay(true);
        hudScreen.setBlocking(true);
        hudScreen.setFramed(false);
        hudScreen.setCommandListener(this);
    }
    
    // handle command
    public final void handleCommand(Command2 command, Object data) {
        // The top screen must be a MenuScreen for fire and confirm, because it is cast before its
        // selected item receives action 256.
        if (command == helpCommand) {
            // show the help dialog
            showTextPage(Strings.texts[29]);
            pushScreen(textPageMenu);
        } else if (command == fireCommand || command == confirmCommand) {
            // activate the selected item
            MenuItem menuItem = ((MenuScreen)topScreen()).getSelectedItem();
            if (menuItem != null) {
                menuItem.fireAction(256);
            }
        } else if (command == saveCommand || command == closeCommand) {
            // dialog close or save option
            saveRequested = true;
            try {
                Storage.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (command == startCommand) {
            // open the in-game menu
            Strings.stopAll();
            if (currentScreenId > 1 && !switching) {
                pushScreen(gameMenu);
            }
        } else if (command == backCommand) {
            // The back command leaves the game directly through quit.
            quit();
        }
    }
    
    // transform string for display (identity function)
    public final String passThrough(String token) {
        // Returns the token unchanged.
        return token;
    }
    
    // reject invalid token
    private final String rejectToken(String token) {
        // Never returns; every call throws IllegalArgumentException whatever the token is.
        throw new IllegalArgumentException("Error: The specified token is invalid");
    }
}
