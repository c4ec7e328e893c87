/*
 * A ConstraintLayout that inflates the expanded menu layout into itself, keeps the resulting
 * MenuBinding, and recolours six labels when the configuration is in night mode. Each of seven
 * setters installs a click listener on one button, and the listener forwards to a caller-supplied
 * no-argument callback through a static run helper. The constructor attaches no listeners, so a
 * button does nothing from this class until its setter is called. Calling a setter again replaces
 * that button's previous listener.
 */
package com.torvovik.yoto.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import libraryres.ColorRes;
import libraryres.LibraryLayoutBR;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import librarybinding.MenuBinding;




public final class ExpandedMenu extends ConstraintLayout {
   /**
    * Set once in the constructor and shared by every setter, each of which reaches its button
    * through it.
    */
   private final MenuBinding binding;

   public ExpandedMenu(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Both arguments must be non-null, and this is the constructor used when the view is created
      // from XML with attributes.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      boolean isNightOn = false;
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflating with this as the parent but attachToRoot false gives the child layout params
      // from this ConstraintLayout. The addView below then attaches it; without addView the menu
      // would be bound but not shown.
      View view = inflater.inflate(LibraryLayoutBR.expanded_menu_view, this, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…d_menu_view, this, false)");
      // bind maps the inflated view's child ids onto the binding's fields, such as discoverButton
      // and sleepLabel.
      MenuBinding menuBinding = MenuBinding.bind(view);
      Intrinsics.checkNotNullExpressionValue(menuBinding, "bind(view)");
      this.binding = menuBinding;
      this.addView(view);
      Resources resources = context.getResources();
      // The null checks leave isNightOn false when resources or the configuration are missing, so
      // the dark colours are not applied.
      if (resources != null) {
         Configuration configuration = resources.getConfiguration();
         if (configuration != null) {
            // night-mode bits of uiMode set to "night yes"
            isNightOn = (configuration.uiMode & 48) == 32;
         }
      }

      // Worked values: uiMode 33 (night yes plus the normal type bit) masks to 32 and selects the
      // dark colours, while 17 masks to 16 and leaves the labels as inflated. Colours are set only
      // here, so a later mode switch is not reflected unless the view is created again.
      if (isNightOn) {
         // Only the six labels change; this class does not touch the buttons or the close control.
         menuBinding.myCardsLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.my_cards_text_dark));
         menuBinding.discoverLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.discover_text_dark));
         menuBinding.myoLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.myo_text_dark));
         menuBinding.podcastsLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.podcasts_text_dark));
         menuBinding.radioLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.radio_text_dark));
         menuBinding.sleepLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.sleep_text_dark));
      }

   }

   /**
    * The run helpers ignore the clicked View and only hand on to invoke() on the action captured by the
    * matching setter.
    */
   private static final void runDiscoverAction(Function0 action, View it) {
      // "$action" is the name reported if the captured callback is null, and the helper otherwise
      // ignores the clicked view.
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runMyoAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runMyCardsAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runOnCloseAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runPodcastsAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runRadioAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   private static final void runSleepAction(Function0 action, View it) {
      Intrinsics.checkNotNullParameter(action, "$action");
      action.invoke();
   }

   /**
    * Each call replaces whatever listener discoverButton had, so only the latest action runs, and
    * a null action throws before the listener changes.
    */
   public final void setDiscoverAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.discoverButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runDiscoverAction(action, it);
         }
      }));
   }

   public final void setMYOAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.myoButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runMyoAction(action, it);
         }
      }));
   }

   public final void setMyCardsAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.myCardsButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runMyCardsAction(action, it);
         }
      }));
   }

   /**
    * closeButton follows the same pattern, and whatever closing means is left entirely to the
    * supplied action, since this class hides nothing itself.
    */
   public final void setOnCloseAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.closeButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runOnCloseAction(action, it);
         }
      }));
   }

   public final void setPodcastsAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.podcastsButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runPodcastsAction(action, it);
         }
      }));
   }

   public final void setRadioAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.radioButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runRadioAction(action, it);
         }
      }));
   }

   public final void setSleepAction(final Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      this.binding.sleepButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            ExpandedMenu.runSleepAction(action, it);
         }
      }));
   }
}
