/*
 * Value object with four JSON-mapped fields: ssid, channel, rssi and authmode. The two strings
 * must be non-null, and the two ints are primitives. The fields are not final, but the class only
 * reads them after construction.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SSID {
  @Json(name = "ssid")
  private String ssid;
  @Json(name = "channel")
  private int channel;
  @Json(name = "rssi")
  private int rssi;
  @Json(name = "authmode")
  private String authmode;

  /**
   * A null ssid or authmode throws at construction. channel and rssi take any int, including 0 and
   * negative values.
   */
  public SSID(String ssid, int channel, int rssi, String authmode) {
    Intrinsics.checkNotNullParameter(ssid, "ssid");
    Intrinsics.checkNotNullParameter(authmode, "authmode");
    this.ssid = ssid;
    this.channel = channel;
    this.rssi = rssi;
    this.authmode = authmode;
  }

  public final String getAuthmode() {
    return this.authmode;
  }

  public final int getChannel() {
    return this.channel;
  }

  public final int getRssi() {
    return this.rssi;
  }

  public final String getSsid() {
    return this.ssid;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SSID)) return false;
    SSID that = (SSID) other;
    if (!Intrinsics.areEqual(this.ssid, that.ssid)) return false;
    if (this.channel != that.channel) return false;
    if (this.rssi != that.rssi) return false;
    if (!Intrinsics.areEqual(this.authmode, that.authmode)) return false;
    return true;
  }

  /**
   * Folds the fields in declared order with factor 31. For channel 6 and rssi -40 this gives
   * ((h(ssid)*31+6)*31-40)*31+h(authmode), and int overflow simply wraps.
   */
  public int hashCode() {
    int result = this.ssid.hashCode();
    result = result * 31 + this.channel;
    result = result * 31 + this.rssi;
    result = result * 31 + this.authmode.hashCode();
    return result;
  }

  public String toString() {
    return "SSID(ssid=" + this.ssid + ", channel=" + this.channel + ", rssi=" + this.rssi + ", authmode=" + this.authmode + ")";
  }
}
