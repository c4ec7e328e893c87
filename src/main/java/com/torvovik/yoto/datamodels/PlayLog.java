/*
 * Holds one play log: the reporting device, a user id and the list of Play entries, with value
 * equality over all three. The constructor and setPlays reject null arguments. The list is stored
 * as given, so changes made through the caller's reference show up here. device and userId cannot
 * be replaced after construction.
 */
package com.torvovik.yoto.datamodels;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PlayLog {

    @Json(name = "device")
    private final PlayLogDevice device;

    @Json(name = "userId")
    private final String userId;

    /**
     * This is the only non-final field and is replaced through setPlays.
     */
    @Json(name = "plays")
    private List<Play> plays;

    public PlayLog(PlayLogDevice device, String userId, List<Play> plays) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(plays, "plays");
        this.device = device;
        this.userId = userId;
        this.plays = plays;
    }

    public final PlayLogDevice getDevice() {
        return this.device;
    }

    public final List<Play> getPlays() {
        return this.plays;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setPlays(List<Play> list) {
        // The <set-?> label is the parameter name reported if list is null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.plays = list;
    }

    /**
     * Returns true only when device, userId and plays all compare equal; list equality goes
     * element by element in order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayLog)) {
            return false;
        }
        PlayLog playLog = (PlayLog) other;
        if (!Intrinsics.areEqual((Object) this.device, (Object) playLog.device)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.userId, (Object) playLog.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.plays, (Object) playLog.plays)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the three field hashes with the multiplier 31 in the order device, userId,
        // plays, consistent with equals. It relies on no field being null, which the constructor
        // and setter enforce.
        return (((this.device.hashCode() * 31) + this.userId.hashCode()) * 31) + this.plays.hashCode();
    }

    public String toString() {
        return "PlayLog(device=" + this.device + ", userId=" + this.userId + ", plays=" + this.plays + ")";
    }
}
