/*
 * Serializable snapshot of one device, read from a JSON object once in the constructor and exposed
 * through getters.
 */
package app.library.model;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo implements Serializable {
    private String deviceId;
    private String lastSeenAt;
    private String localIp;
    private boolean registered;
    private String description;
    private boolean online;

    /**
     * Throws on a null json before any key is read. When a key is absent, optString yields an
     * empty string and optBoolean yields false, so a missing field neither throws nor leaves null.
     */
    public DeviceInfo(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.deviceId = json.optString("deviceId");
        this.lastSeenAt = json.optString("lastSeenAt");
        this.localIp = json.optString("localIp");
        this.registered = json.optBoolean("registered");
        this.description = json.optString("description");
        this.online = json.optBoolean("online");
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getLocalIp() {
        return this.localIp;
    }

    public final boolean getRegistered() {
        return this.registered;
    }
}
