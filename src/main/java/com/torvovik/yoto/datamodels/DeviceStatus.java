/*
 * Immutable status record that pairs a device id from JSON "deviceId", which may be null, with a
 * boolean from "online". equals and hashCode both use both fields.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceStatus {
    @Json(
            name = "deviceId"
    )
    private final String deviceId;
    @Json(name = "online")
    private final boolean online;

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final boolean getOnline() {
        return this.online;
    }

    public DeviceStatus(String deviceId, boolean online) {
        this.deviceId = deviceId;
        this.online = online;
    }

    @Override
    public String toString() {
        return "DeviceStatus(deviceId=" + this.deviceId + ", online=" + this.online + ")";
    }

    @Override
    public int hashCode() {
        String deviceId = this.deviceId;
        // The hash is the id's hash times 31, plus 1 when online. For example, a null id that is
        // online gives 0 * 31 + 1 = 1.
        int result = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        boolean online = this.online;
        if (online) {
            online = true;
        }

        return result + (online ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceStatus) {
                DeviceStatus status = (DeviceStatus)other;
                if (Intrinsics.areEqual(this.deviceId, status.deviceId)) {
                    // Once the ids match (including both being null), the online flags decide the
                    // result.
                    return this.online == status.online;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
