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
import a0.f_2;
import a0.p1_2;
import a0.t2_2;
import a0.w1_2;
import a0.w_2;
import a0.y1_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.e2_2;
import androidx.core.content.a_2;
import androidx.core.content.res.h_2;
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

import e1.f0_2;

import g1.g_2;

import h0.c_2;

import java.util.List;



import navigation.ViewUtils;

import s.e_2;




public final class LinkCardFragment extends Fragment {

    private FragmentLinkCardBinding binding;
    /**
     * Created on first getViewModel() call with no locking (NONE), so it is only to be read from
     * one thread. FragmentProvider(this) supplies the store, so the view model is scoped to this
     * fragment.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProviderFactory(this, null, new FragmentProvider(this), null, null));

    private final LinkCardViewModel getViewModel() {
        return (LinkCardViewModel) this.viewModel$delegate.getValue();
    }

    private static final void onBackClick(LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        linkCardFragment.E1().c().i();
    }

    /**
     * With exactly one device the dialog links to it directly. A null list, an empty list and a
     * list of several devices all go to device selection. The link button is disabled at zero
     * devices, though.
     */
    private static final void onLinkClick(final LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        List<DeviceItem> devices = (List) linkCardFragment.getViewModel().getDevices().e();
        if (devices != null && devices.size() == 1) {
            // A single device: link the card to it directly
            List<DeviceItem> currentDevices = (List) linkCardFragment.getViewModel().getDevices().e();
            // NavigateBackAction runs the same back step as the toolbar arrow once the dialog
            // finishes.
            new LinkCardDialogService(linkCardFragment.getViewModel().getSelectedDeviceId(), currentDevices != null ? (DeviceItem) CollectionsKt.firstOrNull(currentDevices) : null, linkCardFragment, linkCardFragment.getViewModel().getLogger(), linkCardFragment.getViewModel().getCardLocalService(), linkCardFragment.getViewModel().getAnalytics()).showLinkCardDialog(new NavigateBackAction(linkCardFragment));
            return;
        }
        Bundle bundle = new Bundle();
        // The "cardId" key carries the value that onViewCreated stores through
        // setSelectedDeviceId. Key and setter must stay paired.
        bundle.putString("cardId", linkCardFragment.getViewModel().getSelectedDeviceId());
        ViewUtils.navigateSafely(NavHostFragment.findNavController(linkCardFragment), R.id.action_select_device, bundle);
    }

    private static final void onLinkPhoneClick(LinkCardFragment linkCardFragment, View view) {
        Intrinsics.checkNotNullParameter(linkCardFragment, "this$0");
        PhoneLinkCardBottomSheet phoneLinkCardBottomSheet = new PhoneLinkCardBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("cardId", linkCardFragment.getViewModel().getSelectedDeviceId());
        // "cardTitle" is paired with setSelectedCardId in the same way, matching onViewCreated.
        bundle.putString("cardTitle", linkCardFragment.getViewModel().getSelectedCardId());
        phoneLinkCardBottomSheet.M1(bundle);
        phoneLinkCardBottomSheet.l2(linkCardFragment.E1().U(), "PhoneLinkCardBottomSheet");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLinkCardBinding inflated = FragmentLinkCardBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        FragmentLinkCardBinding composeBinding = null;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        // The same object from h0() is the owner for the devices observer in onViewCreated.
        inflated.K(h0());
        FragmentLinkCardBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }
        View root = rootBinding.u();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        FragmentLinkCardBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            composeBinding = currentBinding;
        }
        ComposeView composeView = composeBinding.composeView;
        composeView.setViewCompositionStrategy(e2_2.c_2.b);
        final class CardViewContent extends Lambda implements Function2 {
            CardViewContent() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((a0.m_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void content(a0.m_2 composer, int flags) {
                // The body is skipped only when flags & 11 equals 2 and composer.q() holds. For
                // example, flags 6 gives 6 & 11 = 2 and can skip, while flags 10 gives 10 and
                // always runs.
                if ((flags & 11) == 2 && composer.q()) {
                    composer.u();
                    return;
                }
                if (a0.o_2.K()) {
                    // This key must stay equal to the one passed to c_2.c below.
                    a0.o_2.V(-274359031, flags, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.onCreateView.<anonymous>.<anonymous> (LinkCardFragment.kt:40)");
                }
                // linkCardView receives 8 as its changed flags. Its restart path re-calls it with
                // bit 0 added.
                LinkCardFragment.this.linkCardView(composer, 8);
                if (a0.o_2.K()) {
                    a0.o_2.U();
                }
            }
        }
        composeView.setContent((Function2) c_2.c(-274359031, true, new CardViewContent()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // An empty or missing "cardTitle" leaves the view model's current value untouched instead
        // of clearing it.
        Bundle titleArguments = y();
        String cardTitle = titleArguments != null ? titleArguments.getString("cardTitle") : null;
        if (cardTitle != null && cardTitle.length() > 0) {
            getViewModel().setSelectedCardId(cardTitle);
        }
        // An empty or missing "cardId" leaves the current value untouched in the same way.
        Bundle idArguments = y();
        String cardId = idArguments != null ? idArguments.getString("cardId") : null;
        if (cardId != null && cardId.length() > 0) {
            getViewModel().setSelectedDeviceId(cardId);
        }
        // Devices are loaded only after both selections are applied, so the load sees the incoming
        // arguments.
        getViewModel().loadDevices();
        FragmentLinkCardBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconBinding = null;
        }
        iconBinding.toolbarLayout.toolbar.setNavigationIcon(h_2.e(V(), R.drawable.ic_arrow_back, null));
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
        E1().getWindow().setStatusBarColor(a_2.c(F1(), R.color.status_bar));
        E1().getWindow().setNavigationBarColor(a_2.c(F1(), R.color.navigation_bar));
        // When not supported, only the phone button is hidden. Its click listener is still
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
        LifecycleOwner owner = h0();
        // Enables the link button depending on how many devices there are and whether a single one is connected
        final class DevicesObserver extends Lambda implements Function1 {
            DevicesObserver() {
                super(1);
            }

            /**
             * The list argument is ignored and the LiveData value is read again. A null value
             * returns without touching the button, so the button keeps its previous enabled state.
             */
            public final void update(List<DeviceItem> list) {
                if (LinkCardFragment.this.getViewModel().getDevices().e() != null) {
                    List<DeviceItem> currentDevices = (List) LinkCardFragment.this.getViewModel().getDevices().e();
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
                        textBinding.linkButton.setText(LinkCardFragment.this.b0(R.string.link_card));
                        List<DeviceItem> singleDevice = (List) LinkCardFragment.this.getViewModel().getDevices().e();
                        DeviceItem device;
                        LiveData connected;
                        boolean disconnected;
                        // Only an explicit FALSE counts as disconnected. A missing connected
                        // LiveData, or a null value inside it, leaves the button enabled.
                        if (singleDevice != null && (device = (DeviceItem) CollectionsKt.firstOrNull(singleDevice)) != null && (connected = device.getConnected()) != null) {
                            disconnected = Intrinsics.areEqual(connected.e(), Boolean.FALSE);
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
                    // Two or more devices enable the button. The text is set only in the
                    // single-device branch, so here it keeps whatever it had.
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
            public Object invoke(Object obj) {
                update((List) obj);
                return Unit.INSTANCE;
            }
        }
        DevicesObserver observer = new DevicesObserver();
        // The adapter lets the Kotlin-style function act as a LiveData Observer bound to the owner
        // from h0().
        devices.g(owner, new LiveDataObserverAdapter(observer));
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

    public final void linkCardView(a0.m_2 composer, final int changed) {
        // 955858968 is reused as the trace key below. Keep the two equal.
        a0.m_2 restartComposer = composer.o(955858968);
        if (a0.o_2.K()) {
            a0.o_2.V(955858968, changed, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.linkCardView (LinkCardFragment.kt:115)");
        }
        // Column with the image, the title and the subtitle naming the card
        final class LinkCardContent extends Lambda implements Function2 {
            LinkCardContent() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((a0.m_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void content(a0.m_2 contentComposer, int flags) {
                if ((flags & 11) == 2 && contentComposer.q()) {
                    contentComposer.u();
                    return;
                }
                if (a0.o_2.K()) {
                    a0.o_2.V(1792874692, flags, -1, "com.torvovik.yoto.galnerix.LinkCardFragment.linkCardView.<anonymous> (LinkCardFragment.kt:116)");
                }
                LinkCardFragment linkCardFragment = LinkCardFragment.this;
                // The three d(...) calls opened here are matched by the three D() calls after the
                // children. Adding or removing one without its partner unbalances the composer.
                contentComposer.d(-483455358);
                m0.h_2.a_2 modifier = m0.h_2.b;
                f0_2 measurePolicy = e_2.a(s.a_2.a.d(), m0.b_2.a.e(), contentComposer, 0);
                contentComposer.d(-1323940314);
                w_2 localMap = contentComposer.x();
                g_2.a_2 nodeCompanion = g_2.m;
                Function0<g_2> factory = nodeCompanion.a();
                Function3<y1_2<g_2>, a0.m_2, Integer, Unit> skippableContent = e1.v_2.a(modifier);
                if (!(contentComposer.r() instanceof f_2)) {
                    a0.j_2.c();
                }
                contentComposer.p();
                if (contentComposer.m()) {
                    contentComposer.I(factory);
                } else {
                    contentComposer.z();
                }
                a0.m_2 updater = t2_2.a(contentComposer);
                t2_2.b(updater, measurePolicy, nodeCompanion.b());
                t2_2.b(updater, localMap, nodeCompanion.d());
                skippableContent.invoke(y1_2.a(y1_2.b(contentComposer)), contentComposer, 0);
                contentComposer.d(2058660585);
                s.f_2 columnScope = s.f_2.a;
                ImageKt.Image(R.drawable.link_card_illustration, R.string.link_card_image_description, androidx.compose.foundation.layout.g_2.d(modifier, 0.0f, 1, null), contentComposer, 384);
                TitleKt.Title(R.string.link_card_title, contentComposer, 0);
                // The selected card id is both formatted into the subtitle string and passed
                // separately for annotation. A null id reaches both.
                AnnotatedSubtitleKt.AnnotatedSubtitle(j1.g_2.b(R.string.link_card_subtitle, new Object[]{linkCardFragment.getViewModel().getSelectedCardId()}, contentComposer, 64), linkCardFragment.getViewModel().getSelectedCardId(), contentComposer, 0);
                contentComposer.D();
                contentComposer.E();
                contentComposer.D();
                contentComposer.D();
                if (a0.o_2.K()) {
                    a0.o_2.U();
                }
            }
        }
        MaterialThemeKt.MaterialTheme(null, null, null, (Function2) c_2.b(restartComposer, 1792874692, true, new LinkCardContent()), restartComposer, 3072, 7);
        if (a0.o_2.K()) {
            a0.o_2.U();
        }
        // A null scope means no restart lambda is registered.
        w1_2 scope = restartComposer.s();
        if (scope != null) {
            final class RecomposeLinkCardView extends Lambda implements Function2 {
                RecomposeLinkCardView() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((a0.m_2) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(a0.m_2 scopeComposer, int flags) {
                    // Restarts re-enter with bit 0 set, e.g. changed 8 becomes 9.
                    LinkCardFragment.this.linkCardView(scopeComposer, p1_2.a(changed | 1));
                }
            }
            scope.a(new RecomposeLinkCardView());
        }
    }
}
