/*
 * Holds a single integer drawable resource id as a shared constant.
 */
package account;

public final class DrawableRes {
  public static final int drawableRes = 2131296260;
}
