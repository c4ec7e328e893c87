/*
 * Runs the account screen: a device list and a family-member list, plus login checks, logout,
 * account deletion, email verification and member removal, all through an AccountViewModel
 * resolved from Koin. onCreateView inflates the binding and gives it the view model. onViewCreated
 * wires click listeners, both RecyclerView adapters and the LiveData observers that turn
 * view-model state into views and dialogs. onResume calls checkLogin every time the screen comes
 * back; that either navigates to login or loads family and devices, refreshes the profile and
 * pauses the player tab. Every helper that touches views needs the binding set by onCreateView
 * first.
 */
package com.torvovik.yoto.players;

import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvovik.yoto.datamodels.FamilyMember;
import com.torvovik.yoto.datamodels.MyDevice;
import com.torvovik.yoto.datamodels.UserDetails;
import com.torvovik.yoto.player.MinimisedPlayerFragment;

import account.AccountViewModel;
import account.DevicesAdapter;
import account.FamilyMemberListener;
import account.FamilyMembersAdapter;
import account.StringRes;
import account.StyleRes;
import account.AttrRes;
import account.ColorRes;
import account.DrawableRes;
import account.IdRes;
import account.ViewState;

import app.ui.databinding.ListScreenBinding;
import app.ui.sheets.MemberActionSheet;
import app.ui.sheets.MessageDialog;
import app.ui.sheets.RemoveUserSheet;
import app.ui.sheets.VerifySheet;
import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.BrowserLauncher;
import app.ui.dialogs.PlayerListener;
import app.user.callbacks.UserDetailsCallback;

import auth.SessionCleanupHook;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import navigation.ViewUtils;
import app.user.UserService;

public final class AccountFragment extends Fragment {

  /**
   * Resolved on the first getViewModel call. LazyThreadSafetyMode.NONE means the lazy holder does
   * no locking around that first resolution.
   */
  private final Lazy<AccountViewModel> viewModel = LazyKt.lazy(
      LazyThreadSafetyMode.NONE,
      new Function0<AccountViewModel>() {
        @Override
        public final AccountViewModel invoke() {
          Fragment fragment = AccountFragment.this;
          Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
              return fragment;
            }
          };
          // The owner producer returns this fragment, so the view model is kept in the fragment's
          // own ViewModelStore rather than the activity's.
          ViewModelStoreOwner localViewModelStoreOwner =
              (ViewModelStoreOwner) ownerProducer.invoke();
          ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
          CreationExtras extras;
          // Parameters, qualifier and extras producer are all null here, so the else branch below
          // supplies the fragment's default creation extras.
          Function0 parameters = null;
          Qualifier qualifier = null;
          Function0 extrasProducer = null;
          if (extrasProducer != null) {
            CreationExtras localExtras = (CreationExtras) extrasProducer.invoke();
            if (localExtras != null) {
              extras = localExtras;
            } else {
              extras = fragment.getDefaultViewModelCreationExtras();
              Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            }
          } else {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
          }
          // The view model is built inside the fragment's Koin scope, and the ViewModelStore
          // returns the instance it already holds on later lookups.
          Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
          return (AccountViewModel)
              GetViewModelKt.resolveViewModel(
                  Reflection.getOrCreateKotlinClass(AccountViewModel.class),
                  store,
                  null,
                  extras,
                  qualifier,
                  scope,
                  parameters);
        }
      });

  /**
   * Set in onCreateView. Each read goes through a null check that calls
   * throwUninitializedPropertyAccessException; that call always throws, so the assignment after it
   * is never reached.
   */
  private ListScreenBinding binding;
  /**
   * Overwritten with a fresh lookup from the fragment's Koin scope before each use, so it only
   * holds the most recent result.
   */
  private PlayerListener navigator;
  /**
   * The first MinimisedPlayerFragment found in the activity's fragment manager during
   * onViewCreated, or null if there is none; logout and openPlayerSetup stop its playback only
   * when it is present.
   */
  private MinimisedPlayerFragment playerFragment;

  /**
   * Set true once a non-null device list arrives.
   */
  private boolean devicesLoaded;
  /**
   * Set true on every family-member emission, including one that is not handed to the adapter.
   */
  private boolean familyLoaded;

  public AccountFragment() {}

  /**
   * The first call triggers the lazy Koin resolution above; later calls return the same instance.
   */
  public final AccountViewModel getViewModel() {
    return (AccountViewModel) viewModel.getValue();
  }

  /**
   * The view model reports through the callback whether the login screen is needed. On true the
   * fragment navigates to IdRes.loginDestination. Otherwise it loads family and devices, updates
   * visibility, refreshes the profile, pauses the player tab and runs the auth service's cleanup
   * hook with the activity. This is called from onResume and as the last step of logout, so after
   * logout the same check decides where the user goes.
   */
  private final void checkLogin() {
    getViewModel().checkLogin(
        new Function1() {
          public final void onResult(boolean shouldShowLoginScreen) {
            getViewModel().getLogger().log(getViewModel().getLogTag(),
                "Check login: AccountFragment, should show login: " + shouldShowLoginScreen);
            if (shouldShowLoginScreen) {
              NavHostFragment.findNavController(AccountFragment.this).navigate(IdRes.loginDestination);
            } else {
              getViewModel().loadFamilyAndDevices();
              getViewModel().loadListsFamilyMembers();
              getViewModel().setVisibility();
              refreshProfile();
              openPlayerTab();
              SessionCleanupHook hook = getViewModel().getAuthService();
              FragmentActivity activity = requireActivity();
              Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
              hook.onCleanup(activity);
            }
          }

          // Bridges the raw Function1 interface: the boxed Boolean is cast and unboxed, so a null
          // result would throw, and Unit is returned as Kotlin callers expect.
          public Object invoke(Object obj) {
            onResult(((Boolean) obj));
            return Unit.INSTANCE;
          }
        });
  }

  /**
   * Decides whether the user details need fetching again. With no auth token it does nothing, and
   * with no cached details it always fetches. With cached details it fetches only when the user's
   * own family entry disagrees with the view model's verified flag. Example: the cached member
   * entry has emailVerified true and isUserVerified() is false, so the values differ and
   * loadMyDetails runs. It also returns early when the member list is null or the user's email is
   * not in it.
   */
  private final void refreshProfile() {
    // On success the profile is stored and the member lists reload, so a change in verification
    // shows up in the family list.
    UserDetailsCallback callback = new UserDetailsCallback() {
          @Override
          public void onUserDetails(UserDetails details) {
            getViewModel().setProfile(details);
            getViewModel().loadListsFamilyMembers();
          }
        };

    if (getViewModel().getUserService().getAuthToken() == null) {
      return;
    }
    if (getViewModel().getUserService().getUserDetails() != null) {
      if (getViewModel().getFamilyMembers().getValue() == null) {
        return;
      }
      Object members = getViewModel().getFamilyMembers().getValue();
      Intrinsics.checkNotNull(members);
      Iterable memberList = (Iterable) members;
      Object found = null;
      Iterator iterator = memberList.iterator();

      Object element = null;

      // Linear scan that stops at the first member whose email matches the user's;
      // Intrinsics.areEqual also treats two nulls as equal.
      while (iterator.hasNext()) {
        element = iterator.next();
        if (Intrinsics.areEqual(((FamilyMember) element).getEmailAddress(), getViewModel().getUserEmail())) {
          found = element;
          break;
        }
      }
      FamilyMember familyMember = (FamilyMember) found;
      if (familyMember == null) {
        return;
      }
      if (familyMember.getEmailVerified() == getViewModel().isUserVerified()) {
        return;
      }
    }
    getViewModel().loadMyDetails(callback);
  }

  /**
   * Tears down the session in a fixed sequence: user service logout, device reset, local data
   * cleared, visibility updated, minimised playback stopped, state reset, player disconnected and
   * device selection persisted. checkLogin runs last, so it reads the login state only after all
   * of that has been cleared.
   */
  private final void logout() {
    getViewModel().getLogger().log(getViewModel().getLogTag(), "Log out requested by user");
    UserService userService = getViewModel().getUserService();
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    userService.logout(context);
    getViewModel().getDeviceLocalService().resetDevices();
    getViewModel().clearLocalData();
    getViewModel().setVisibility();
    MinimisedPlayerFragment playerFragmentLocal = playerFragment;
    if (playerFragmentLocal != null) {
      playerFragmentLocal.stopPlayback();
    }
    getViewModel().resetState();
    getViewModel().disconnectPlayer();
    getViewModel().persistDeviceSelection();
    openPlayerTab();
    checkLogin();
  }

  /**
   * Logs a PlayerSetupStart analytics event tagged with the Players screen, unmutes through a
   * fresh navigator lookup, then stops any minimised playback.
   */
  private final void openPlayerSetup() {
    getViewModel().getAnalytics().logEvent(
        "PlayerSetupStart",
        CollectionsKt.listOf(new Pair("screen", "Players")));
    Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
    PlayerListener localNavigator =
        (PlayerListener) scope.get(Reflection.getOrCreateKotlinClass(PlayerListener.class),
                null,
                null);
    navigator = localNavigator;
    PlayerListener localNavigator2 = null;
    if (navigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      navigator = localNavigator2;
    }
    navigator.setMuted(false);

    MinimisedPlayerFragment playerFragmentLocal = playerFragment;
    if (playerFragmentLocal != null) {
      playerFragmentLocal.stopPlayback();
    }
  }

  /**
   * Sets the heading to the family devices title. The second call sets the font from
   * DrawableRes.drawableRes with style 1, which is Typeface.BOLD.
   */
  private final void showDevicesHeading() {
    ListScreenBinding localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    TextView textView = localBinding.emptyText;
    textView.setText(getString(StringRes.familyDevicesTitle));

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    textView = localBinding.emptyText;
    textView.setTypeface(
        ResourcesCompat.getFont(
            requireContext(),
            DrawableRes.drawableRes),
            1);
  }

  /**
   * Changes only the text; a bold typeface set earlier by showDevicesHeading stays in place.
   */
  private final void showNoDevicesHeading() {
    TextView textView = null;
    ListScreenBinding localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    textView = localBinding.emptyText;
    textView.setText(getString(StringRes.familyDevicesEmptyTitle));
  }

  /**
   * Opens a MemberActionSheet for the signed-in user with their email, verified flag and device
   * count. The listener maps the sheet's callbacks to actions; going by the code, the callback
   * names do not describe those actions, so read each body below.
   */
  private final void showFamilyActions() {
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

    MemberActionSheet.MemberActionListener actionListener = new MemberActionSheet.MemberActionListener() {
        // Asks for confirmation in a two-button dialog; the Function0 passed in calls
        // deleteAccount when it is invoked.
        @Override
        public void onCancel() {
          Context context = requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          AlertDialogs dialogs = new AlertDialogs(context);
          int d1 = StringRes.alertTitle;
          int c1 = StringRes.deleteAccountMessage;
          int a1 = StringRes.deleteAccountConfirm;
          int b1 = StringRes.deleteAccountCancel;
          dialogs.showTitledTwoButtonDialog(d1, c1, a1, b1, new Function0() {
                public Object invoke() {
                  onConfirmed();
                  return Unit.INSTANCE;
                }

                public final void onConfirmed() {
                  getViewModel().deleteAccount();
                }
              });
        }

        // Asks the view model to send a verification email; the result comes back through the
        // verifyEmailDone observer.
        @Override
        public void onVerify() {getViewModel().verifyUserEmail();}

        // Asks for confirmation with the logout strings; the Function0 passed in runs the full
        // logout sequence.
        @Override
        public void onShare() {
          Context context = requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          AlertDialogs dialogs = new AlertDialogs(context);
          int q1 = StringRes.logoutTitle;
          int o1 = StringRes.logoutMessage;
          int p1 = StringRes.logoutConfirm;
          int n1 = StringRes.logoutCancel;
          dialogs.showTitledTwoButtonDialog(q1, o1, p1, n1, new Function0() {
                public Object invoke() {
                  onConfirmed();
                  return Unit.INSTANCE;
                }

                public final void onConfirmed() {
                  logout();
                }
              });
        }

        // Goes to the same player-setup path as the menu button.
        @Override
        public void onJoin() {openPlayerSetup();}

        // Formats inviteFamilySubtitle with the given email as its only argument; Arrays.copyOf
        // with length 1 copies that one-element array unchanged. Confirming removes the member
        // with that email and then resets the local device list.
        @Override
        public void onLeave(String emailToInvite) {
          Intrinsics.checkNotNullParameter(emailToInvite, "email");
          StringCompanionObject companionObject =
              StringCompanionObject.INSTANCE;
          String format = requireContext().getString(StringRes.inviteFamilySubtitle);
          Intrinsics.checkNotNullExpressionValue(
              format,
              "requireContext().getStri…e_family_dialog_subtitle)");
          String message = String.format(format, Arrays.copyOf(new Object[] {emailToInvite}, 1));
          Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
          Context context = requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          AlertDialogs dialogs = new AlertDialogs(context);
          int m1 = StringRes.inviteFamilyTitle;
          int u = StringRes.inviteFamilyConfirm;
          int w = StringRes.cancelButton;
          dialogs.showTextTwoButtonDialog(
              m1,
              message,
              u,
              w,
              new Function0() {
                public Object invoke() {
                  onConfirmed();
                  return Unit.INSTANCE;
                }

                public final void onConfirmed() {
                  getViewModel().removeFamilyMember(emailToInvite);
                  getViewModel().getDeviceLocalService().resetDevices();
                }
              });
        }
      };

    new MemberActionSheet(
        activity,
        getViewModel().getUserEmail(),
        getViewModel().isUserVerified(),
        getViewModel().getDeviceCount(),
        actionListener)
        .show();
  }

  /**
   * Posts to the UI thread; runOnUiThread runs the block at once if the caller is already on it.
   * The block looks up the navigator again and calls onPause.
   */
  private final void openPlayerTab() {
    FragmentActivity activity = requireActivity();
    activity.runOnUiThread(
        () -> {
          PlayerListener localNavigator =
              (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(
                  Reflection.getOrCreateKotlinClass(PlayerListener.class),
                  null,
                  null);
          navigator = localNavigator;
          PlayerListener localNavigator2 = null;
          if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            navigator = localNavigator2;
          }
          navigator.onPause();
        });
  }

  /**
   * Inflates without attaching to the container, because the fragment manager attaches the
   * returned root. The view model and the view lifecycle owner are set on the binding so that
   * data-binding expressions follow LiveData only while this view exists.
   */
  @Override
  public View onCreateView(
      final LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ListScreenBinding inflated = ListScreenBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
    binding = inflated;
    View root = null;
    ListScreenBinding localListInflate = binding;
    if (localListInflate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localListInflate = null;
    }
    localListInflate.setViewModel(getViewModel());
    localListInflate.setLifecycleOwner(getViewLifecycleOwner());
    root = localListInflate.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  /**
   * Re-runs the login check every time the fragment resumes, including when it comes back from the
   * login destination.
   */
  @Override
  public void onResume() {
    super.onResume();
    checkLogin();
  }

  /**
   * Builds the whole screen once per view. Every observer below uses getViewLifecycleOwner, so
   * observers from a destroyed view are removed and a recreated view registers a fresh set.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    ListScreenBinding localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    // Clears any leftover refresh indicator before the observers start driving it.
    localBinding.refreshLayout.setRefreshing(false);

    // Fresh navigator lookup, followed by onDismiss and onProgressChanged(2) on it.
    PlayerListener localNavigator =
          (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(
              Reflection.getOrCreateKotlinClass(PlayerListener.class),
              null,
              null);
    navigator = localNavigator;
    PlayerListener localNavigator2 = null;
    if (navigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      navigator = localNavigator2;
    }
    navigator.onDismiss();

    localNavigator2 = navigator;
    if (localNavigator2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      localNavigator2 = null;
    }
    localNavigator2.onProgressChanged(2);

    // Takes the first MinimisedPlayerFragment among the activity's fragments; firstPlayer stays
    // null when there is none.
    Iterable<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
    Intrinsics.checkNotNullExpressionValue(fragments, "requireActivity().supportFragmentManager.fragments");
    Iterator<Fragment> iterator = fragments.iterator();

    Fragment firstPlayer = null;
    while (iterator.hasNext()) {
      Fragment element = iterator.next();
      if (element instanceof MinimisedPlayerFragment) {
        firstPlayer = element;
        break;
      }
    }
    Fragment fragment = firstPlayer;
    playerFragment = (MinimisedPlayerFragment) (fragment instanceof MinimisedPlayerFragment ? fragment : null);
    navigator =
        (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(
            Reflection.getOrCreateKotlinClass(PlayerListener.class),
            null,
            null);

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    // Reloads only while the indicator is showing. The familyLoading observer turns the indicator
    // off once loading finishes.
    localBinding.refreshLayout.setOnRefreshListener(() -> {
        ListScreenBinding localListBinding = binding;
        if (localListBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          localListBinding = null;
        }
        if (localListBinding.refreshLayout.isRefreshing()) {
          refreshProfile();
          getViewModel().loadFamilyAndDevices();
        }
      });

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    // Shows the same logout confirmation as the member sheet.
    localBinding.retryButton.setOnClickListener(v -> {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AlertDialogs dialogs = new AlertDialogs(context);
        dialogs.showTitledTwoButtonDialog(StringRes.logoutTitle, StringRes.logoutMessage, StringRes.logoutConfirm,
            StringRes.logoutCancel, new Function0() {
              public Object invoke() {
                onConfirmed();
                return Unit.INSTANCE;
              }

              public final void onConfirmed() {
                logout();
              }
            });
      });

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    localBinding.menuButton.setOnClickListener(v -> openPlayerSetup());

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    // Opens a fixed external web page through BrowserLauncher. The observer for the device list
    // fades this container in only when that list is empty.
    localBinding.container.setOnClickListener(v -> {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        BrowserLauncher launcher = new BrowserLauncher(context);
        launcher.openUrl(
            "https://shop.example/?utm_source=app&utm_medium=logged_in&utm_campaign=players-tab-no-player");
      });

    // Sends errors reported by the device adapter to the logger under the DevicesListAdapter tag.
    Function1 logError = new Function1() {
          public final void log(String error) {
            Intrinsics.checkNotNullParameter(error, "error");
            getViewModel().getLogger().logError("DevicesListAdapter", error);
          }

          public Object invoke(Object obj) {
            log(((String) obj));
            return Unit.INSTANCE;
          }
        };

    DevicesAdapter adapter = new DevicesAdapter(
      this,
      getViewModel().getLogger(),
      getViewModel().getAnalytics(),
      logError);

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    localBinding.itemList.setAdapter(adapter);

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    localBinding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));

    LiveData<ViewState> localData =
        getViewModel().getViewState();

    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
    // A Loading state turns the indicator on and reloads family and devices; any other state is
    // ignored here.
    Function1 updateRefreshing = new Function1() {

      public final void onChanged(ViewState state) {
        ListScreenBinding localListBinding = null;
        if (state instanceof ViewState.Loading) {
          localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          localListBinding.refreshLayout.setRefreshing(true);
          getViewModel().loadFamilyAndDevices();
        }
      }

      public Object invoke(Object obj) {
        onChanged(((ViewState) obj));
        return Unit.INSTANCE;
      }
    };

    localData.observe(lifecycleOwner, new FunctionObserver(updateRefreshing));

    LiveData<List<MyDevice>> localData2 =
        getViewModel().getMyDevicesLive();
    LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
    Function1 updateDevices = new Function1() {

      // A null list is ignored. Otherwise the list goes to the adapter, the item animation is
      // scheduled, and the heading fades in with 350 as its duration argument. A non-empty list
      // shows the devices titles and hides the container; an empty one shows the no-devices titles
      // and fades the container in. Example: an empty list leaves isEmpty() ^ true false, so the
      // else branch runs.
      public final void onChanged(List devices) {
        ListScreenBinding localListBinding = null;

        if (devices == null) {
          return;
        }

        devicesLoaded = true;
        adapter.setDevices(devices);
        localListBinding = binding;
        if (localListBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          localListBinding = null;
        }
        localListBinding.itemList.scheduleLayoutAnimation();
        localListBinding = binding;
        if (localListBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          localListBinding = null;
        }
        TextView devicesText = localListBinding.emptyText;
        Intrinsics.checkNotNullExpressionValue(devicesText, "binding.emptyText");
        ViewUtils.fadeIn(
            devicesText,
            350);
        // Non-empty list: devices title, bold heading, and the buy button hidden.
        if (devices.isEmpty() ^ true) {
          localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          localListBinding.titleText.setText(getString(StringRes.devicesTitle));
          showDevicesHeading();
          localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          localListBinding.container.setVisibility(View.GONE);
        } else {
          localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          localListBinding.titleText.setText(getString(StringRes.noDevicesTitle));
          showNoDevicesHeading();
          localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          ConstraintLayout buyButton = localListBinding.container;
          Intrinsics.checkNotNullExpressionValue(buyButton, "binding.container");
          ViewUtils.fadeIn(
              buyButton,
              350);
        }
        localListBinding = binding;
        if (localListBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          localListBinding = null;
        }
        // The content must be visible before its animation starts.
        localListBinding.contentLayout.setVisibility(View.VISIBLE);
        // The animation is loaded from AttrRes.themeAttr and started on the content layout, which
        // was made visible just above.
        Animation anim = AnimationUtils.loadAnimation(
            getContext(),
            AttrRes.themeAttr);
        localListBinding = binding;
        if (localListBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          localListBinding = null;
        }
        localListBinding.contentLayout.startAnimation(anim);
      }

      public Object invoke(Object obj) {
        onChanged(((List<MyDevice>) obj));
        return Unit.INSTANCE;
      }
    };

    localData2.observe(lifecycleOwner2, new FunctionObserver(updateDevices));

    LiveData<Boolean> localData3 =
        getViewModel().getVerifyEmailDone();
    LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
    Function1 showVerifyEmail = new Function1() {

      // checkNotNullExpressionValue throws if the LiveData value is null. The flag is reset to
      // false before the dialog opens, so a later emission or re-observation does not show the
      // verification-sent message a second time.
      public final void onChanged(Boolean successEmail) {
        Intrinsics.checkNotNullExpressionValue(
            successEmail,
            "successEmail");
        if (successEmail) {
          getViewModel().getVerifyEmailDone().setValue(Boolean.FALSE);
          FragmentActivity activity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          int t = StringRes.verifyEmailSent;
          MessageDialog dialog = new MessageDialog(activity, t);
          dialog.show();
        }
      }

      public Object invoke(Object obj) {
        onChanged(((Boolean) obj));
        return Unit.INSTANCE;
      }
    };

    localData3.observe(lifecycleOwner3, new FunctionObserver(showVerifyEmail));

    LiveData<Boolean> localData4 =
        getViewModel().getEmailVerified();
    LifecycleOwner lifecycleOwner4 = getViewLifecycleOwner();
    Function1 showResendError = new Function1() {

      // Going by the code, a true value on getEmailVerified shows the resend-verification error
      // message. The flag is set back to false first so the message appears once.
      public final void onChanged(Boolean resendVerificationEmailError) {
        Intrinsics.checkNotNullExpressionValue(
            resendVerificationEmailError,
            "resendVerificationEmailError");
        if (resendVerificationEmailError) {
          getViewModel().getEmailVerified().setValue(Boolean.FALSE);
          FragmentActivity activity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          int h1 = StringRes.resendVerifyError;
          MessageDialog dialog = new MessageDialog(activity, h1);
          dialog.show();
        }
      }

      public Object invoke(Object obj) {onChanged(((Boolean) obj)); return Unit.INSTANCE;}
    };

    localData4.observe(lifecycleOwner4, new FunctionObserver(showResendError));

    LiveData<Boolean> localData5 =
        getViewModel().getUserRemoved();
    LifecycleOwner lifecycleOwner5 = getViewLifecycleOwner();
    Function1 showRemoveError = new Function1() {

      // A true value shows the remove-user error message once, since the flag is reset to false
      // before the dialog opens.
      public final void onChanged(Boolean removeUserFromFamilyError) {
        Intrinsics.checkNotNullExpressionValue(
            removeUserFromFamilyError,
            "removeUserFromFamilyError");
        if (removeUserFromFamilyError) {
          getViewModel().getUserRemoved().setValue(Boolean.FALSE);
          FragmentActivity activity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          int g1 = StringRes.removeUserError;
          MessageDialog dialog = new MessageDialog(activity, g1);
          dialog.show();
        }
      }

      public Object invoke(Object obj) {
        onChanged(((Boolean) obj));
        return Unit.INSTANCE;
      }
    };

    localData5.observe(lifecycleOwner5, new FunctionObserver(showRemoveError));

    LiveData<Pair<Boolean, String>> localData6 =
        getViewModel().getDeleteResult();
    LifecycleOwner lifecycleOwner6 = getViewLifecycleOwner();
    Function1 showDeleteResult = new Function1() {
      // Null is ignored. When the first value is true the account is gone, so the full logout
      // sequence runs; otherwise the second value is logged as an error and a themed alert with a
      // single OK button is shown.
      public final void onChanged(Pair<Boolean, String> result) {
        if (result == null) {
          return;
        }
        if (result.getFirst().booleanValue()) {
          logout();
        } else {
          getViewModel().getLogger().logError(
              getViewModel().getLogTag(),
              result.getSecond());
          new MaterialAlertDialogBuilder(requireContext(), StyleRes.appTheme)
              .setTitle(StringRes.alertTitle)
              .setMessage(StringRes.alertMessage)
              .setPositiveButton(StringRes.alertOk, null)
              .show();
        }
      }

      public Object invoke(Object obj) {
        onChanged(((Pair<Boolean, String>) obj));
        return Unit.INSTANCE;
      }
    };

    localData6.observe(lifecycleOwner6, new FunctionObserver(showDeleteResult));

    LiveData<Boolean> localData7 =
        getViewModel().getFamilyLoading();
    LifecycleOwner lifecycleOwner7 = getViewLifecycleOwner();
    Function1 showRefreshDone = new Function1() {
      // True means loading finished: the indicator stops, and the flag is reset so the next load
      // can report again.
      public final void onChanged(Boolean finishedRefreshing) {
        Intrinsics.checkNotNullExpressionValue(
              finishedRefreshing,
              "finishedRefreshing");
        if (finishedRefreshing) {
          ListScreenBinding localListBinding = binding;
          if (localListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localListBinding = null;
          }
          localListBinding.refreshLayout.setRefreshing(false);
          getViewModel().getFamilyLoading().setValue(Boolean.FALSE);
        }
      }

      public Object invoke(Object obj) {
        onChanged(((Boolean) obj));
        return Unit.INSTANCE;
      }
    };

    localData7.observe(lifecycleOwner7, new FunctionObserver(showRefreshDone));

    // Listener for the family list. onRemoveClicked opens a VerifySheet whose confirmation sends a
    // verification email. onEmailEntered opens a RemoveUserSheet, and confirming that leads to a
    // formatted dialog that removes the member. onSelfClicked opens the member action sheet.
    FamilyMemberListener listener = new FamilyMemberListener() {
        @Override
        public void onRemoveClicked() {
          FragmentActivity activity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          VerifySheet sheet = new VerifySheet(activity,
                  getViewModel().getUserEmail(),
                  new Function0() {
                    public Object invoke() {
                      onConfirmed();
                      return Unit.INSTANCE;
                    }

                    public final void onConfirmed() {
                      getViewModel().verifyUserEmail();
                    }
                  });
          sheet.show();
        }

        @Override
        public void onEmailEntered(String userToRemoveEmail) {
          Intrinsics.checkNotNullParameter(
              userToRemoveEmail,
              "userToRemoveEmail");
          FragmentActivity activity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          RemoveUserSheet sheet = new RemoveUserSheet(activity,
                  userToRemoveEmail,
                  new Function1() {
                    public final void onConfirmed(String it) {
                      Intrinsics.checkNotNullParameter(
                            it,
                            "it");
                      StringCompanionObject companionObject =
                          StringCompanionObject.INSTANCE;
                      // The dialog text formats removeUserSubtitle with the email passed into
                      // onEmailEntered, not with the string the sheet passes back; the same email
                      // is then removed.
                      String format = requireContext().getString(StringRes.removeUserSubtitle);
                      Intrinsics.checkNotNullExpressionValue(
                            format,
                            "requireContext().getStri…ove_user_dialog_subtitle)");
                      String formatted = String.format(format,
                              Arrays.copyOf(new Object[] {userToRemoveEmail},
                              1));
                      Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                      Context context = requireContext();
                      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                      AlertDialogs dialogs = new AlertDialogs(context);
                      int s1 = StringRes.removeUserTitle;
                      int x1 = StringRes.removeUserConfirm;
                      int w = StringRes.cancelButton;
                      dialogs.showTextTwoButtonDialog(s1, formatted, x1, w,
                          new Function0() {
                            public Object invoke() {
                              onRemoveConfirmed();
                              return Unit.INSTANCE;
                            }

                            public final void onRemoveConfirmed() {
                              getViewModel().removeFamilyMember(userToRemoveEmail);
                            }
                          });
                    }

                    public Object invoke(Object obj) {
                      onConfirmed(((String) obj));
                      return Unit.INSTANCE;
                    }
                  });
          sheet.show();
        }

        @Override
        public void onSelfClicked() {showFamilyActions();}
      };

    FamilyMembersAdapter familyAdapter = new FamilyMembersAdapter(this, listener);

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    localBinding.secondList.setAdapter(familyAdapter);

    localBinding = binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }
    localBinding.secondList.setLayoutManager(new LinearLayoutManager(requireContext()));

    LiveData<List<FamilyMember>> localData8 =
        getViewModel().getFamilyMembers();
    LifecycleOwner lifecycleOwner8 = getViewLifecycleOwner();
    Function1 listMembers = new Function1() {

      // familyLoaded is set even when the list is skipped. The members reach the adapter only when
      // the user name is non-empty; otherwise the emission is dropped until the next one. A null
      // list would make checkNotNullExpressionValue throw.
      public final void onChanged(List members) {
        familyLoaded = true;
        if (getViewModel().getUserName().length() > 0) {
          Intrinsics.checkNotNullExpressionValue(members, "members");
          familyAdapter.setMembers(members, getViewModel().isUserVerified(), getViewModel().getUserName());
        }
      }

      public Object invoke(Object obj) {
        onChanged(((List<FamilyMember>) obj));
        return Unit.INSTANCE;
      }
    };

    FunctionObserver observer = new FunctionObserver(listMembers);
    localData8.observe(lifecycleOwner8, observer);

    // Window bar colours are applied again each time the view is created, taken from
    // ColorRes.iconRes and ColorRes.titleRes.
    requireActivity().getWindow().setStatusBarColor(
      ContextCompat.getColor(requireContext(), ColorRes.iconRes));
    requireActivity().getWindow().setNavigationBarColor(
          ContextCompat.getColor(requireContext(), ColorRes.titleRes));
  }

  /**
   * The only public control method: it looks up the navigator again and calls onStop on it.
   */
  public final void stopPlayback() {
    navigator =
        (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(
            Reflection.getOrCreateKotlinClass(PlayerListener.class),
                null,
                null);

    PlayerListener localNavigator = navigator;
    if (localNavigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      localNavigator = null;
    }
    localNavigator.onStop();
  }
}
