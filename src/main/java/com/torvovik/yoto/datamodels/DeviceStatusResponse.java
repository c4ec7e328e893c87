package com.torvovik.yoto.datamodels;

import rf.e_2;
import rf.g_2;

import xj.o_2;

/**
 * The device may be null: the adapter builds this with null when the key is absent or its value is
 * null.
 */
@g_2(generateAdapter = true)
public final class DeviceStatusResponse {
    @e_2(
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
        // A null device hashes to 0, so all such responses share one hash code.
        DeviceStatus device = this.device;
        return device != null ? device.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceStatusResponse) {
                DeviceStatusResponse response = (DeviceStatusResponse)other;
                if (o_2.a(this.device, response.device)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
