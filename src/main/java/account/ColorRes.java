/*
 * Groups four integer color resource ids as shared constants for this package.
 */
package account;

public final class ColorRes {

  public static final int titleRes = 2131099748;

  public static final int bodyRes = 2131099836;

  public static final int buttonRes = 2131099865;

  public static final int iconRes = 2131099987;
}
