/*
 * Binds the player layout, which has no variables or observed fields. The constructor maps 44
 * slots: 43 keyed by view id plus slot 0, which no id claims. It casts each keyed slot into
 * PlayerBinding's constructor by position, keeps slot 0 as mboundView0 and marks the binding
 * dirty. dirtyFlags is the only mutable state; invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reports it, each under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class PlayerBindingImpl extends PlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot from 1 to 43, and the constructor reads slots by these same numbers,
    // so changing an index here means changing the matching cast below.
    sViewsWithIds.put(ViewIds.titleText, 1);
    sViewsWithIds.put(ViewIds.card, 2);
    sViewsWithIds.put(ViewIds.topRowLayout, 3);
    sViewsWithIds.put(ViewIds.topRowIcon, 4);
    sViewsWithIds.put(ViewIds.topRowText, 5);
    sViewsWithIds.put(ViewIds.topRowButton, 6);
    sViewsWithIds.put(ViewIds.actionsLayout, 7);
    sViewsWithIds.put(ViewIds.cardImage, 8);
    sViewsWithIds.put(ViewIds.cardTitleText, 9);
    sViewsWithIds.put(ViewIds.cardSubtitleText, 10);
    sViewsWithIds.put(ViewIds.cardImageButton, 11);
    sViewsWithIds.put(ViewIds.cardActionLayout, 12);
    sViewsWithIds.put(ViewIds.actionButton, 13);
    sViewsWithIds.put(ViewIds.content, 14);
    sViewsWithIds.put(ViewIds.secondIndicatorImage, 15);
    sViewsWithIds.put(ViewIds.firstIndicatorImage, 16);
    sViewsWithIds.put(ViewIds.thirdIndicatorImage, 17);
    sViewsWithIds.put(ViewIds.toggleButton, 18);
    sViewsWithIds.put(ViewIds.dividerLine, 19);
    sViewsWithIds.put(ViewIds.settingLayout, 20);
    sViewsWithIds.put(ViewIds.settingTitleText, 21);
    sViewsWithIds.put(ViewIds.settingDescriptionText, 22);
    sViewsWithIds.put(ViewIds.settingSwitch, 23);
    sViewsWithIds.put(ViewIds.stepperTitleText, 24);
    sViewsWithIds.put(ViewIds.stepperSubtitleText, 25);
    sViewsWithIds.put(ViewIds.stepperLayout, 26);
    sViewsWithIds.put(ViewIds.stepperStartButton, 27);
    sViewsWithIds.put(ViewIds.stepperValueText, 28);
    sViewsWithIds.put(ViewIds.stepperEndButton, 29);
    // Slot 30 becomes progressBar and slot 31 becomes volumeSlider; if the inflated view's class
    // does not match the cast type, construction throws ClassCastException.
    sViewsWithIds.put(ViewIds.seekBar, 30);
    sViewsWithIds.put(ViewIds.ratingBar, 31);
    sViewsWithIds.put(ViewIds.sliderLayout, 32);
    sViewsWithIds.put(ViewIds.sliderLabelText, 33);
    sViewsWithIds.put(ViewIds.middleRowLayout, 34);
    sViewsWithIds.put(ViewIds.middleRowIcon, 35);
    sViewsWithIds.put(ViewIds.middleRowTitleText, 36);
    sViewsWithIds.put(ViewIds.middleRowSubtitleText, 37);
    sViewsWithIds.put(ViewIds.middleRowButton, 38);
    sViewsWithIds.put(ViewIds.bottomRowLayout, 39);
    sViewsWithIds.put(ViewIds.bottomRowIcon, 40);
    sViewsWithIds.put(ViewIds.bottomRowTitleText, 41);
    sViewsWithIds.put(ViewIds.bottomRowSubtitleText, 42);
    sViewsWithIds.put(ViewIds.bottomRowButton, 43);
  }
  /**
   * -1 marks every bit dirty until invalidateAll sets the value to 0x1.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  public PlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 44 is the slot count, slot 0 plus the 43 keyed ids, and it must exceed the largest index in
    // sViewsWithIds, which is 43.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. Each cast takes the slot that sViewsWithIds assigns to a
    // view's id; for example bindings[13] is the view keyed actionButton, and it goes to
    // modeImage.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.torvovik.yoto.view.YotoDashedLine) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.SwitchCompat) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (android.widget.TextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
        , (android.widget.RelativeLayout) bindings[20]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.Button) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatToggleButton) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.Button) bindings[43]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (com.torvovik.yoto.view.YotoDiscreteSlider) bindings[31]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        );
    // Slot 0 is a LinearLayoutCompat that PlayerBinding exposes through no field, so it is held
    // here and its tag is cleared after mapping.
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings returns true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No fields are observed, so every change report is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply, so the pass only clears dirtyFlags.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    return false;
  }
}
