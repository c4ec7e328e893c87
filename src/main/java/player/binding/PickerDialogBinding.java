/*
 * Binds the LayoutIds.pickerDialog layout, a ConstraintLayout root holding two buttons, three text
 * views, an hour and a minute NumberPicker and an inner content ConstraintLayout, to a typed
 * holder. inflate builds the tree and hands it to bind, which looks up the eight children by id in
 * a fixed order and returns the holder only if every one is found; otherwise it throws.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.library.LayoutIds;
import app.library.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class PickerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  private PickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull NumberPicker hourPicker,
      @NonNull TextView labelView, @NonNull NumberPicker minutePicker, @NonNull Button cancelButton,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hourPicker = hourPicker;
    this.labelView = labelView;
    this.minutePicker = minutePicker;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the view bind was given, not one of the looked-up children.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.pickerDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run confirm, title, subtitle, hour, label, minute, cancel, content; with no hour
    // picker, id is still ViewIds.hourPicker at the break and the later lookups are skipped.
    missingId: {
      id = ViewIds.confirmButton;
      // findChildViewById searches the children of rootView, so rootView's own id never counts as
      // a match.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.pickerTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.pickerSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = ViewIds.pickerLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.pickerContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PickerDialogBinding((ConstraintLayout) rootView, confirmButton, titleView,
          subtitleView, hourPicker, labelView, minutePicker, cancelButton, contentLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
