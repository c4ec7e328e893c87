/*
 * Shows a data-bound scroll page with MenuViewModel as its presenter and wires four buttons to
 * start or resume the player setup, open help or open feedback. The view model is built lazily
 * through ViewModelLazy. A PlayerListener is fetched from the fragment's Koin scope again on each
 * use and stored in navigator. onViewCreated dismisses that listener, records the activity's
 * minimised player fragment so the setup clicks can stop it, and sets the window bar colors.
 * onResume pauses the listener and then runs the auth cleanup hook with the activity.
 */
package com.torvovik.yoto.menu;

import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.Colors;
import app.Destinations;
import app.viewmodel.MenuViewModel;

import auth.SessionCleanupHook;

import com.torvovik.yoto.player.MinimisedPlayerFragment;

import app.ui.layout.ScrollPageLayoutBinding;

import navigation.ViewUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.dialogs.PlayerListener;

import java.util.Iterator;

public final class MenuFragment extends Fragment {

    /**
     * Set in onCreateView. Every later read checks it and throws if it is null, so onViewCreated
     * and the click wiring rely on onCreateView having run.
     */
    private ScrollPageLayoutBinding binding;
    /**
     * Each method that uses this field overwrites it with a fresh Koin lookup, so it holds
     * whichever PlayerListener was resolved last.
     */
    private PlayerListener navigator;
    /**
     * Found in onViewCreated. It stays null when the activity hosts no MinimisedPlayerFragment,
     * and openNavigator then skips stopping playback.
     */
    private MinimisedPlayerFragment playerFragment;
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must not race between threads;
     * every reader here runs in a lifecycle callback or a click handler. ViewModelLazy builds the
     * instance on that first read.
     */
    private final Lazy viewModel = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelLazy(this, null, new FragmentProvider(this), null, null)
    );

    /**
     * The first call resolves the view model; later calls return the cached instance.
     */
    private MenuViewModel getViewModel() {
        return (MenuViewModel) this.viewModel.getValue();
    }

    /**
     * Shared by both setup buttons; only isResume differs. Resuming goes on at the setup's turn-on
     * step (onReset); starting opens the setup at its start, not joining a family (setMuted(false)).
     */
    private void openNavigator(final boolean isResume) {
        PlayerListener current = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        this.navigator = current;
        // A null result from Koin throws UninitializedPropertyAccessException here, before onReset
        // or setMuted can be reached.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        if (isResume) {
            current.onReset();
        } else {
            current.setMuted(false);
        }

        // Both setup paths also stop the minimised player, but only when onViewCreated found one.
        if (playerFragment != null) {
            this.playerFragment.stopPlayback();
        }
    }

    /**
     * Resolves the PlayerListener and calls onPause on it; onResume is its only caller.
     */
    private static void navigateHome(MenuFragment this0) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        PlayerListener current = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this0).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        this0.navigator = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        current.onPause();
    }

    private static void onStartSetupClick(MenuFragment this0, final View it) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        // Only the start path logs an event, PlayerSetupStart with screen=Menu; the resume handler
        // logs nothing.
        this0.getViewModel().getAnalytics().logEvent("PlayerSetupStart", CollectionsKt.listOf(new Pair<>("screen", "Menu")));
        this0.openNavigator(false);
    }

    private static void onResumeSetupClick(
            MenuFragment this0,
            final View ignoredView
    ) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        this0.openNavigator(true);
    }

    private static void onHelpClick(MenuFragment this0, final View it) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        // Logs GetSomeHelp with no properties before navigating; the feedback handler logs
        // nothing.
        this0.getViewModel().getAnalytics().logEvent("GetSomeHelp", CollectionsKt.emptyList());
        ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this0), Destinations.help, null, 2, null);
    }

    private static void onFeedbackClick(MenuFragment this0, final View it) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this0), Destinations.feedback, null, 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        this.binding = ScrollPageLayoutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(this.binding, "inflate(inflater, container, false)");
        ScrollPageLayoutBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        current.setPresenter(this.getViewModel());
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // Using the view's lifecycle owner instead of the fragment's stops LiveData observation
        // when the view is destroyed, even while the fragment stays in the back stack.
        current.setLifecycleOwner(this.getViewLifecycleOwner());
        ScrollPageLayoutBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }

        View rootView = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on the main thread, where runOnUiThread executes the action at once, so
        // the listener is paused before the cleanup hook below runs.
        requireActivity().runOnUiThread(() -> {
            navigateHome(this);
        });
        // The cleanup hook receives the hosting activity on every resume, not only the first one.
        SessionCleanupHook authService = this.getViewModel().getAuthService();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        authService.onCleanup(activity);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PlayerListener current = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        this.navigator = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        // Each view creation dismisses the listener before the buttons are wired.
        current.onDismiss();

        // first minimised player among the activity's fragments; a null entry ends the search
        Iterable fragments = requireActivity().getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "requireActivity().supportFragmentManager.fragments");
        Iterator p = fragments.iterator();
        Object element;
        Fragment fragment;
        do {
            if (!p.hasNext()) {
                element = null;
                break;
            }
            element = p.next();
            fragment = (Fragment) element;
        } while (fragment != null && !(fragment instanceof MinimisedPlayerFragment));
        // If the iterator ran out, element is null; if the loop stopped on a null entry, element
        // is that null; otherwise it is the matching fragment.
        this.playerFragment = (MinimisedPlayerFragment) element;

        // The bar colors are set on the activity window, so they stay after this fragment is gone
        // until other code changes them.
        this.requireActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(this.requireContext(), Colors.navigationBar));
        ScrollPageLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Button mapping: quaternary starts the setup, tertiary resumes it, secondary opens help
        // and primary opens feedback.
        currentBinding.quaternaryAction.setOnClickListener((v) -> onStartSetupClick(this, v));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.tertiaryAction.setOnClickListener((v) -> onResumeSetupClick(this, v));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.secondaryAction.setOnClickListener((v) -> onHelpClick(this, v));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.primaryAction.setOnClickListener((v) -> onFeedbackClick(this, v));
        this.requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.requireContext(), Colors.statusBar));
    }
}
