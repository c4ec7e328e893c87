package res;

/**
 * String resource ids of the player settings screens.
 */
public final class StringIds {
    private StringIds() {}

    public static final int colourBlue = R.string.colourBlue;
    public static final int colourGreen = R.string.colourGreen;
    public static final int colourOff = R.string.colourOff;
    public static final int colourOrange = R.string.colourOrange;
    public static final int colourPink = R.string.colourPink;
    public static final int colourRed = R.string.colourRed;
    public static final int colourWhite = R.string.colourWhite;
    public static final int colourYellow = R.string.colourYellow;
    public static final int statusCharging = R.string.statusCharging;
    public static final int statusEmpty = R.string.statusEmpty;
    public static final int statusFull = R.string.statusFull;
    public static final int statusGood = R.string.statusGood;
    public static final int statusLow = R.string.statusLow;
    public static final int statusVeryLow = R.string.statusVeryLow;
    public static final int unpairCancel = R.string.unpairCancel;
    public static final int unpairConfirm = R.string.unpairConfirm;
    public static final int unpairMessage = R.string.unpairMessage;
    public static final int unpairTitle = R.string.unpairTitle;
}
