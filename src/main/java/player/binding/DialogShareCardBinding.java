/*
 * Gives the share dialog typed access to its twelve views: the title and updated texts, the
 * confirm checkbox and button, the notice, the large and small images each with its container, and
 * the policy, close and cancel buttons. inflate builds the tree from dialog_share_card and passes
 * it to bind, which finds every view by id through find. The first missing view throws a
 * NullPointerException naming its id, so a binding only exists with all twelve views present.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvovik.yoto.R;

/**
 * View binding of res/layout/dialog_share_card.xml (the share card dialog: title, date, images, notice and buttons), in the form the build
 * tools generate for a layout without data binding.
 */
public final class DialogShareCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updatedText;

  @NonNull
  public final CheckBox confirmCheckBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final View noticeView;

  @NonNull
  public final View largeImageContainer;

  @NonNull
  public final ImageView largeImage;

  @NonNull
  public final View smallImageContainer;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final Button sharePolicyButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button cancelButton;

  /**
   * The constructor is private, so bind is the only way in, and it runs only after every lookup
   * has succeeded.
   */
  private DialogShareCardBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView updatedText, @NonNull CheckBox confirmCheckBox, @NonNull Button confirmButton, @NonNull View noticeView, @NonNull View largeImageContainer, @NonNull ImageView largeImage, @NonNull View smallImageContainer, @NonNull ImageView smallImage, @NonNull Button sharePolicyButton, @NonNull ImageButton closeButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.updatedText = updatedText;
    this.confirmCheckBox = confirmCheckBox;
    this.confirmButton = confirmButton;
    this.noticeView = noticeView;
    this.largeImageContainer = largeImageContainer;
    this.largeImage = largeImage;
    this.smallImageContainer = smallImageContainer;
    this.smallImage = smallImage;
    this.sharePolicyButton = sharePolicyButton;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added to parent afterwards when asked, so a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.dialog_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCardBinding bind(@NonNull View rootView) {
    // Views are looked up in field order, so when several ids are missing, the error names the
    // first one in this list.
    TextView titleText = find(rootView, R.id.titleText);
    TextView updatedText = find(rootView, R.id.updatedText);
    CheckBox confirmCheckBox = find(rootView, R.id.confirmCheckBox);
    Button confirmButton = find(rootView, R.id.confirmButton);
    View noticeView = find(rootView, R.id.noticeView);
    View largeImageContainer = find(rootView, R.id.largeImageContainer);
    ImageView largeImage = find(rootView, R.id.largeImage);
    View smallImageContainer = find(rootView, R.id.smallImageContainer);
    ImageView smallImage = find(rootView, R.id.smallImage);
    Button sharePolicyButton = find(rootView, R.id.sharePolicyButton);
    ImageButton closeButton = find(rootView, R.id.closeButton);
    Button cancelButton = find(rootView, R.id.cancelButton);
    return new DialogShareCardBinding(rootView, titleText, updatedText, confirmCheckBox, confirmButton, noticeView, largeImageContainer, largeImage, smallImageContainer, smallImage, sharePolicyButton, closeButton, cancelButton);
  }

  /**
   * Its generic return is cast at each call site, so a view of the wrong type throws a
   * ClassCastException in bind, not here.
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
