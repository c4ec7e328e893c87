/*
 * Holds the state of one device row. LiveData fields carry level, title, subtitle, connection and
 * busy state for views to observe, while plain fields hold the address, ownership and hardware
 * version. getStatusResId combines version, connection state and ownership to pick a status
 * drawable id.
 */
package app.device2;

import androidx.lifecycle.MutableLiveData;

import app.library.model.HardwareVersion;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceItem {
    /**
     * All the MutableLiveData fields here start with no value, so observers receive nothing until
     * something is posted or set.
     */
    private MutableLiveData<Integer> level = new MutableLiveData<>();
    private MutableLiveData<String> title = new MutableLiveData<>();
    private String address = "";
    private MutableLiveData<String> subtitle = new MutableLiveData<>();
    private MutableLiveData<Boolean> connected = new MutableLiveData<>();
    /**
     * A plain field, not LiveData, so changing it notifies nobody and getStatusResId has to be
     * called again.
     */
    private boolean owned;
    /**
     * Defaults to V2, so a new item uses the V2/V3 drawables until setMode is called.
     */
    private HardwareVersion mode = HardwareVersion.V2;
    private MutableLiveData<Boolean> busy = new MutableLiveData<>();
    private int visibility = ViewVisibility.invisible;
    private int titleColor = DrawableIds.titleDefault;
    private int subtitleColor = DrawableIds.connected;

    public final MutableLiveData<Integer> getLevel() {
        return this.level;
    }

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.address = str;
    }

    public final MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public final MutableLiveData<Boolean> getConnected() {
        return this.connected;
    }

    public final HardwareVersion getMode() {
        return this.mode;
    }

    public final void setOwned(boolean z) {
        this.owned = z;
    }

    public final void setMode(HardwareVersion hardwareVersion) {
        Intrinsics.checkNotNullParameter(hardwareVersion, "<set-?>");
        this.mode = hardwareVersion;
    }

    /**
     * The checks run in order. A Mini with a known connection state gets its own pair of drawables
     * even when owned; after that, ownership wins. Next, V2 and V3 share the plain connected and
     * disconnected pair, and V1 has its own pair. While connected has no value, only the owned
     * check can match, otherwise the result is disconnected. Example: V3, owned, connected true
     * gives owned.
     */
    public final int getStatusResId() {
        if (this.mode == HardwareVersion.Mini && Intrinsics.areEqual(this.connected.getValue(), Boolean.FALSE)) {
            return DrawableIds.miniDisconnected;
        }
        if (this.mode == HardwareVersion.Mini && Intrinsics.areEqual(this.connected.getValue(), Boolean.TRUE)) {
            return DrawableIds.miniConnected;
        }
        if (this.owned) {
            return DrawableIds.owned;
        }
        if (this.mode == HardwareVersion.V2 && Intrinsics.areEqual(this.connected.getValue(), Boolean.TRUE)) {
            return DrawableIds.connected;
        }
        if (this.mode == HardwareVersion.V2 && Intrinsics.areEqual(this.connected.getValue(), Boolean.FALSE)) {
            return DrawableIds.disconnected;
        }
        if (this.mode == HardwareVersion.V3 && Intrinsics.areEqual(this.connected.getValue(), Boolean.TRUE)) {
            return DrawableIds.connected;
        }
        if (this.mode == HardwareVersion.V3 && Intrinsics.areEqual(this.connected.getValue(), Boolean.FALSE)) {
            return DrawableIds.disconnected;
        }
        if (this.mode == HardwareVersion.V1 && Intrinsics.areEqual(this.connected.getValue(), Boolean.TRUE)) {
            return DrawableIds.v1Connected;
        }
        if (this.mode == HardwareVersion.V1 && Intrinsics.areEqual(this.connected.getValue(), Boolean.FALSE)) {
            return DrawableIds.v1Disconnected;
        }
        return DrawableIds.disconnected;
    }

    public final boolean isOwned() {
        return this.owned;
    }

    public final MutableLiveData<Boolean> getBusy() {
        return this.busy;
    }
}
