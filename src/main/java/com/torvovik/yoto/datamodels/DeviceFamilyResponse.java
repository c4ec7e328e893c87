/*
 * Immutable holder for the DeviceFamily read from the JSON key "family". The field may be null,
 * and equality and hashing depend on that one field alone.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceFamilyResponse {
    @Json(
            name = "family"
    )
    private final DeviceFamily family;

    public final DeviceFamily getFamily() {
        return this.family;
    }

    public DeviceFamilyResponse(DeviceFamily family) {
        this.family = family;
    }

    @Override
    public String toString() {
        return "DeviceFamilyResponse(family=" + this.family + ")";
    }

    @Override
    public int hashCode() {
        DeviceFamily family = this.family;
        // A null family hashes to 0, which keeps hashCode consistent with equals treating two null
        // families as equal.
        return family != null ? family.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceFamilyResponse) {
                DeviceFamilyResponse response = (DeviceFamilyResponse)other;
                // areEqual treats two nulls as equal and otherwise defers to DeviceFamily.equals.
                if (Intrinsics.areEqual(this.family, response.family)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
