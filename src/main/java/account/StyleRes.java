/*
 * Holds a single integer style resource id for the app theme.
 */
package account;

public final class StyleRes {
  public static final int appTheme = 2132018007;
}
