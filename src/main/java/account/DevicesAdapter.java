/*
 * Shows the account's devices as data-bound cards in a RecyclerView and routes taps to player
 * settings. setDevices replaces the list and refreshes every row. onBindViewHolder hands each
 * MyDevice to its holder, which maps the device type to a HardwareVersion and copies the id, name
 * and online flag into its own DeviceItemState. Tapping the action button or the footer stops
 * playback and runs a throttled navigation. V1 players go to a URL settings page through
 * OpenDeviceUrlAction, and every other type goes to the native settings screen. The holder's
 * static accessors let that separate action class reach the holder's private fragment, state,
 * logger and tag.
 */
package account;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import com.torvovik.yoto.datamodels.MyDevice;
import com.torvovik.yoto.players.AccountFragment;

import app.ui.databinding.CardBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.library.model.HardwareVersion;

import app.ui.dialogs.Throttle;

public final class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder> {
    private final AccountFragment accountFragment;
    private final Logger2 logger;
    private final AnalyticsTracker analytics;
    /**
     * This callback receives a text message. In the shown code it is called only when reading the
     * locale country fails.
     */
    private final Function1<String, Unit> onError;
    /**
     * This list starts empty, so getItemCount is 0 until the first setDevices call.
     */
    private List<MyDevice> devices;

    public DevicesAdapter(AccountFragment lifecycleOwner, Logger2 logger, AnalyticsTracker analytics, Function1<? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.accountFragment = lifecycleOwner;
        this.logger = logger;
        this.analytics = analytics;
        this.onError = (Function1<String, Unit>) onError;
        this.devices = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from RecyclerView and is within the size that getItemCount reported
        // for the current list.
        holder.bindDevice(this.devices.get(position));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes.deviceItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…vice_item, parent, false)");
        // The cast needs the item layout's generated binding to be CardBinding. Any other binding
        // class throws ClassCastException here.
        CardBinding cardBinding = (CardBinding) binding;
        return new DeviceViewHolder(cardBinding, this.accountFragment, this.logger, this.analytics, this.onError);
    }

    public final void setDevices(List<MyDevice> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // toMutableList builds a new list, so later changes to the caller's list are not seen
        // until the next setDevices call.
        this.devices = CollectionsKt.toMutableList(list);
        // Every row is rebound, because the adapter does not compute which items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {

        private final CardBinding binding;

        private final AccountFragment accountFragment;

        private final Logger2 logger;

        private final AnalyticsTracker analytics;

        private final Function1<String, Unit> onError;

        /**
         * There is one state object per holder, and it is reused when the holder is rebound to
         * another device. bindDevice overwrites the id, name, type and online flag each time.
         */
        private final DeviceItemState state;

        /**
         * This is the log tag passed to logException when settings navigation fails.
         */
        private final String tag;

        public DeviceViewHolder(CardBinding binding, AccountFragment accountFragment,
                                Logger2 logger, AnalyticsTracker analytics,
                                Function1<? super String, Unit> onError) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(accountFragment, "accountFragment");
            Intrinsics.checkNotNullParameter(logger, "logger");
            Intrinsics.checkNotNullParameter(analytics, "analytics");
            Intrinsics.checkNotNullParameter(onError, "onError");

            this.binding = binding;
            this.accountFragment = accountFragment;
            this.logger = logger;
            this.analytics = analytics;
            this.onError = (Function1<String, Unit>) onError;
            this.state = new DeviceItemState();
            this.tag = "DevicesListAdapter";

        }

        /**
         * On API 24 and above it reads the first locale in the configuration's locale list, and
         * below that it reads the older single locale field. requireContext throws if the fragment
         * is not attached. That throw, like any other, is caught, reported through onError, and
         * answered with "GB".
         */
        private final String getLocaleCountry() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String country = this.accountFragment.requireContext().getResources().getConfiguration().getLocales().get(0).getCountry();
                    Intrinsics.checkNotNullExpressionValue(country, "accountFragment.requireC…on.locales.get(0).country");
                    return country;
                } else {
                    String country = this.accountFragment.requireContext().getResources().getConfiguration().locale.getCountry();
                    Intrinsics.checkNotNullExpressionValue(country, "accountFragment.requireC…figuration.locale.country");
                    return country;
                }
            } catch (Exception ex) {
                Function1<String, Unit> function1 = this.onError;
                StringBuilder sb = new StringBuilder();
                sb.append("Error getting locale in DevicesListAdapter, returning GB instead: ");
                sb.append(ex);
                function1.invoke(sb.toString());
                return "GB";
            }
        }

        private final void logPlayerSettingsNavigation() {
            // The event is sent with an empty parameter list.
            this.analytics.logEvent("PlayerSettingsNavigation", CollectionsKt.emptyList());
        }

        private final void launchDeviceSettings() {
            // The bundle carries deviceId and playerType to whichever settings destination is
            // chosen. The V1 path also adds "url" to this same bundle before it navigates.
            final Bundle bundle = new Bundle();
            bundle.putString("deviceId", this.state.getDeviceId());
            bundle.putSerializable("playerType", this.state.getPlayerType());
            // Playback is stopped immediately on the tap, before the throttled navigation runs.
            this.accountFragment.stopPlayback();

            // This is the native-settings action. It navigates with the shared bundle, and any
            // exception, such as an action the current destination cannot take, is logged instead
            // of being thrown into the click handler.
            final class PlayerSettingsAction extends Lambda<Unit> implements Function0<Unit> {
                PlayerSettingsAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    openSettings();
                    return Unit.INSTANCE;
                }

                public final void openSettings() {
                    try {
                        FragmentKt.findNavController(accountFragmentOf(DeviceViewHolder.this)).navigate(IdRes.actionPlayerSettings, bundle);
                        // The analytics event is logged only when navigate returned without
                        // throwing.
                        openPlayerSettings(DeviceViewHolder.this);
                    } catch (Exception ex) {
                        loggerOf(DeviceViewHolder.this).logException(tagOf(DeviceViewHolder.this), ex);
                    }

                }
            }

            // V1 players get their settings from a web page, the others from the native screen
            Throttle.runThrottledWithDefaults(0L, state.getPlayerType() == HardwareVersion.V1 ?
                    new OpenDeviceUrlAction(bundle, this) : new PlayerSettingsAction(), 1, null);
        }

        /**
         * The info button and the player footer trigger the same settings launch.
         */
        private static void onInfoClicked(DeviceViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.launchDeviceSettings();
        }

        private static void onPlayerClicked(DeviceViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.launchDeviceSettings();
        }

        public final void bindDevice(MyDevice device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Using the fragment's view lifecycle lets the binding observe the state's LiveData
            // only while the fragment's view exists.
            this.binding.setLifecycleOwner(this.accountFragment.getViewLifecycleOwner());
            this.state.setDeviceId(device.getDeviceId());
            // The name goes into deviceIdData, while the real id stays in the plain deviceId field
            // used for navigation.
            this.state.getDeviceIdData().setValue(device.getName());
            String deviceType = device.getDeviceType();
            // Lowercasing with Locale.ROOT gives the same result on every device locale, so "V1"
            // always becomes "v1".
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(deviceType.toLowerCase(locale), "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // This switches on the hash and then confirms with equals. For example, "V3"
            // lowercases to "v3" (hash 3709), passes equals, and becomes V3. A different string
            // with the same hash, or any unlisted type such as "v4", falls back to V2. The 3708
            // branch sets V2 whatever the equals result.
            switch (deviceType.toLowerCase(locale).hashCode()) {
                case 3707:
                    if (deviceType.toLowerCase(locale).equals("v1"))
                        this.state.setPlayerType(HardwareVersion.V1);
                    else
                        this.state.setPlayerType(HardwareVersion.V2);
                    break;
                case 3708:
                    deviceType.toLowerCase(locale).equals("v2");
                    this.state.setPlayerType(HardwareVersion.V2);
                    break;
                case 3709:
                    if (deviceType.toLowerCase(locale).equals("v3"))
                        this.state.setPlayerType(HardwareVersion.V3);
                    else
                        this.state.setPlayerType(HardwareVersion.V2);
                    break;
                case 3351639:
                    if (deviceType.toLowerCase(locale).equals("mini"))
                        this.state.setPlayerType(HardwareVersion.Mini);
                    else
                        this.state.setPlayerType(HardwareVersion.V2);
                    break;
                default:
                    this.state.setPlayerType(HardwareVersion.V2);
                    break;
            }
            // The online flag drives the card's visibility getters and its icon. A null value
            // hides both visibility variants.
            this.state.getSettingsVisibleData().setValue(device.getOnline());
            // The model is set only after every state field is updated, so the binding first
            // evaluates complete data.
            this.binding.setModel(this.state);
            // The listeners are replaced on every bind, so a reused holder never keeps a listener
            // from an earlier device.
            this.binding.actionButton.setOnClickListener((v) -> onInfoClicked(this, v));
            this.binding.footerLayout.setOnClickListener((v) -> onPlayerClicked(this, v));
        }

        /**
         * This static accessor exists for OpenDeviceUrlAction and the local action class, which
         * need the holder's private fragment.
         */
        public static final AccountFragment accountFragmentOf(DeviceViewHolder holder) {
            return holder.accountFragment;
        }

        /**
         * OpenDeviceUrlAction uses this to get the country for the settings URL, which is "GB"
         * when the locale lookup fails.
         */
        public static final String countryOf(DeviceViewHolder holder) {
            return holder.getLocaleCountry();
        }

        /**
         * This only logs the analytics event. Navigation has already been done by the caller.
         */
        public static final void openPlayerSettings(DeviceViewHolder holder) {
            holder.logPlayerSettingsNavigation();
        }

        public static final Logger2 loggerOf(DeviceViewHolder holder) {
            return holder.logger;
        }

        public static final String tagOf(DeviceViewHolder holder) {
            return holder.tag;
        }

        /**
         * OpenDeviceUrlAction reads the current device id through this accessor when it builds the
         * URL.
         */
        public static final DeviceItemState stateOf(DeviceViewHolder holder) {
            return holder.state;
        }

    }
}
