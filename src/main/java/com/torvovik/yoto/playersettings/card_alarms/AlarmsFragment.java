/*
 * Shows the player's alarm list on a page with a toolbar, an add button and an empty state, and
 * writes alarm edits back through an AlarmsViewModel that Koin resolves into this fragment's own
 * store. onCreateView inflates the binding. onViewCreated then wires the back arrow, subscribes to
 * the view model's config events and builds the adapter, whose click and toggle callbacks open the
 * edit screen or save the changed alarm list. Each ConfigUpdated event replaces the cached
 * PlayerSettingsState and calls updateView, which passes the schedule entries to the adapter and
 * switches between the empty-state views and the content layout. The add button opens the edit
 * screen for a new alarm unless the list already holds ten or more entries.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatusConfig;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;
import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.playersettings.PlayerSettingsState;

import app.alarms.AlarmActionListener;
import app.alarms.AlarmsAdapter;
import app.alarms.AlarmsViewModel;

import ui.binding.ListPageBinding;

import app.ui.dialogs.AlertDialogs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.library.model.Alarm;

import navigation.ViewUtils;

import org.koin.core.qualifier.Qualifier;

import res.DrawableIds;
import res.StringIds;
import res.ViewIds;

import java.util.List;

public final class AlarmsFragment extends Fragment {
    /**
     * View binding for the list page, assigned in onCreateView; reading it before then throws an
     * uninitialized-property exception rather than returning null.
     */
    private ListPageBinding binding;
    /**
     * Runs AlarmsViewModelInitializer on the first getValue; NONE mode takes no lock, so it must
     * only be read from one thread.
     */
    private final Lazy viewModelLazy;
    /**
     * Latest settings taken from a ConfigUpdated event, and null until the first one arrives. Each
     * reader here handles null: updateView only logs, the toggle handler skips patching it, and
     * the add handler stops after logging analytics.
     */
    private PlayerSettingsState config;
    /**
     * Created in onViewCreated; updateView throws if it runs before the adapter exists.
     */
    private AlarmsAdapter alarmsAdapter;

    /**
     * Only sets up the lazy; the view model is not built until getViewModel is first called.
     */
    public AlarmsFragment() {
        final AlarmsFragment alarmsFragment = this;
        FragmentProvider fragmentProvider = new FragmentProvider(alarmsFragment);
        Qualifier qualifier = null;
        Function0 function0 = null;
        Function0 function02 = null;
        // The provider returns this fragment as the ViewModelStoreOwner, so the model lives in
        // this fragment's store. The qualifier, extras producer and parameters producer are null,
        // so the initializer falls back to the fragment's defaults.
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AlarmsViewModelInitializer(alarmsFragment, qualifier, fragmentProvider, function0, function02));
    }

    /**
     * This and the next three static helpers give the anonymous listener and the ConfigObserver
     * inner class access to the private config, the view model and updateView.
     */
    public static final PlayerSettingsState getConfig(AlarmsFragment fragment) {
        return fragment.config;
    }

    public static final AlarmsViewModel getViewModelOf(AlarmsFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void refreshView(AlarmsFragment fragment) {
        fragment.updateView();
    }

    public static final void setConfig(AlarmsFragment fragment, PlayerSettingsState state) {
        fragment.config = state;
    }

    /**
     * The first call runs the initializer, and later calls return the same instance from the lazy.
     */
    private final AlarmsViewModel getViewModel() {
        return (AlarmsViewModel) viewModelLazy.getValue();
    }

    /**
     * Renders the cached config. With no config it logs and leaves the views untouched. Otherwise
     * it hands the schedule entries to the adapter and shows either the empty icon and text or the
     * content layout, never both at once.
     */
    private final void updateView() {
        PlayerSettingsState playerSettingsState = this.config;
        if (playerSettingsState == null) {
            AlarmsViewModel viewModel = getViewModel();
            viewModel.getLogger().log(viewModel.getTag(), "CONFIG IS NULL");
            return;
        }

        PlayerSettingsState state = this.config;
        if (state != null) {
            AlarmsAdapter adapter = alarmsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alarmsAdapter");
                adapter = null;
            }
            adapter.setAlarms(state.getScheduleEntries());

            // Example: zero entries show the empty icon and text and hide the content layout; one
            // or more entries hide the empty views and show the content.
            if (state.getScheduleEntries().isEmpty()) {
                ListPageBinding listPageBinding = binding;
                if (listPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding = null;
                }
                ImageView imageView = listPageBinding.emptyIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.noAlarmsImage");
                ViewUtils.show(imageView);

                ListPageBinding listPageBinding2 = binding;
                if (listPageBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding2 = null;
                }
                TextView textView = listPageBinding2.emptyText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.noAlarmsText");
                ViewUtils.show(textView);

                ListPageBinding listPageBinding3 = binding;
                if (listPageBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding3 = null;
                }
                ConstraintLayout constraintLayout = listPageBinding3.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.alarmInfo");
                ViewUtils.hide(constraintLayout);
            } else {
                ListPageBinding listPageBinding = binding;
                if (listPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding = null;
                }
                ImageView imageView2 = listPageBinding.emptyIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "binding.noAlarmsImage");
                ViewUtils.hide(imageView2);

                ListPageBinding listPageBinding2 = binding;
                if (listPageBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding2 = null;
                }
                TextView textView2 = listPageBinding2.emptyText;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.noAlarmsText");
                ViewUtils.hide(textView2);

                ListPageBinding listPageBinding3 = binding;
                if (listPageBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listPageBinding3 = null;
                }
                ConstraintLayout constraintLayout2 = listPageBinding3.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.alarmInfo");
                ViewUtils.show(constraintLayout2);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates from the fragment's own layout inflater with no parent, and keeps the binding
        // in the field for the rest of the view's life.
        ListPageBinding inflate = ListPageBinding.inflate(getLayoutInflater());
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
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ListPageBinding listPageBinding = binding;
        if (listPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPageBinding = null;
        }
        // The toolbar back arrow goes through the activity's back dispatcher, so it triggers the
        // same back handling as the system back action.
        listPageBinding.pageHeader.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), DrawableIds.ic_back, null));
        listPageBinding.pageHeader.toolbar.setNavigationOnClickListener(view1 -> {
            onNavigateBackClick(this, view1);
        });

        LiveData<PlayerSettingsEvent> events = getViewModel().getConfigEmitter().getEvents();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Registering the observer before alarmsAdapter is assigned works because LiveData only
        // dispatches once the view lifecycle is started, which is after onViewCreated returns. The
        // view lifecycle owner ends the subscription when the view is destroyed, and a recreated
        // view subscribes again and receives the latest value.
        events.observe(viewLifecycleOwner, new AlarmsObserverAdapter(new ConfigObserver()));

        // Row callbacks: a click opens an existing alarm for editing, and a toggle records
        // analytics and saves the updated list.
        alarmsAdapter = new AlarmsAdapter(this, new AlarmActionListener() {

            @Override
            public void onAlarmClicked(Alarm alarm) {
                Intrinsics.checkNotNullParameter(alarm, "alarm");
                Bundle bundle = new Bundle();
                // The bundle only marks this as an edit of an existing alarm. The alarm itself is
                // stored on the view model's selected-alarm holder before the navigation call.
                bundle.putBoolean("settingNewAlarm", false);
                AlarmsFragment.getViewModelOf(AlarmsFragment.this).getSelectedAlarm().setAlarm(alarm);
                ViewUtils.navigateSafely(FragmentKt.findNavController(AlarmsFragment.this), ViewIds.set_alarm_fragment, bundle);
            }

            @Override
            public void onAlarmToggled(Alarm alarm) {
                PlayerSettingsInfo info;
                PlayerStatusConfig config = null;
                Intrinsics.checkNotNullParameter(alarm, "alarm");
                AlarmsViewModel viewModel = AlarmsFragment.getViewModelOf(AlarmsFragment.this);
                viewModel.getLogger().log(viewModel.getTag(), "Alarm " + alarm + " enabled " + alarm.getEnabled());
                // The enabled flag is compared as a string: "1" logs AlarmEnabled, "0" logs
                // AlarmDisabled, and any other value logs no analytics event.
                if (Intrinsics.areEqual(alarm.getEnabled(), "1")) {
                    AlarmsFragment.getViewModelOf(AlarmsFragment.this).getAnalytics().logEvent("AlarmEnabled", CollectionsKt.emptyList());
                } else {
                    if (Intrinsics.areEqual(alarm.getEnabled(), "0")) {
                        AlarmsFragment.getViewModelOf(AlarmsFragment.this).getAnalytics().logEvent("AlarmDisabled", CollectionsKt.emptyList());
                    }
                }
                // updateAlarm receives the current schedule entries, or null when no config has
                // arrived, together with the toggled alarm. It returns the string list that both
                // the cached player config and saveAlarms take.
                List<String> updatedAlarms = AlarmsFragment.getViewModelOf(AlarmsFragment.this).updateAlarm(AlarmsFragment.getConfig(AlarmsFragment.this) != null ? AlarmsFragment.getConfig(AlarmsFragment.this).getScheduleEntries() : null, alarm);

                // Walks from config to response to info to player config and stops at the first
                // null, so the cached config is only patched when the whole chain exists.
                PlayerSettingsState settingsState = AlarmsFragment.getConfig(AlarmsFragment.this);
                if (settingsState != null) {
                    PlayerStatusResponse response2 = settingsState.getResponse();
                    if (response2 != null) {
                        info = response2.getInfo();
                        if (info != null) {
                            config = info.getPlayerConfig();
                        }
                    }
                }

                // Patching the cached config keeps it in step with what is being saved. saveAlarms
                // below runs whether or not this patch happened.
                if (config != null) {
                    config.setAlarms(updatedAlarms);
                }
                AlarmsFragment.getViewModelOf(AlarmsFragment.this).saveAlarms(updatedAlarms);
            }
        });

        ListPageBinding listPageBinding2 = binding;
        if (listPageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPageBinding2 = null;
        }
        listPageBinding2.list.setAdapter(alarmsAdapter);

        ListPageBinding listPageBinding3 = binding;
        if (listPageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPageBinding3 = null;
        }
        // Lays out the rows in a vertical linear list using the fragment's context.
        listPageBinding3.list.setLayoutManager(new LinearLayoutManager(requireContext()));

        ListPageBinding listPageBinding4 = binding;
        if (listPageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPageBinding4 = null;
        }
        // This button starts the add-alarm flow in onAddAlarmClick.
        listPageBinding4.backButton.setOnClickListener(view1 -> {
            onAddAlarmClick(this, view1);
        });
    }

    /**
     * Reacts only to ConfigUpdated events, replacing the cached config and redrawing the page;
     * other PlayerSettingsEvent kinds are ignored. AlarmsObserverAdapter wraps it so LiveData can
     * call it.
     */
    final class ConfigObserver extends Lambda implements Function1 {

        public ConfigObserver() {
            super(1);
        }

        public final void handleEvent(PlayerSettingsEvent event) {
            if (event instanceof PlayerSettingsEvent.ConfigUpdated) {
                AlarmsFragment.setConfig(AlarmsFragment.this, ((PlayerSettingsEvent.ConfigUpdated) event).getConfig());
                AlarmsFragment.refreshView(AlarmsFragment.this);
            }
        }

        // Function1 entry point: forwards each emitted event to handleEvent.
        @Override
        public Object invoke(Object value) {
            handleEvent((PlayerSettingsEvent) value);
            return Unit.INSTANCE;
        }
    }

    private static final void onNavigateBackClick(AlarmsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Logs ViewSetAnAlarm on every tap, then decides from the cached entry count. With no config
     * the count stays null and nothing more happens. Example: ten entries show the maximum-alarms
     * dialog, while nine navigate to the edit screen.
     */
    private static final void onAddAlarmClick(AlarmsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AlarmsViewModel viewModel = AlarmsFragment.getViewModelOf(this$0);
        viewModel.getAnalytics().logEvent("ViewSetAnAlarm", CollectionsKt.emptyList());

        List<Alarm> list;
        Integer size;
        PlayerSettingsState playerSettingsState = this$0.config;
        if (playerSettingsState != null && (list = playerSettingsState.getScheduleEntries()) != null) {
            size = list.size();
        } else {
            size = null;
        }
        if (size != null) {
            if (size >= 10) {
              Context context = this$0.requireContext();
              Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
              AlertDialogs alertDialogs = new AlertDialogs(context);
              int titleRes = StringIds.max_alarms_dialog_title;
              String string = this$0.requireContext().getString(StringIds.max_alarms_dialog_message);
              Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026ax_alarms_dialog_message)");
              // The dialog's confirm callback is MaxAlarmsDialogAction, whose invoke does nothing
              // beyond returning Unit.
              AlertDialogs.showMessageDialogWithDefaults(alertDialogs, titleRes, string, StringIds.max_alarms_dialog_button, true, MaxAlarmsDialogAction.INSTANCE, null, 32, null);
            } else {
                Bundle args = new Bundle();
                // Marks a new alarm; unlike the row click, no alarm is stored on the view model
                // before navigating.
                args.putBoolean("settingNewAlarm", true);
                FragmentKt.findNavController(this$0).navigate(ViewIds.set_alarm_fragment, args);
            }
        }

    }
}
