/*
 * Mutable holder for a list of alarm strings. The list starts as an empty ArrayList and can be
 * replaced through the second constructor or through setAlarms, both of which reject null.
 */
package com.torvovik.yoto.datamodels;

import java.util.ArrayList;
import java.util.List;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PlayerAlarmConfig {
  private List<String> alarms = new ArrayList<>();

  public PlayerAlarmConfig() {}

  public PlayerAlarmConfig(List<String> alarms) {
    // this() runs the field initializer first, so the empty default list is created and then
    // replaced by the argument.
    this();
    Intrinsics.checkNotNullParameter(alarms, "alarms");
    this.alarms = alarms;
  }

  public final List<String> getAlarms() {
    return this.alarms;
  }

  public final void setAlarms(List<String> alarms) {
    Intrinsics.checkNotNullParameter(alarms, "<set-?>");
    this.alarms = alarms;
  }
}
