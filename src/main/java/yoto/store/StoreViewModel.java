/*
 * Store screen state: picks once, at construction, which of two views shows from whether the local
 * device list has entries, and builds store URLs tagged with campaign parameters.
 */
package yoto.store;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.analytics.Logger2;
import app.device.UserPreferences;
import app.devices.local.DeviceLocalService;
import java.util.Collection;
import java.util.List;

import app.user.UserService;

public final class StoreViewModel extends ViewModel {

    private final String tag;
    private final UserService userService;
    private final UserPreferences deviceInfo;
    private final Logger2 logger;
    private MutableLiveData<Integer> primaryVisibility;
    private MutableLiveData<Integer> secondaryVisibility;

    public final UserPreferences getDeviceInfo(){
         return this.deviceInfo;
    }

    public final String buildStoreUrl(String url, String utmCampaign) {
        // For a URL with no query, campaign menu and no user, the result is that URL plus
        // ?utm_source=Example_app&utm_medium=logged_out&utm_campaign=menu.
        final String storeUrl = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Example_app").appendQueryParameter("utm_medium", this.isLoggedIn() ? "logged_in" : "logged_out").appendQueryParameter("utm_campaign", utmCampaign).build().toString();
        return storeUrl;
    }

    public final boolean isLoggedIn() {
        // Read on every call, so URLs built later reflect sign-in changes.
        return userService.getUser() != null;
    }

    public StoreViewModel(UserService userService, DeviceLocalService deviceLocalService, UserPreferences deviceInfo, Logger2 logger) {
        super();
        this.userService = userService;
        this.deviceInfo = deviceInfo;
        this.logger = logger;
        this.tag = "StoreViewModel";
        // 0 is View.VISIBLE, 8 is View.GONE
        this.primaryVisibility = new MutableLiveData<>(0);
        this.secondaryVisibility = new MutableLiveData<>(8);
        // Reads the current value once, so later device changes never update the visibilities;
        // getValue is null until a value is set.
        Collection devices = (List)deviceLocalService.getMyDevices().getValue();
        Integer count;
        if (devices != null) {
            count = devices.size();
        } else {
            count = null;
        }
        // Throws when the device list has no value yet, so construction needs it loaded.
        Intrinsics.checkNotNull(count);

        // Any device flips the defaults to primary 8 and secondary 0; with none, the starting
        // values are set again.
        if(count.intValue() > 0) {
            this.primaryVisibility.setValue(8);
            this.secondaryVisibility.setValue(0);
        } else {
            this.primaryVisibility.setValue(0);
            this.secondaryVisibility.setValue(8);
        }

    }
}
