/*
 * Compile-time constants: changing one needs the code that reads it to be recompiled too.
 */
package yoto.store;

/**
 * Android resource identifier constants.
 */
public final class StyleIds {
    public static final int firstStyleId = 2131952548;
    public static final int secondStyleId = 2131952549;
    public static final int thirdStyleId = 2131952558;
}
