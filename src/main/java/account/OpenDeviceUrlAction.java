/*
 * Runs the throttled settings navigation for V1 players. It asks the account fragment's view model
 * for a configuration URL built from the holder's current device id and locale country, and stores
 * it as "url" in the bundle that launchDeviceSettings already filled. It then navigates to the URL
 * settings destination and logs the analytics event. Any failure in these steps is logged with the
 * holder's tag instead of being thrown.
 */
package account;

import android.os.Bundle;

import account.DevicesAdapter.DeviceViewHolder;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenDeviceUrlAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * This is the same bundle that launchDeviceSettings filled, so the destination also receives
     * deviceId and playerType.
     */
    final Bundle bundle;
    final DevicesAdapter.DeviceViewHolder holder;

    OpenDeviceUrlAction(Bundle bundle, DevicesAdapter.DeviceViewHolder holder) {
        super(0);
        this.bundle = bundle;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        openUrl();
        return Unit.INSTANCE;
    }

    public final void openUrl() {
        try {
            // The country comes from the holder's locale lookup, which yields "GB" if that lookup
            // fails.
            this.bundle.putString("url", DeviceViewHolder.accountFragmentOf(this.holder).getViewModel().buildConfigUrl(DeviceViewHolder.stateOf(this.holder).getDeviceId(), DeviceViewHolder.countryOf(this.holder)));
            FragmentKt.findNavController(DeviceViewHolder.accountFragmentOf(this.holder)).navigate(IdRes.actionPlayerSettingsUrl, this.bundle);
            // This is reached only if building the URL and navigating both succeed, so failed
            // attempts are not counted as navigations.
            DeviceViewHolder.openPlayerSettings(this.holder);
        } catch (Exception ex) {
            DeviceViewHolder.loggerOf(holder).logException(DeviceViewHolder.tagOf(this.holder), ex);
        }

    }
}
