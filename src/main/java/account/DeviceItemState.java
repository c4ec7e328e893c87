/*
 * Holds the bindable state of one device card: an id used for navigation, a live name value, a
 * live online flag and the player hardware type. The online flag drives both visibility getters
 * and the icon choice, so the same value decides what is shown and which icon appears. Until the
 * adapter binds a device, the id is empty, the type is V2 and the flag is null.
 */
package account;

import androidx.lifecycle.MutableLiveData;
import android.view.View;


import icons.PlayerIcons;

import kotlin.jvm.internal.Intrinsics;

import app.library.model.HardwareVersion;

public final class DeviceItemState {
    /**
     * This is a plain string rather than LiveData. The adapter reads it when it fills the settings
     * bundle.
     */
    private String deviceId = "";
    private final MutableLiveData<String> deviceIdData = new MutableLiveData<>();

    /**
     * The adapter sets this to the device's online flag. While it is still null, both visibility
     * getters return INVISIBLE.
     */
    private MutableLiveData<Boolean> settingsVisibleData = new MutableLiveData<>();

    private HardwareVersion playerType = HardwareVersion.V2;

    private int defaultVisibility = View.GONE;

    private int iconRes = PlayerIcons.playerV2Online;

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final MutableLiveData<String> getDeviceIdData() {
        return this.deviceIdData;
    }

    public final MutableLiveData<Boolean> getSettingsVisibleData() {
        return this.settingsVisibleData;
    }

    public final int getVisibility() {
        // Only TRUE shows the view. FALSE and null both give INVISIBLE rather than GONE, so the
        // view keeps its space in the layout.
        return Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.TRUE) ? View.VISIBLE : View.INVISIBLE;
    }

    public final int getHiddenVisibility() {
        // This is the mirror of getVisibility for FALSE, so at most one of the two is VISIBLE, and
        // neither is when the flag is null.
        return Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.FALSE) ? View.VISIBLE : View.INVISIBLE;
    }

    public final HardwareVersion getPlayerType() {
        return this.playerType;
    }

    public final int computeIconRes() {
        // The first chain picks V2 icons for both V2 and V3, and the V2 online icon for any other
        // type or for a null flag. The two later blocks then override that for Mini and V1. For
        // example, a Mini with FALSE first falls to the else branch (playerV2Online) and is then
        // changed to playerMiniOffline. A Mini with a null flag keeps playerV2Online.
        int iconRes;
        if (this.playerType == HardwareVersion.V2 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.TRUE)) {
            iconRes = PlayerIcons.playerV2Online;
        } else if (this.playerType == HardwareVersion.V2 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.FALSE)) {
            iconRes = PlayerIcons.playerV2Offline;
        } else if (this.playerType == HardwareVersion.V3 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.TRUE)) {
            // V3 players share the V2 icons
            iconRes = PlayerIcons.playerV2Online;
        } else if (this.playerType == HardwareVersion.V3 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.FALSE)) {
            iconRes = PlayerIcons.playerV2Offline;
        } else {
            iconRes = PlayerIcons.playerV2Online;
        }
        if (this.playerType == HardwareVersion.Mini && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.TRUE)) {
            iconRes = PlayerIcons.playerMiniOnline;
        } else if (this.playerType == HardwareVersion.Mini && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.FALSE)) {
            iconRes = PlayerIcons.playerMiniOffline;
        }

        if (this.playerType == HardwareVersion.V1 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.TRUE)) {
            iconRes = PlayerIcons.playerV1Online;
        } else if (this.playerType == HardwareVersion.V1 && Intrinsics.areEqual(this.settingsVisibleData.getValue(), Boolean.FALSE)) {
            iconRes = PlayerIcons.playerV1Offline;
        }
        return iconRes;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final void setPlayerType(HardwareVersion playerType) {
        Intrinsics.checkNotNullParameter(playerType, "<set-?>");
        this.playerType = playerType;
    }
}
