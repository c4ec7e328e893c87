/*
 * Shows a small settings card that summarises how many alarms are enabled, and opens the alarms
 * list page when tapped. A PlayerConfigAlarmsViewModel is resolved through Koin into this
 * fragment's own store, and is built lazily on first use. onViewCreated subscribes to the view
 * model's config events. Each ConfigUpdated event replaces the cached PlayerSettingsState and
 * calls updateView, which redraws the card's title text, colour and badge from the enabled count.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.playersettings.PlayerSettingsState;

import app.alarms.PlayerConfigAlarmsViewModel;

import ui.binding.SmallCardBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import org.koin.core.qualifier.Qualifier;

import res.ColorIds;
import res.DrawableIds;
import res.StringIds;
import res.ViewIds;

import java.util.Arrays;

public final class PlayerSettingsAlarmsFragment extends Fragment {

    /**
     * Built on the first getViewModel call by PlayerSettingsViewModelInitializer; NONE mode takes
     * no lock, so it must be read from one thread only.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned in onCreateView; reading it before then throws an uninitialized-property exception.
     */
    private SmallCardBinding binding;
    /**
     * Last config from a ConfigUpdated event; it stays null until the first event, and while it is
     * null updateView only logs.
     */
    private PlayerSettingsState config;

    public PlayerSettingsAlarmsFragment() {
        PlayerSettingsFragmentProvider playerSettingsFragmentProvider = new PlayerSettingsFragmentProvider(this);
        Qualifier qualifier = null;
        Function0 function0 = null;
        Function0 function02 = null;
        // Passes this fragment as the store owner and null for the qualifier, extras producer and
        // parameters producer, so the initializer falls back to the fragment's defaults.
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlayerSettingsViewModelInitializer(this, qualifier, playerSettingsFragmentProvider, function0, function02));
    }

    /**
     * These static helpers let the local ConfigObserver class reach the private config and
     * updateView.
     */
    public static final void refreshView(PlayerSettingsAlarmsFragment fragment) {
        fragment.updateView();
    }

    public static final void setConfig(PlayerSettingsAlarmsFragment fragment, PlayerSettingsState state) {
        fragment.config = state;
    }

    private PlayerConfigAlarmsViewModel getViewModel() {
        return (PlayerConfigAlarmsViewModel) viewModelLazy.getValue();
    }

    /**
     * Card tap handler; navigates to the alarms list page without arguments.
     */
    private static final void onAlarmsClick(PlayerSettingsAlarmsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentKt.findNavController(this$0).navigate(ViewIds.alarms_fragment);
    }

    /**
     * Turns the enabled count into the card's state; with no config it logs and leaves the card as
     * it was.
     */
    private void updateView() {
        PlayerSettingsState playerSettingsState = config;
        if (playerSettingsState == null) {
            PlayerConfigAlarmsViewModel viewModel = getViewModel();
            viewModel.getLogger().log(viewModel.getTag(), "CONFIG IS NULL");
            return;
        }

        PlayerSettingsState state = config;
        if (state != null) {
            PlayerConfigAlarmsViewModel viewModel = getViewModel();
            int enabledAlarms = viewModel.countEnabledAlarms(state.getScheduleEntries());

            // Only an exact zero takes the inactive branch: the fixed "none" text, the inactive
            // colour and the alarm-off badge. Any other count gets the active styling.
            if (enabledAlarms == 0) {
                SmallCardBinding smallCardBinding = binding;
                ImageView imageView;
                if (smallCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding = null;
                }
                smallCardBinding.titleText.setText(getString(StringIds.playersettings_alarms_none));

                SmallCardBinding smallCardBinding2 = binding;
                if (smallCardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding2 = null;
                }
                smallCardBinding2.titleText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.alarm_inactive));

                SmallCardBinding smallCardBinding3 = binding;
                if (smallCardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding3 = null;
                }
                imageView = smallCardBinding3.badgeImage;
                imageView.setImageResource(DrawableIds.ic_alarm_off);
            } else {
                SmallCardBinding smallCardBinding = binding;
                if (smallCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding = null;
                }
                TextView textView = smallCardBinding.titleText;
                StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
                // Example: a count of 1 formats the singular template with 1, and a count of 3
                // formats the plural template with 3. String.format uses the default locale.
                String template = enabledAlarms == 1 ?
                        getString(StringIds.playersettings_alarms_active) :
                        getString(StringIds.playersettings_alarms_active_multi);
                Object[] formatArgs = new Object[]{enabledAlarms};
                String formattedText = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(formattedText, "format(format, *args)");
                textView.setText(formattedText);


                SmallCardBinding smallCardBinding2 = binding;
                if (smallCardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding2 = null;
                }
                // The active colour and alarm-on badge are set for every non-zero count, to match
                // the text set above.
                smallCardBinding2.titleText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.alarm_active));

                SmallCardBinding smallCardBinding3 = binding;
                if (smallCardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    smallCardBinding3 = null;
                }
                smallCardBinding3.badgeImage.setImageResource(DrawableIds.ic_alarm_on);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SmallCardBinding inflate = SmallCardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        PlayerConfigAlarmsViewModel viewModel = getViewModel();

        LiveData<PlayerSettingsEvent> liveData = viewModel.getConfigEmitter().getEvents();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Declared inside onViewCreated, so each new view gets its own observer instance. It
        // reacts only to ConfigUpdated events and ignores all others.
        class ConfigObserver extends Lambda implements Function1 {

            public ConfigObserver() {
                super(1);
            }

            public final void handleEvent(PlayerSettingsEvent event) {
                if (event instanceof PlayerSettingsEvent.ConfigUpdated) {
                    PlayerSettingsAlarmsFragment.setConfig(PlayerSettingsAlarmsFragment.this, ((PlayerSettingsEvent.ConfigUpdated) event).getConfig());
                    PlayerSettingsAlarmsFragment.refreshView(PlayerSettingsAlarmsFragment.this);
                }
            }

            // Function1 entry point: forwards each emitted event to handleEvent.
            @Override
            public Object invoke(Object value) {
                handleEvent((PlayerSettingsEvent) value);
                return Unit.INSTANCE;
            }
        }

        // Tied to the view lifecycle, so the subscription ends with the view. Events arrive only
        // once the view is started, and a recreated view subscribes again and receives the latest
        // value.
        liveData.observe(lifecycleOwner, new PlayerSettingsObserverAdapter(new ConfigObserver()));

        SmallCardBinding smallCardBinding = binding;
        if (smallCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding"); smallCardBinding = null;
        }
        // The whole card container is the tap target.
        smallCardBinding.cardContainer.setOnClickListener(view1 -> {
            onAlarmsClick(this, view1);
        });

    }
}
