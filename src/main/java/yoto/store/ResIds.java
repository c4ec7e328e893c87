/*
 * Static final int literals, so the compiler copies them into any code that reads them.
 */
package yoto.store;

/**
 * Android resource identifier constants.
 */
public final class ResIds {
    public static final int firstResId = 2131099748;
    public static final int secondResId = 2131100011;
    public static final int thirdResId = 2131100035;
}
