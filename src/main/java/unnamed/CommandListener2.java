package unnamed;

// receives the game's commands and menu actions
public interface CommandListener2 {
	public void handleCommand(Command2 command, Object data);
	
	/**
	 * actionType is 0x100 for FIRE, or LEFT/RIGHT from a Slider.
	 */
	public void handleMenuAction(MenuItem menuItem, int actionType);
}
