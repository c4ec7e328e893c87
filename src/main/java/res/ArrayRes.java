package res;

/**
 * Arrays of the player settings views.
 */
public final class ArrayRes {
    private ArrayRes() {}

    public static final int discreet_spectrum_colours = R.array.discreet_spectrum_colours;
}
