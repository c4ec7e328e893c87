/*
 * Pairs a required device id (JSON "deviceid") with an optional MAC string (JSON "mac"). Only the
 * id is null-checked, so macAddress may be null, and equals, hashCode and toString all handle that
 * case.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SSIDDeviceInfo {
  @Json(name = "deviceid")
  private String deviceId;
  @Json(name = "mac")
  private String macAddress;

  /**
   * macAddress is deliberately not checked and may be null.
   */
  public SSIDDeviceInfo(String deviceid, String macAddress) {
    Intrinsics.checkNotNullParameter(deviceid, "deviceid");
    this.deviceId = deviceid;
    this.macAddress = macAddress;
  }

  public final String getDeviceId() {
    return this.deviceId;
  }

  public final String getMacAddress() {
    return this.macAddress;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SSIDDeviceInfo)) return false;
    SSIDDeviceInfo that = (SSIDDeviceInfo) other;
    if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) return false;
    if (!Intrinsics.areEqual(this.macAddress, that.macAddress)) return false;
    return true;
  }

  public int hashCode() {
    int result = this.deviceId.hashCode();
    // A null MAC contributes 0, so in that case the hash is just the deviceId hash times 31.
    result = result * 31 + (this.macAddress == null ? 0 : this.macAddress.hashCode());
    return result;
  }

  public String toString() {
    return "SSIDDeviceInfo(deviceid=" + this.deviceId + ", macAddress=" + this.macAddress + ")";
  }
}
