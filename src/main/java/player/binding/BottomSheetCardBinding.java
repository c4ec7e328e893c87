/*
 * Holds typed references to the eight views of the card menu sheet. inflate builds the view tree
 * from the layout and passes it to bind. bind looks up each view by id through find, and a missing
 * view throws a NullPointerException that names its id. A binding therefore only exists when every
 * view is present. getRoot returns the inflated root for the caller to show.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvovik.yoto.R;

/**
 * View binding of res/layout/bottom_sheet_card.xml (the card menu sheet of the card details screen), in the form the build
 * tools generate for a layout without data binding.
 */
public final class BottomSheetCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewButton;

  @NonNull
  public final TextView linkCardBottomSheetScan;

  @NonNull
  public final View scanCardDivider;

  @NonNull
  public final TextView linkCardBottomSheetEdit;

  @NonNull
  public final TextView linkCardBottomSheetShare;

  @NonNull
  public final TextView linkCardBottomSheetRemove;

  @NonNull
  public final TextView linkCardBottomSheetDelete;

  @NonNull
  public final TextView cancelButton;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every view is non-null.
   */
  private BottomSheetCardBinding(@NonNull View rootView, @NonNull TextView viewButton, @NonNull TextView linkCardBottomSheetScan, @NonNull View scanCardDivider, @NonNull TextView linkCardBottomSheetEdit, @NonNull TextView linkCardBottomSheetShare, @NonNull TextView linkCardBottomSheetRemove, @NonNull TextView linkCardBottomSheetDelete, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.viewButton = viewButton;
    this.linkCardBottomSheetScan = linkCardBottomSheetScan;
    this.scanCardDivider = scanCardDivider;
    this.linkCardBottomSheetEdit = linkCardBottomSheetEdit;
    this.linkCardBottomSheetShare = linkCardBottomSheetShare;
    this.linkCardBottomSheetRemove = linkCardBottomSheetRemove;
    this.linkCardBottomSheetDelete = linkCardBottomSheetDelete;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout params get no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added to parent afterwards only on request, so
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCardBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView, and the first id that is missing stops
    // bind.
    TextView viewButton = find(rootView, R.id.viewButton);
    TextView linkCardBottomSheetScan = find(rootView, R.id.linkCardBottomSheetScan);
    View scanCardDivider = find(rootView, R.id.scanCardDivider);
    TextView linkCardBottomSheetEdit = find(rootView, R.id.linkCardBottomSheetEdit);
    TextView linkCardBottomSheetShare = find(rootView, R.id.linkCardBottomSheetShare);
    TextView linkCardBottomSheetRemove = find(rootView, R.id.linkCardBottomSheetRemove);
    TextView linkCardBottomSheetDelete = find(rootView, R.id.linkCardBottomSheetDelete);
    TextView cancelButton = find(rootView, R.id.cancelButton);
    return new BottomSheetCardBinding(rootView, viewButton, linkCardBottomSheetScan, scanCardDivider, linkCardBottomSheetEdit, linkCardBottomSheetShare, linkCardBottomSheetRemove, linkCardBottomSheetDelete, cancelButton);
  }

  /**
   * The generic return lets each call site get its own view type with no cast. A view of the wrong
   * type fails with a ClassCastException at the assignment in bind.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
