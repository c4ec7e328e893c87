/*
 * Holds a single integer theme attribute resource id as a shared constant.
 */
package account;

public final class AttrRes {
  public static final int themeAttr = 2130772001;
}
