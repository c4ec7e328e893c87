/*
 * Screen for joining a family account. onCreateView inflates a PageDetailBinding tied to the
 * lazily resolved JoinFamilyViewModel. onViewCreated then sets the header from the arguments,
 * wires six click listeners and observes five Boolean LiveData fields of the view model. Join and
 * claim choices go through confirmation dialogs whose actions show summaryLayout as a busy cover
 * and start a join on the view model. The navigateReady and joinError signals later hide the cover
 * and either navigate, hand over to a PlayerListener from Koin, or show a toast. onCreateView must
 * run before any method that reads binding.
 */
package com.torvovik.yoto.v2link;

import androidx.navigation.fragment.NavHostFragment;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding4.PageDetailBinding;
import app.family.DrawableIds;
import app.family.FamilyMemberAdapter;
import app.family.JoinFamilyViewModel;
import app.family.NavIds;
import app.family.StringIds;
import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.PlayerListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import navigation.ViewUtils;

public final class V2JoinFamilyAccountFragment extends Fragment {
    /**
     * Lazy in NONE mode, so creation is not synchronized. The first getViewModel call runs
     * ViewModelLazyInitializer, and later calls return that same instance.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView and read by every listener and observer; a null value at any read throws
     * UninitializedPropertyAccessException.
     */
    private PageDetailBinding binding;
    /**
     * Fetched again from the Koin scope right before each use, so it holds the last PlayerListener
     * obtained.
     */
    private PlayerListener navigator;

    public V2JoinFamilyAccountFragment() {
        final Fragment fragment = this;
        // The owner producer returns this fragment, so the view model is stored in the fragment's
        // own ViewModelStore.
        FragmentProvider ownerProducer = new FragmentProvider(fragment);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(fragment, null, ownerProducer, null, null));
    }

    /**
     * Static accessors let code outside the fragment instance, such as ClaimPlayerAction, reach
     * the private binding and private navigation methods.
     */
    public static final PageDetailBinding getBinding(V2JoinFamilyAccountFragment fragment) {
        return fragment.binding;
    }

    public static final void completeJoin(V2JoinFamilyAccountFragment fragment) {
        fragment.handleJoinComplete();
    }

    public static final void goToNextStep(V2JoinFamilyAccountFragment fragment) {
        fragment.navigateToNextStep();
    }

    public final JoinFamilyViewModel getViewModel() {
        return (JoinFamilyViewModel) this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        PageDetailBinding inflate = PageDetailBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        PageDetailBinding pageDetailBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // Giving the binding the view model and the view lifecycle owner lets layout expressions
        // read the view model and follow its LiveData only while the view exists.
        inflate.setViewModel(getViewModel());
        PageDetailBinding pageDetailBinding2 = this.binding;
        if (pageDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding2 = null;
        }
        pageDetailBinding2.setLifecycleOwner(getViewLifecycleOwner());
        PageDetailBinding pageDetailBinding3 = this.binding;
        if (pageDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            pageDetailBinding = pageDetailBinding3;
        }
        View root = pageDetailBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments Bundle, or a false joiningFamilyAccount, keeps the layout's default
        // header title.
        Bundle arguments = getArguments();
        Boolean bool = null;
        if (arguments != null) {
            bool = Boolean.valueOf(arguments.getBoolean("joiningFamilyAccount"));
        }
        if (bool != null && bool.booleanValue()) {
            PageDetailBinding pageDetailBinding = this.binding;
            if (pageDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pageDetailBinding = null;
            }
            pageDetailBinding.linkCloseHeader.headerTitle.setText(requireContext().getResources().getString(StringIds.joinFamilyTitle));
        }
        PageDetailBinding pageDetailBinding2 = this.binding;
        if (pageDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding2 = null;
        }
        // The header close button resolves a PlayerListener from Koin at click time and calls
        // onPlay on it.
        pageDetailBinding2.linkCloseHeader.closeButton.setOnClickListener(view2 -> onNavigateBackClick(V2JoinFamilyAccountFragment.this, view2));
        PageDetailBinding pageDetailBinding3 = this.binding;
        if (pageDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding3 = null;
        }
        pageDetailBinding3.linkCloseHeader.headerLayout.setBackgroundResource(DrawableIds.linkHeaderBackground);
        Bundle args = getArguments();
        // existing is read as a String. Boolean.parseBoolean gives true only for "true" in any
        // letter case; null or other text gives false and leaves loading unchanged.
        if (Boolean.parseBoolean(args == null ? null : args.getString("existing"))) {
            getViewModel().setLoading(true);
        }
        PageDetailBinding pageDetailBinding4 = this.binding;
        if (pageDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding4 = null;
        }
        // The secondary and primary buttons both open the same join confirmation dialog.
        pageDetailBinding4.secondaryButton.setOnClickListener(view2 -> onJoinFamilyClick(V2JoinFamilyAccountFragment.this, view2));
        PageDetailBinding pageDetailBinding5 = this.binding;
        if (pageDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding5 = null;
        }
        pageDetailBinding5.primaryButton.setOnClickListener(view2 -> onJoinExistingClick(V2JoinFamilyAccountFragment.this, view2));
        PageDetailBinding pageDetailBinding6 = this.binding;
        if (pageDetailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding6 = null;
        }
        // actionButton finishes through handleJoinComplete with no dialog, while the body
        // closeButton opens the claim-player dialog.
        pageDetailBinding6.actionButton.setOnClickListener(view2 -> onContinueClick(V2JoinFamilyAccountFragment.this, view2));
        PageDetailBinding pageDetailBinding7 = this.binding;
        if (pageDetailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding7 = null;
        }
        pageDetailBinding7.closeButton.setOnClickListener(view2 -> onClaimPlayerClick(V2JoinFamilyAccountFragment.this, view2));
        // Each observer is tied to the view lifecycle owner, so LiveData drops it when the view is
        // destroyed and the next onViewCreated registers fresh ones.
        LiveData<Boolean> joinInProgress = getViewModel().getJoinInProgress();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        JoinProgressHandler joinProgressHandler = new JoinProgressHandler();
        joinInProgress.observe(viewLifecycleOwner, new LiveDataObserverAdapter(joinProgressHandler));
        LiveData<Boolean> joinError = getViewModel().getJoinError();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        JoinErrorHandler joinErrorHandler = new JoinErrorHandler();
        joinError.observe(viewLifecycleOwner2, new LiveDataObserverAdapter(joinErrorHandler));
        LiveData<Boolean> blankPopCodeError = getViewModel().getBlankPopCodeError();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        BlankPopCodeHandler blankPopCodeHandler = new BlankPopCodeHandler();
        blankPopCodeError.observe(viewLifecycleOwner3, new LiveDataObserverAdapter(blankPopCodeHandler));
        LiveData<Boolean> invalidCodeError = getViewModel().getInvalidCodeError();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        InvalidCodeHandler invalidCodeHandler = new InvalidCodeHandler();
        invalidCodeError.observe(viewLifecycleOwner4, new LiveDataObserverAdapter(invalidCodeHandler));
        LiveData<Boolean> navigateReady = getViewModel().getNavigateReady();
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        NavigateReadyHandler navigateReadyHandler = new NavigateReadyHandler();
        navigateReady.observe(viewLifecycleOwner5, new LiveDataObserverAdapter(navigateReadyHandler));
        // The recycler gets its adapter and a default vertical LinearLayoutManager before
        // setMembers supplies the family members from the view model.
        FamilyMemberAdapter adapter = new FamilyMemberAdapter(this);
        PageDetailBinding pageDetailBinding8 = this.binding;
        if (pageDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding8 = null;
        }
        pageDetailBinding8.recyclerView.setAdapter(adapter);
        PageDetailBinding pageDetailBinding9 = this.binding;
        if (pageDetailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding9 = null;
        }
        pageDetailBinding9.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.setMembers(getViewModel().getFamilyMembers());
    }

    private static final void onNavigateBackClick(V2JoinFamilyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this$0);
        KClass kClass = Reflection.getOrCreateKotlinClass(PlayerListener.class);
        PlayerListener playerListener = null;
        this$0.navigator = (PlayerListener) scope.get(kClass, null, null);
        PlayerListener playerListener2 = this$0.navigator;
        if (playerListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        } else {
            playerListener = playerListener2;
        }
        playerListener.onPlay();
    }

    private static final void onJoinFamilyClick(V2JoinFamilyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showJoinConfirmation();
    }

    private static final void onJoinExistingClick(V2JoinFamilyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showJoinConfirmation();
    }

    private static final void onContinueClick(V2JoinFamilyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleJoinComplete();
    }

    private static final void onClaimPlayerClick(V2JoinFamilyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached. The dialog
        // is given ClaimPlayerAction as its action, which leads to joinUserFamily.
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        new AlertDialogs(requireContext).showTitledTwoButtonDialog(StringIds.claimPlayerTitle, StringIds.claimPlayerMessage, StringIds.claimPlayerConfirm, StringIds.claimPlayerCancel, new ClaimPlayerAction(this$0));
    }

    private final void handleJoinComplete() {
        PageDetailBinding pageDetailBinding = this.binding;
        PlayerListener playerListener = null;
        if (pageDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding = null;
        }
        // Hiding summaryLayout first removes the busy cover shown by the join actions, whichever
        // branch follows.
        pageDetailBinding.summaryLayout.setVisibility(View.GONE);
        // When hasSeenJoinPrompt is false, the nav controller moves to NavIds.nextStep and
        // returns. Otherwise a PlayerListener from Koin gets onPlay.
        if (!getViewModel().hasSeenJoinPrompt()) {
            NavHostFragment.findNavController(this).navigate(NavIds.nextStep);
            return;
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        KClass kClass = Reflection.getOrCreateKotlinClass(PlayerListener.class);
        this.navigator = (PlayerListener) scope.get(kClass, null, null);
        PlayerListener playerListener2 = this.navigator;
        if (playerListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        } else {
            playerListener = playerListener2;
        }
        playerListener.onPlay();
    }

    private final void navigateToNextStep() {
        // Reached from the blank-code and invalid-code observers. Unlike handleJoinComplete, it
        // calls onReset rather than onPlay.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        KClass kClass = Reflection.getOrCreateKotlinClass(PlayerListener.class);
        PlayerListener playerListener = null;
        this.navigator = (PlayerListener) scope.get(kClass, null, null);
        PlayerListener playerListener2 = this.navigator;
        if (playerListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        } else {
            playerListener = playerListener2;
        }
        playerListener.onReset();
    }

    private final void showJoinConfirmation() {
        getViewModel().getLogger().log(getViewModel().getTag(), "Join device family userInExistingFamily: " + getViewModel().getLoading());
        JoinNewFamilyAction joinAction = new JoinNewFamilyAction();
        // Trace: with arguments existing="true", onViewCreated set loading, so getLoading is true
        // and the dialog shows leaveFamilyMessage and logs userInExistingFamily: true. With
        // loading false it shows joinFamilyMessage. Title and buttons are the same either way.
        int text = getViewModel().getLoading() ? StringIds.leaveFamilyMessage : StringIds.joinFamilyMessage;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        new AlertDialogs(requireContext).showTitledTwoButtonDialog(StringIds.joinFamilyDialogTitle, text, StringIds.joinFamilyConfirm, StringIds.joinFamilyCancel, joinAction);
    }

    /**
     * Dialog action for both join buttons: shows summaryLayout as a busy cover, logs the choice
     * and calls joinDeviceFamily. The cover stays until navigateReady or joinError hides it.
     */
    private final class JoinNewFamilyAction extends Lambda implements Function0 {

        public final void execute() {
            PageDetailBinding pageDetailBinding = V2JoinFamilyAccountFragment.getBinding(V2JoinFamilyAccountFragment.this);
            if (pageDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pageDetailBinding = null;
            }
            ConstraintLayout constraintLayout = pageDetailBinding.summaryLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.progressHolder");
            ViewUtils.show(constraintLayout);
            V2JoinFamilyAccountFragment.this.getViewModel().getLogger().log(V2JoinFamilyAccountFragment.this.getViewModel().getTag(), "Choosing to join new family and leave old family");
            V2JoinFamilyAccountFragment.this.getViewModel().joinDeviceFamily();
        }

        JoinNewFamilyAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Every observer handler below ignores its argument and re-reads the LiveData's current value,
     * acting only on an explicit TRUE, so null and false do nothing.
     */
    private final class BlankPopCodeHandler extends Lambda implements Function1 {
        BlankPopCodeHandler() {
            super(1);
        }

        public final void handle(Boolean it) {
            Boolean value = V2JoinFamilyAccountFragment.this.getViewModel().getBlankPopCodeError().getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(value, bool)) {
                // A TRUE blank-code error leads to navigateToNextStep and so to the
                // PlayerListener's onReset.
                V2JoinFamilyAccountFragment.this.navigateToNextStep();
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same rule as BlankPopCodeHandler, applied to getInvalidCodeError; both errors end in
     * onReset.
     */
    private final class InvalidCodeHandler extends Lambda implements Function1 {
        InvalidCodeHandler() {
            super(1);
        }

        public final void handle(Boolean it) {
            Boolean value = V2JoinFamilyAccountFragment.this.getViewModel().getInvalidCodeError().getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(value, bool)) {
                V2JoinFamilyAccountFragment.this.navigateToNextStep();
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    private final class JoinErrorHandler extends Lambda implements Function1 {

        JoinErrorHandler() {
            super(1);
        }

        public final void handle(Boolean it) {
            Boolean value = V2JoinFamilyAccountFragment.this.getViewModel().getJoinError().getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(value, bool)) {
                PageDetailBinding pageDetailBinding = V2JoinFamilyAccountFragment.getBinding(V2JoinFamilyAccountFragment.this);
                if (pageDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    pageDetailBinding = null;
                }
                // On a TRUE join error the busy cover is hidden and a Toast with duration 1
                // (LENGTH_LONG) shows joinFamilyError; no navigation happens.
                pageDetailBinding.summaryLayout.setVisibility(View.GONE);
                Toast.makeText(V2JoinFamilyAccountFragment.this.requireContext(), V2JoinFamilyAccountFragment.this.requireContext().getResources().getString(StringIds.joinFamilyError), 1).show();
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    private final class JoinProgressHandler extends Lambda implements Function1 {

        JoinProgressHandler() {
            super(1);
        }

        public final void handle(Boolean it) {
            Boolean value = V2JoinFamilyAccountFragment.this.getViewModel().getJoinInProgress().getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(value, bool)) {
                // A TRUE joinInProgress only asks the view model to waitToNavigate; the fragment
                // itself changes nothing on screen here.
                V2JoinFamilyAccountFragment.this.getViewModel().waitToNavigate();
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateReadyHandler extends Lambda implements Function1 {

        NavigateReadyHandler() {
            super(1);
        }

        public final void handle(Boolean it) {
            Boolean value = V2JoinFamilyAccountFragment.this.getViewModel().getNavigateReady().getValue();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(value, bool)) {
                // A TRUE navigateReady finishes through handleJoinComplete, the same path as
                // actionButton.
                V2JoinFamilyAccountFragment.this.handleJoinComplete();
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((Boolean) obj);
            return Unit.INSTANCE;
        }
    }
}
