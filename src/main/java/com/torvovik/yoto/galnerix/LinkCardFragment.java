/*
 * Shows the screen for linking a card: a toolbar, a Compose header with an illustration, a title
 * and a subtitle naming the selected card, a link button and a link-by-phone button. onCreateView
 * inflates the binding and installs the Compose content. onViewCreated must run after it, because
 * every step there reads the stored binding. onViewCreated copies the "cardTitle" and "cardId"
 * arguments into the view model, starts loading devices and wires the buttons. A devices observer
 * tied to the view lifecycle keeps the link button's enabled state in step with the device list.
 * The link button opens a link dialog for a lone device or otherwise navigates to device
 * selection, while the phone button opens a bottom sheet carrying the same two ids.
 */
package com.torvovik.yoto.galnerix;

import androidx.compose.material.MaterialThemeKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import galnerix.LinkCardDialogService;
import galnerix.LinkCardViewModel;
import galnerix.PhoneLinkCardBottomSheet;
import galnerix.R;

import app.ui.composables.AnnotatedSubtitleKt;
import app.ui.composables.ImageKt;
import app.ui.composables.TitleKt;

import databinding.FragmentLinkCardBinding;

import app.device2.DeviceItem;




import java.util.List;



import navigation.ViewUtils;





public final class LinkCardFragment extends Fragment {

    /**
     * Set in onCreateView and read by every later step; each read goes through a null check that
     * throws UninitializedPropertyAccessException, so using it before onCreateView fails at once
     * with that exception.
     */
    private FragmentLinkCardBinding binding;
    /**
     * The view model is resolved on the first getViewModel call, not at construction; mode NONE
     * does no locking, so that first call is expected on the main thread, and
     * FragmentProvider(this) is the store producer whose result the factory casts to
     * ViewModelStoreOwner.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProviderFactory(this, null, new FragmentProvider(this), null, null));

    private final LinkCardViewModel getViewModel() {
        return (LinkCardViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Goes through the activity's OnBackPressedDispatcher, so any registered back callbacks run
     * exactly as for the system back key.
     */
    private static final void onBackClick(LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        linkCardFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Routes by device count: a list of size 1 opens LinkCardDialogService for that device, while
     * a null, empty or larger list (for example size 3) falls through to the select-device
     * destination with the selected device id under "cardId".
     */
    private static final void onLinkClick(final LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        // The LiveData value can be null; null does not match size 1 and so takes the navigation
        // branch.
        List<DeviceItem> devices = (List) linkCardFragment.getViewModel().getDevices().getValue();
        if (devices != null && devices.size() == 1) {
            // A single device: link the card to it directly
            List<DeviceItem> currentDevices = (List) linkCardFragment.getViewModel().getDevices().getValue();
            // The service gets the selected device id, the lone device from a fresh firstOrNull
            // read, this fragment, and the view model's logger, local card service and analytics;
            // showLinkCardDialog receives NavigateBackAction, whose invoke presses back on the
            // activity.
            new LinkCardDialogService(linkCardFragment.getViewModel().getSelectedDeviceId(), currentDevices != null ? (DeviceItem) CollectionsKt.firstOrNull(currentDevices) : null, linkCardFragment, linkCardFragment.getViewModel().getLogger(), linkCardFragment.getViewModel().getCardLocalService(), linkCardFragment.getViewModel().getAnalytics()).showLinkCardDialog(new NavigateBackAction(linkCardFragment));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cardId", linkCardFragment.getViewModel().getSelectedDeviceId());
        // findNavController needs this fragment to sit inside a NavHostFragment and throws
        // IllegalStateException otherwise.
        ViewUtils.navigateSafely(NavHostFragment.findNavController(linkCardFragment), R.id.action_select_device, bundle);
    }

    /**
     * Opens the bottom sheet on the activity's fragment manager under the tag
     * "PhoneLinkCardBottomSheet". Its arguments use the same keys that onViewCreated reads back:
     * "cardId" holds the selected device id and "cardTitle" holds the selected card id.
     */
    private static final void onLinkPhoneClick(LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        PhoneLinkCardBottomSheet phoneLinkCardBottomSheet = new PhoneLinkCardBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("cardId", linkCardFragment.getViewModel().getSelectedDeviceId());
        bundle.putString("cardTitle", linkCardFragment.getViewModel().getSelectedCardId());
        phoneLinkCardBottomSheet.setArguments(bundle);
        phoneLinkCardBottomSheet.show(linkCardFragment.requireActivity().getSupportFragmentManager(), "PhoneLinkCardBottomSheet");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false: the container only supplies layout params, and the framework
        // attaches the returned root itself.
        FragmentLinkCardBinding inflated = FragmentLinkCardBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        FragmentLinkCardBinding composeBinding = null;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same pattern guards every binding read below.
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        // The same object from getViewLifecycleOwner() is the owner for the devices observer in onViewCreated.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        FragmentLinkCardBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        FragmentLinkCardBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            composeBinding = currentBinding;
        }
        ComposeView composeView = composeBinding.composeView;
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
        // so the Compose content is torn down with the fragment view rather than on a mere detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        final class CardViewContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            CardViewContent() {
                super(2);
            }

            @Override
            public Unit invoke(Composer obj, Integer obj2) {
                content(obj, obj2.intValue());
                return Unit.INSTANCE;
            }

            public final void content(Composer composer, int flags) {
                // The body is skipped only when flags & 11 equals 2 and composer.getSkipping() holds. For
                // example, flags 6 gives 6 & 11 = 2 and can skip, while flags 10 gives 10 and
                // always runs.
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    // This key must stay equal to the one passed to composableLambdaInstance below.
                    ComposerKt.traceEventStart(-274359031, flags, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.onCreateView.<anonymous>.<anonymous> (LinkCardFragment.kt:40)");
                }
                LinkCardFragment.this.linkCardView(composer, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // CardViewContent becomes the root composable, keyed -274359031; each composition calls
        // its invoke with a Composer and flags, which draws linkCardView.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-274359031, true, new CardViewContent()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle titleArguments = getArguments();
        // A missing bundle, a missing key or an empty string leaves the view model untouched; for
        // example, "cardTitle" = "" keeps whatever selected card id it already holds.
        String cardTitle = titleArguments != null ? titleArguments.getString("cardTitle") : null;
        if (cardTitle != null && cardTitle.length() > 0) {
            getViewModel().setSelectedCardId(cardTitle);
        }
        Bundle idArguments = getArguments();
        String cardId = idArguments != null ? idArguments.getString("cardId") : null;
        if (cardId != null && cardId.length() > 0) {
            getViewModel().setSelectedDeviceId(cardId);
        }
        // Both arguments are applied first, so the view model already holds this navigation's ids
        // when loadDevices starts.
        getViewModel().loadDevices();
        FragmentLinkCardBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconBinding = null;
        }
        // The drawable is looked up with a null theme; the listener set next handles clicks on
        // this icon.
        iconBinding.toolbarLayout.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null));
        FragmentLinkCardBinding backBinding = this.binding;
        if (backBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            backBinding = null;
        }
        backBinding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                LinkCardFragment.onBackClick(LinkCardFragment.this, clicked);
            }
        });
        // Both colors are set on the hosting activity's window, so they apply to the whole
        // activity, not only to this screen.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar));
        requireActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.navigation_bar));
        // Only the phone button's visibility depends on isSupported; its click listener is still
        // attached further down.
        if (!getViewModel().isSupported()) {
            FragmentLinkCardBinding phoneBinding = this.binding;
            if (phoneBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                phoneBinding = null;
            }
            Button button = phoneBinding.linkUsingPhone;
            Intrinsics.checkNotNullExpressionValue(button, "binding.linkUsingPhone");
            ViewUtils.hide(button);
        }
        LiveData devices = getViewModel().getDevices();
        // Because the owner is the view lifecycle, LiveData drops this observer when the view is
        // destroyed, and each onViewCreated call adds a fresh one.
        LifecycleOwner owner = getViewLifecycleOwner();
        // Enables the link button depending on how many devices there are and whether a single one is connected
        final class DevicesObserver extends Lambda<Unit> implements Function1<List<DeviceItem>, Unit> {
            DevicesObserver() {
                super(1);
            }

            /**
             * The list argument is ignored and the value is read again from the view model; a null
             * value leaves the button as it is. With 0 devices the button is disabled. With 1 it
             * is enabled and its text set to link_card, then disabled again only if that device's
             * connected LiveData holds Boolean.FALSE. With 2 or more it is enabled and the text is
             * left unchanged.
             */
            public final void update(List<DeviceItem> list) {
                if (LinkCardFragment.this.getViewModel().getDevices().getValue() != null) {
                    List<DeviceItem> currentDevices = (List) LinkCardFragment.this.getViewModel().getDevices().getValue();
                    FragmentLinkCardBinding buttonBinding = null;
                    Integer count = currentDevices != null ? Integer.valueOf(currentDevices.size()) : null;
                    if (count != null && count.intValue() == 0) {
                        FragmentLinkCardBinding emptyBinding = LinkCardFragment.this.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            buttonBinding = emptyBinding;
                        }
                        buttonBinding.linkButton.setEnabled(false);
                        return;
                    }
                    if (count != null && count.intValue() == 1) {
                        FragmentLinkCardBinding enableBinding = LinkCardFragment.this.binding;
                        if (enableBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            enableBinding = null;
                        }
                        enableBinding.linkButton.setEnabled(true);
                        FragmentLinkCardBinding textBinding = LinkCardFragment.this.binding;
                        if (textBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            textBinding = null;
                        }
                        textBinding.linkButton.setText(LinkCardFragment.this.getString(R.string.link_card));
                        List<DeviceItem> singleDevice = (List) LinkCardFragment.this.getViewModel().getDevices().getValue();
                        DeviceItem device;
                        LiveData connected;
                        boolean disconnected;
                        // A null connected LiveData, or one with no value yet, counts as not
                        // disconnected and keeps the button enabled. Only the devices LiveData is
                        // observed, so a later change in connected does not update the button by
                        // itself.
                        if (singleDevice != null && (device = (DeviceItem) CollectionsKt.firstOrNull(singleDevice)) != null && (connected = device.getConnected()) != null) {
                            disconnected = Intrinsics.areEqual(connected.getValue(), Boolean.FALSE);
                        } else {
                            disconnected = false;
                        }
                        if (!disconnected) {
                            return;
                        }
                        FragmentLinkCardBinding disableBinding = LinkCardFragment.this.binding;
                        if (disableBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            buttonBinding = disableBinding;
                        }
                        buttonBinding.linkButton.setEnabled(false);
                        return;
                    }
                    FragmentLinkCardBinding manyBinding = LinkCardFragment.this.binding;
                    if (manyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        buttonBinding = manyBinding;
                    }
                    buttonBinding.linkButton.setEnabled(true);
                }
            }

            @Override
            public Unit invoke(List<DeviceItem> obj) {
                update(obj);
                return Unit.INSTANCE;
            }
        }
        DevicesObserver observer = new DevicesObserver();
        // The adapter lets the Kotlin-style function act as a LiveData Observer bound to the owner
        // from getViewLifecycleOwner().
        devices.observe(owner, new LiveDataObserverAdapter(observer));
        FragmentLinkCardBinding linkBinding = this.binding;
        if (linkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            linkBinding = null;
        }
        linkBinding.linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                LinkCardFragment.onLinkClick(LinkCardFragment.this, clicked);
            }
        });
        FragmentLinkCardBinding phoneLinkBinding = this.binding;
        if (phoneLinkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            phoneLinkBinding = null;
        }
        phoneLinkBinding.linkUsingPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                LinkCardFragment.onLinkPhoneClick(LinkCardFragment.this, clicked);
            }
        });
    }

    /**
     * A restartable composable: startRestartGroup and endRestartGroup must pair around the body,
     * which wraps LinkCardContent in MaterialTheme. When a restart scope comes back,
     * RecomposeLinkCardView is registered, so a recomposition can rerun linkCardView on its own
     * with the flags derived from changed.
     */
    public final void linkCardView(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(955858968);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(955858968, changed, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.linkCardView (LinkCardFragment.kt:115)");
        }
        // Column with the image, the title and the subtitle naming the card
        final class LinkCardContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            LinkCardContent() {
                super(2);
            }

            @Override
            public Unit invoke(Composer obj, Integer obj2) {
                content(obj, obj2.intValue());
                return Unit.INSTANCE;
            }

            public final void content(Composer contentComposer, int flags) {
                if ((flags & 11) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1792874692, flags, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.linkCardView.<anonymous> (LinkCardFragment.kt:116)");
                }
                final LinkCardFragment linkCardFragment = LinkCardFragment.this;
                // The column's children: the image, the title and the subtitle naming the card.
                final class ColumnContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
                    ColumnContent() {
                        super(3);
                    }

                    @Override
                    public Unit invoke(ColumnScope columnScope, Composer columnComposer, Integer columnFlags) {
                        Modifier modifier = Modifier.Companion;
                        ImageKt.Image(R.drawable.link_card_illustration, R.string.link_card_image_description, SizeKt.fillMaxWidth(modifier, 1.0f), columnComposer, 384);
                        TitleKt.Title(R.string.link_card_title, columnComposer, 0);
                        // The selected card id is formatted into link_card_subtitle and also
                        // passed on its own as AnnotatedSubtitle's second argument; it is read
                        // from the view model each time this lambda runs.
                        AnnotatedSubtitleKt.AnnotatedSubtitle(StringResources_androidKt.stringResource(R.string.link_card_subtitle, new Object[]{linkCardFragment.getViewModel().getSelectedCardId()}, columnComposer, 64), linkCardFragment.getViewModel().getSelectedCardId(), columnComposer, 0);
                        return Unit.INSTANCE;
                    }
                }
                // Column (top arrangement, start alignment) is the inline function whose body the
                // compiled code had spelled out; javac calls it directly.
                ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), new ColumnContent(), contentComposer, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // The content is a composable lambda keyed 1792874692, the same key the trace inside
        // LinkCardContent uses.
        MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 1792874692, true, new LinkCardContent()), restartComposer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means no recompose scope was recorded, so there is nothing to register for
        // a restart.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RecomposeLinkCardView extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                RecomposeLinkCardView() {
                    super(2);
                }

                @Override
                public Unit invoke(Composer obj, Integer obj2) {
                    content(obj, obj2.intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer scopeComposer, int flags) {
                    // changed | 1 sets the lowest bit before updateChangedFlags rewrites the flags
                    // for the restart; for example, 8 | 1 = 9.
                    LinkCardFragment.this.linkCardView(scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            scope.updateScope(new RecomposeLinkCardView());
        }
    }
}
