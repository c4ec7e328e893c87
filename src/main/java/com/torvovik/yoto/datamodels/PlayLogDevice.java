/*
 * Immutable record of the device a play log came from. Four non-null strings are set once in the
 * constructor, exposed by getters, and compared, hashed and printed field by field. The @Json
 * names match the keys that PlayLogDeviceJsonAdapter reads and writes.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PlayLogDevice {

    @Json(name = "deviceId")
    private final String deviceId;

    @Json(name = "deviceType")
    private final String deviceType;

    @Json(name = "sessionId")
    private final String sessionId;

    @Json(name = "country")
    private final String country;

    /**
     * Every argument is checked for null before any field is assigned, so a failed check leaves no
     * partly built object.
     */
    public PlayLogDevice(String deviceId, String deviceType, String sessionId, String country) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(country, "country");
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.sessionId = sessionId;
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * Equal only when all four strings match; the instanceof test also returns false for null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayLogDevice)) {
            return false;
        }
        PlayLogDevice playLogDevice = (PlayLogDevice) other;
        if (!Intrinsics.areEqual((Object) this.deviceId, (Object) playLogDevice.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.deviceType, (Object) playLogDevice.deviceType)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.sessionId, (Object) playLogDevice.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.country, (Object) playLogDevice.country)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four hashes with 31 in field order, so exchanging the values of two fields
        // generally changes the hash.
        return (((((this.deviceId.hashCode() * 31) + this.deviceType.hashCode()) * 31) + this.sessionId.hashCode()) * 31) + this.country.hashCode();
    }

    public String toString() {
        return "PlayLogDevice(deviceId=" + this.deviceId + ", deviceType=" + this.deviceType + ", sessionId=" + this.sessionId + ", country=" + this.country + ")";
    }
}
