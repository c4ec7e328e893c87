/*
 * Immutable holder for one DeviceStatus read from the JSON key "device". The field may be null,
 * and equals and hashCode depend on it alone.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceStatusResponse {
    @Json(
            name = "device"
    )
    private final DeviceStatus device;

    public final DeviceStatus getDevice() {
        return this.device;
    }

    public DeviceStatusResponse(DeviceStatus device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "DeviceStatusResponse(device=" + this.device + ")";
    }

    @Override
    public int hashCode() {
        DeviceStatus device = this.device;
        // A null device hashes to 0, which matches equals treating two null devices as equal.
        return device != null ? device.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceStatusResponse) {
                DeviceStatusResponse response = (DeviceStatusResponse)other;
                // areEqual defers to DeviceStatus.equals, so two responses whose devices have the
                // same id and online flag are equal.
                if (Intrinsics.areEqual(this.device, response.device)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
