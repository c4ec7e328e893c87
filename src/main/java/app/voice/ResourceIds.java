/*
 * Four raw integer resource identifiers, each also exposed under a second alias that holds the
 * identical value, so either name refers to the same resource.
 */
package app.voice;

public final class ResourceIds {
  public static final int resIdFirst = 2130771980;
  public static final int resIdSecond = 2130771993;
  public static final int resIdThird = 2130771998;
  public static final int resIdFourth = 2130771999;
  /** The recording screen's names for the same animations. */
  public static final int toolbarAnimation = resIdFirst;
  public static final int countdownAnimation = resIdSecond;
  public static final int enterAnimation = resIdThird;
  public static final int exitAnimation = resIdFourth;
}
