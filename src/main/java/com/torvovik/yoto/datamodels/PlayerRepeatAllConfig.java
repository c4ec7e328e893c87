/*
 * Mutable holder for a single repeat-all flag, which is false after the no-argument constructor
 * and can be changed through setRepeatAll.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PlayerRepeatAllConfig {
  private boolean repeatAll;

  public PlayerRepeatAllConfig() {}

  public PlayerRepeatAllConfig(boolean repeatAll) {
    // this() leaves repeatAll at the boolean default of false before the argument overwrites it.
    this();
    this.repeatAll = repeatAll;
  }

  public final boolean getRepeatAll() {
    return this.repeatAll;
  }

  public final void setRepeatAll(boolean repeatAll) {
    this.repeatAll = repeatAll;
  }
}
