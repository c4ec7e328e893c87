/*
 * Shows the list of players in a bottom sheet and keeps a player connection in step with what the
 * screen observes. onCreateView inflates the binding and hands it the PlayersViewModel, which is
 * created lazily on the first getViewModel call; onViewCreated then wires the close button and
 * four LiveData observers. Connection attempts funnel into checkAndConnect, which restores stored
 * credentials and then subscribes to the selected device's events. onResume calls it when there is
 * no connection, and the observers call it through retryConnect, while destroying the view
 * disconnects through the view model.
 */
package com.torvovik.yoto.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvovik.yoto.datamodels.MyDevice;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.library.DrawableIds;
import app.library.PlayersViewModel;

import binding.FragmentPlayersBinding;

import auth.CredentialsManager;
import auth.RestoreCallback;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import connection.ConnectionState;
import app.ui.dialogs.PlayerListener;
import app.mqtt.PlayerConnectionService;
import kotlin.reflect.KClass;


public final class YotoPlayersFragment extends BottomSheetDialogFragment {
   /**
    * Set in onCreateView; before that, getBinding throws UninitializedPropertyAccessException.
    */
   public FragmentPlayersBinding binding;
   /**
    * Uses LazyThreadSafetyMode.NONE, so the first access is not guarded against concurrent
    * callers.
    */
   private final Lazy viewModel;
   /**
    * Filled from Koin on each close-button click and null until the first one.
    */
   private PlayerListener navigator;

   public YotoPlayersFragment() {
      // The fragment serves as its own ViewModelStoreOwner, so the view model lives in this
      // fragment's store. No qualifier, extras or parameters are passed.
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, null, fragmentProvider, null, null));
   }

   public final FragmentPlayersBinding getBinding() {
      FragmentPlayersBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final void setBinding(FragmentPlayersBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   /**
    * Does nothing without a selected device id. Inside the callback the id and the selection are
    * read again, because they can change while credentials are restored, and the subscription
    * starts only when both still hold.
    */
   private final void checkAndConnect() {
      if (this.getViewModel().getDeviceService().getSelectedDeviceId() != null) {
         CredentialsManager credentialsManager = this.getViewModel().getYotoCredentialsManager();
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         credentialsManager.restoreCredentials(context, new RestoreCallback() {
            @Override
            public void onRestored() {
               if (YotoPlayersFragment.this.getViewModel().getDeviceService().getSelectedDeviceId() != null && YotoPlayersFragment.this.getViewModel().getDeviceService().isDeviceSelected()) {
                  PlayerConnectionService connectionService = YotoPlayersFragment.this.getViewModel().getPlayerConnectionService();
                  String playerId = YotoPlayersFragment.this.getViewModel().getDeviceService().getSelectedDeviceId();
                  Intrinsics.checkNotNull(playerId);
                  connectionService.subscribeToPlayerEvents(playerId);
               }

            }
         });
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The root is not attached to the container here; it is returned for the fragment to use as
      // its view.
      FragmentPlayersBinding inflated = FragmentPlayersBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
      this.setBinding(inflated);
      this.getBinding().setViewModel(this.getViewModel());
      // Lets layout expressions observe the view model's LiveData while this view exists.
      this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Disconnects every time the view goes away, so a later onResume finds no connection and
      // runs checkAndConnect again.
      this.getViewModel().disconnectFromMqtt();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Retries only when the connection service reports no connection, so resuming while already
      // connected starts no new subscription.
      if (!this.getViewModel().getPlayerConnectionService().isConnected()) {
         this.checkAndConnect();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      YotoPlayersFragment fragment = this;
      this.getBinding().closeButton.setOnClickListener(view1 -> closeSheet(fragment, view1));
      LiveData liveData = this.getViewModel().getDevices();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      final class DevicesChanged extends Lambda<Unit> implements Function1<Object, Unit> {
         DevicesChanged() {
            super(1);
         }

         public final void handleDevices(List<MyDevice> it) {
            YotoPlayersFragment.this.getViewModel().updateEmptyViewVisibility();
         }

         @Override
         public Unit invoke(Object value) {
            this.handleDevices((List)value);
            return Unit.INSTANCE;
         }
      }

      Observer observer = new ObserverAdapter(new DevicesChanged());
      liveData.observe(owner, observer);
      liveData = this.getViewModel().getPlayerConnected();
      owner = this.getViewLifecycleOwner();
      final class PlayerConnectedChanged extends Lambda<Unit> implements Function1<Object, Unit> {
         PlayerConnectedChanged() {
            super(1);
         }

         @Override
         public Unit invoke(Object value) {
            this.handlePlayerConnected((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void handlePlayerConnected(Boolean it) {
            // Tests the LiveData's current value rather than the argument; only true acts.
            if (Intrinsics.areEqual(YotoPlayersFragment.this.getViewModel().getPlayerConnected().getValue(), true)) {
               // Clears the connection service's connection-lost flag before reconnecting.
               YotoPlayersFragment.this.getViewModel().getPlayerConnectionService().getConnectionLost().setValue(false);
               YotoPlayersFragment.retryConnect(YotoPlayersFragment.this);
            }

         }
      }

      observer = new ObserverAdapter(new PlayerConnectedChanged());
      liveData.observe(owner, observer);
      liveData = this.getViewModel().getLoadingDevices();
      owner = this.getViewLifecycleOwner();
      final class LoadingChanged extends Lambda<Unit> implements Function1<Object, Unit> {
         LoadingChanged() {
            super(1);
         }

         @Override
         public Unit invoke(Object value) {
            this.handleLoading((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void handleLoading(Boolean it) {
            // Only a true loading value acts. When connected, the button gets the disconnect icon
            // and the connection is dropped. Otherwise the icon shows whether the selected device
            // is on, and a new connection is attempted: loading true, not connected and device off
            // gives ICON_CONNECT and then checkAndConnect.
            if (Intrinsics.areEqual(YotoPlayersFragment.this.getViewModel().getLoadingDevices().getValue(), true)) {
               if (YotoPlayersFragment.this.getViewModel().getPlayerConnectionService().isConnected()) {
                  YotoPlayersFragment.this.getBinding().connectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ICON_DISCONNECT, 0, DrawableIds.ICON_ARROW, 0);
                  YotoPlayersFragment.this.getViewModel().disconnectFromMqtt();
               } else {
                  if (YotoPlayersFragment.this.getViewModel().getDeviceService().isSelectedDeviceOn()) {
                     YotoPlayersFragment.this.getBinding().connectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ICON_CONNECTED, 0, DrawableIds.ICON_ARROW, 0);
                  } else {
                     YotoPlayersFragment.this.getBinding().connectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ICON_CONNECT, 0, DrawableIds.ICON_ARROW, 0);
                  }

                  YotoPlayersFragment.retryConnect(YotoPlayersFragment.this);
               }
            }

         }
      }

      observer = new ObserverAdapter(new LoadingChanged());
      liveData.observe(owner, observer);
      // Drops any observers already registered under this view's lifecycle owner, so the one added
      // below is the only one for it.
      this.getViewModel().getConnectionState().removeObservers(this.getViewLifecycleOwner());
      liveData = this.getViewModel().getConnectionState();
      owner = this.getViewLifecycleOwner();
      final class ConnectionStateChanged extends Lambda<Unit> implements Function1<Object, Unit> {
         ConnectionStateChanged() {
            super(1);
         }

         @Override
         public Unit invoke(Object value) {
            this.handleConnectionState((ConnectionState)value);
            return Unit.INSTANCE;
         }

         public final void handleConnectionState(ConnectionState it) {
            // If the current state is null, checkNotNull throws NullPointerException.
            ConnectionState current = (ConnectionState)YotoPlayersFragment.this.getViewModel().getConnectionState().getValue();
            Boolean connected;
            if (current != null) {
               connected = current.isConnected();
            } else {
               connected = null;
            }

            Intrinsics.checkNotNull(connected);
            // Connected with a selected device retries, connected without one does nothing, and
            // not connected disconnects.
            if (connected) {
               if (YotoPlayersFragment.this.getViewModel().getDeviceService().isDeviceSelected()) {
                  YotoPlayersFragment.retryConnect(YotoPlayersFragment.this);
               }
            } else {
               YotoPlayersFragment.this.getViewModel().disconnectFromMqtt();
            }

         }
      }

      observer = new ObserverAdapter(new ConnectionStateChanged());
      liveData.observe(owner, observer);
   }

   /**
    * Static entry point the observer classes use to reach the private checkAndConnect.
    */
   public static final void retryConnect(YotoPlayersFragment fragment) {
      fragment.checkAndConnect();
   }

   private static final void closeSheet(YotoPlayersFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      KClass kClass = Reflection.getOrCreateKotlinClass(PlayerListener.class);
      // Looked up again from the fragment's Koin scope on every click, which overwrites the field;
      // the handler then only clears the mute flag and does not dismiss the sheet.
      fragment.navigator = (PlayerListener)koinScope.get(kClass, null, null);
      PlayerListener currentNavigator = fragment.navigator;
      if (currentNavigator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("navigator");
         currentNavigator = null;
      }

      currentNavigator.setMuted(false);
   }

   public final PlayersViewModel getViewModel() {
      // The first call creates the model through ViewModelLazyFactory, and later calls return the
      // same instance.
      return (PlayersViewModel)this.viewModel.getValue();
   }

}
