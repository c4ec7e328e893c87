/*
 * Binds R.layout.activity_main to a typed holder of its DrawerLayout root, the minimised player
 * FrameLayout and the BottomNavigationView. inflate builds the view tree and hands it to bind,
 * which looks up each child by id and builds the holder only when every lookup succeeds.
 */
package app.ui.main;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.R;


public final class MainActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout minimisedPlayerLayout;

  @NonNull
  public final BottomNavigationView navigationView;

  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout minimisedPlayerLayout, @NonNull BottomNavigationView navigationView) {
    this.rootView = rootView;
    this.minimisedPlayerLayout = minimisedPlayerLayout;
    this.navigationView = navigationView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.minimised_player_layout;
      FrameLayout minimisedPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (minimisedPlayerLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root itself must be a DrawerLayout; any other root makes this cast throw
      // ClassCastException.
      return new MainActivityBinding((DrawerLayout) rootView, minimisedPlayerLayout,
          navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
