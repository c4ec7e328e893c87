package yoto.store;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v_2;

import app.analytics.Logger2;
import app.device.UserPreferences;
import app.devices.local.DeviceLocalService;
import java.util.Collection;
import java.util.List;

import ui.UserService;
import xj.o_2;

/**
 * Keeps two visibilities so that exactly one of the two views is shown at a time.
 */
public final class StoreViewModel extends ViewModel {

    private final String tag;
    private final UserService userService;
    private final UserPreferences deviceInfo;
    private final Logger2 logger;
    private v_2<Integer> primaryVisibility;
    private v_2<Integer> secondaryVisibility;

    public final UserPreferences getDeviceInfo(){
         return this.deviceInfo;
    }

    /**
     * Existing query parameters are kept and values are encoded. For example, "shop" with campaign
     * "c" and a signed-in user gives
     * "shop?utm_source=Example_app&utm_medium=logged_in&utm_campaign=c".
     */
    public final String buildStoreUrl(String url, String utmCampaign) {
        final String storeUrl = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Example_app").appendQueryParameter("utm_medium", this.isLoggedIn() ? "logged_in" : "logged_out").appendQueryParameter("utm_campaign", utmCampaign).build().toString();
        return storeUrl;
    }

    /**
     * Checked on every call, so the medium follows the login state at the time the URL is built.
     */
    public final boolean isLoggedIn() {
        return userService.getCurrentUser() != null;
    }

    public StoreViewModel(UserService userService, DeviceLocalService deviceLocalService, UserPreferences deviceInfo, Logger2 logger) {
        super();
        this.userService = userService;
        this.deviceInfo = deviceInfo;
        this.logger = logger;
        this.tag = "StoreViewModel";
        // 0 is View.VISIBLE, 8 is View.GONE
        this.primaryVisibility = new v_2<>(0);
        this.secondaryVisibility = new v_2<>(8);
        // The device list is read only once, here. Later changes to it do not update either
        // visibility.
        Collection devices = (List)deviceLocalService.getMyDevices().e();
        Integer count;
        if (devices != null) {
            count = devices.size();
        } else {
            count = null;
        }
        o_2.c(count);

        // Any device flips the pair: primary becomes GONE and secondary VISIBLE. Otherwise the
        // initial values are restored.
        if(count.intValue() > 0) {
            this.primaryVisibility.n(8);
            this.secondaryVisibility.n(0);
        } else {
            this.primaryVisibility.n(0);
            this.secondaryVisibility.n(8);
        }

    }
}
