package unnamed;

// scale converter
public final class UnitConverter {
	/**
	 * Fixed point: one unit is 2880 scaled steps, and UNIT_SCALE_SQUARED is 2880 squared.
	 */
	public static final int UNIT_SCALE = 2880;
	public static final long UNIT_SCALE_SQUARED = 8294400;
	public static final int SMALL_SCALE = 150;
	
	// rounds scaled to the nearest unit
	public static final int roundToUnit(long scaled) {
		// Rounds half away from zero: 1440 gives 1, 1439 gives 0, and -1440 gives -1.
		scaled += (scaled > 0) ? UNIT_SCALE / 2 : -UNIT_SCALE / 2;
		
		return (int) (scaled / UNIT_SCALE);
	}
	
	// rounds scaled to the nearest unit
	public static final long roundToUnitLong(long scaled) {
		return ((scaled > 0) ? scaled + UNIT_SCALE / 2 : scaled - UNIT_SCALE / 2)
		         / UNIT_SCALE;
	}
	
	// gets the fraction of the unit represented by scaled
	public static final int fractionOf(long scaled) {
		return (int)(Math.abs(scaled) % UNIT_SCALE);
	}
	
	// formats the number in units as a decimal (if needed)
	public static final String formatUnits(long units) {
		// Hundredths are truncated. 4320 gives "1.50". -1440 gives "-0.50": the sign is added by
		// hand because whole is 0.
		int fraction = (int) Math.abs(units % UNIT_SCALE);
		if (fraction != 0) {
			long whole = units / UNIT_SCALE;
			int hundredths = fraction * 100 / UNIT_SCALE;
			return (units < 0 && whole == 0 ? "-" : "") + whole + (hundredths < 10 ? ".0" : ".") + hundredths;
		} 
		return Long.toString(units / UNIT_SCALE);
	}
	
	// converts pixels to scaled units along X
	public static final int toLargeScale(int pixels) {
		// The product is computed in long, but the result is cast back to int.
		return (int) ((long) pixels * 1382400 / 238);
	}
	
	// converts pixels to scaled units along Y
	public static final int toSmallScale(int pixels) {
		return (int) ((long) pixels * 2304000 / 298);
	}
	
	
	// convert to rounded unit according to X scale
	public static final int pixelToUnitX(int coord) {
		// A coordinate of 1382400 maps to unit 238, the width used for culling in Sprite2.
		return roundToUnit((long)coord *
				238 * UNIT_SCALE
				/ 1382400);
	}
	
	// convert to rounded unit according to X scale, with remainder
	public static final int pixelToUnitX(int coord, int remainder) {
		return roundToUnit((long)coord *
				238 * UNIT_SCALE
				/ 1382400 + remainder);
	}
	
	// get X offset in world scale
	public static final int pixelRemainderX(int coord) {
		// Takes the remainder before rounding it to units.
		return roundToUnit(((long)coord * 238 * UNIT_SCALE) %
				1382400);
	}
	
	// convert to rounded unit according to Y scale
	public static final int pixelToUnitY(int coord) {
		return roundToUnit((long)coord *
				298 * UNIT_SCALE
				/ 2304000);
	}
	
	// convert to rounded unit according to Y scale, with remainder
	public static final int pixelToUnitY(int coord, int remainder) {
		return roundToUnit((long)coord *
					298 * UNIT_SCALE
					/ 2304000 +
					remainder);
	}
	
	// get Y offset in world scale
	public static final int pixelRemainderY(int coord) {
		return roundToUnit(((long)coord *
				298 * UNIT_SCALE) %
				2304000);
	}
	
	// scale up while rounding
	public static int scaleUpRound(int pixels) {
		// Ceiling of pixels * 150 / 155 for non-negative input. 1 gives 1 and 10 gives 10. The
		// product is int.
		return (pixels * SMALL_SCALE +
				155 - 1)
				/ 155;
	}
	
	//scale down while rounding
	public static int scaleDownRound(int pixels) {
		// Ceiling of pixels * 155 / 150 for non-negative input. 10 gives 11.
		return (pixels * 155 +
				SMALL_SCALE -1)
				/ SMALL_SCALE;
	}

	public static int timeOffset = 0;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_UNIT = 1000;
    public static final int MICROS = 1000000;
    public static boolean splashEnabled = true;
    public static int pendingUnits = 0;
    public static int activeUnits = 0;
    
    public static int lastValue = 0;
    
    public static int maxValue = 0;
    
    public static final int VERSION = 1;
    public static final boolean SUPPORTED = true;
    
    // paused
    public static boolean paused = false;
    
    
    // application identifier
    public static String APP_ID = "00000000-0000-0000-0000-000000000000";
}
