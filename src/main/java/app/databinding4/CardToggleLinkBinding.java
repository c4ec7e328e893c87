/*
 * Binds a toggle card to a V2SubscribeToNewsViewModel in two steps per rebind. LiveData change
 * callbacks, setModel() and invalidateAll() only set bits in mDirtyFlags and request a rebind.
 * executeBindings() later snapshots those bits, re-reads the matching model values and pushes them
 * to the views. The two inverse listeners work the other way: they copy a check box's state into
 * model.emailOptIn or model.pushOptIn, which fires that LiveData's observer and sets a bit for the
 * next pass. The included header binding shares the lifecycle owner, invalidation and the pending
 * check, and it is executed at the end of every pass.
 */
package app.databinding4;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.family.LayoutIds;
import app.family.MemberCodes;
import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;
import app.family.ViewIds;

/**
 * Binds the toggle card layout to a V2SubscribeToNewsViewModel. The two check boxes mirror
 * model.emailOptIn and model.pushOptIn in both directions, and other views follow model values.
 * Each observed source owns one bit in mDirtyFlags, as listed in the flag mapping below.
 */
public class CardToggleLinkBinding extends BaseItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Inverse listener for checkBox, installed by executeBindings() only on an invalidate-all pass.
   * It reads mSubscribeToNewsViewModel at change time, so it follows whichever model is current
   * without being reinstalled.
   */
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.emailOptIn
      boolean emailOptInInverse = checkBox.isChecked();
      // localize variables for thread safety
      V2SubscribeToNewsViewModel model_ = mSubscribeToNewsViewModel;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.emailOptIn != null
      boolean modelEmailOptInJavaLangObjectNull = false;
      // model
      modelJavaLangObjectNull = (model_) != (null);
      // model.emailOptIn
      MutableLiveData<Boolean> modelEmailOptIn = null;
      // With no model, or a model whose emailOptIn is null, the user's toggle is dropped. The box
      // shows the new state, but nothing is written back.
      if (modelJavaLangObjectNull) {
        modelEmailOptIn = model_.getEmailOptIn();

        modelEmailOptInJavaLangObjectNull = (modelEmailOptIn) != (null);
        if (modelEmailOptInJavaLangObjectNull) {
          // setValue() must run on the main thread, which holds here because the callback comes
          // from the check box change. The write notifies the observer registered under local id 7
          // and sets 0x80. The next pass then calls setChecked with the same value.
          // CompoundButtonBindingAdapter.setChecked skips the call when the state already matches,
          // so the round trip does not loop.
          modelEmailOptIn.setValue(((boolean) (emailOptInInverse)));
        }
      }
    }
  };

  /**
   * Works like checkedListener, but for secondCheckBox and model.pushOptIn, whose observer uses
   * local id 6 and bit 0x40.
   */
  private InverseBindingListener featuredCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.pushOptIn
      boolean pushOptInInverse = secondCheckBox.isChecked();
      // localize variables for thread safety
      V2SubscribeToNewsViewModel model_ = mSubscribeToNewsViewModel;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.pushOptIn != null
      boolean modelPushOptInJavaLangObjectNull = false;
      // model
      modelJavaLangObjectNull = (model_) != (null);
      // model.pushOptIn
      MutableLiveData<Boolean> modelPushOptIn = null;
      // A null model or a null pushOptIn drops the toggle without writing anything.
      if (modelJavaLangObjectNull) {
        modelPushOptIn = model_.getPushOptIn();

        modelPushOptInJavaLangObjectNull = (modelPushOptIn) != (null);
        if (modelPushOptInJavaLangObjectNull) {
          modelPushOptIn.setValue(((boolean) (pushOptInInverse)));
        }
      }
    }
  };

  public CardToggleLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view tree into a 9-slot array; the count matches the
    // IncludedLayouts size built in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CardToggleLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 local fields use ids 0 to 7, matching the cases in onFieldChange() and the ids passed to updateLiveDataRegistration() in executeBindings().
    // Slot 0 is the root, slot 6 is the included header, and slots 7 and 8 come from
    // sViewsWithIds.
    super(bindingComponent, root, 8
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        , (CheckBox) bindings[3]
        , (TextView) bindings[4]
        , (LinkCloseHeaderBinding) bindings[6]
        , (TextView) bindings[8]
        , (Button) bindings[5]
        , (TextView) bindings[7]
        );
    // Clearing the tags removes the layout's binding markers from these views once they have been
    // collected into the array.
    this.checkBox.setTag(null);
    this.label.setTag(null);
    this.secondCheckBox.setTag(null);
    this.subtitle.setTag(null);
    // Makes this binding the header's containing binding, so any rebind the header requests is
    // routed through this binding.
    setContainedBinding(this.icon);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings() pass runs every block, including the one that
    // installs the check box listeners.
    invalidateAll();
  }

  /**
   * The flags are replaced with 0x200, not ORed. Invalidate-all alone matches every mask in executeBindings(),
   * because each mask includes 0x200. The included header is invalidated as well.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    icon.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work while any of this binding's own bits is set or the included header still
   * has pending bindings. The header is asked outside the lock.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (icon.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * executeBindings() registers local id 0 to model.errorVisibility, so this handler sets bit 0x1
   * for it. Only MemberCodes.ALL counts; any other fieldId returns false and marks nothing.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeTitleColor(MutableLiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 1, model.emailVisibility, by setting bit 0x2 on MemberCodes.ALL.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeSubtitleColor(MutableLiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 2, model.pushVisibility, by setting bit 0x4 on MemberCodes.ALL.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeTitleRes(MutableLiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 3 by setting bit 0x8. No mask in executeBindings() includes 0x8, so the bit
   * only keeps hasPendingBindings() true until the next pass clears it.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeLinkHeader(LinkCloseHeaderBinding LinkCloseHeader, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 4, model.progressVisible, by setting bit 0x10.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeFeatured(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 5, model.spinnerVisibility, by setting bit 0x20.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeIconRes(MutableLiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 6, model.pushOptIn, by setting bit 0x40.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeEnabled(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local id 7, model.emailOptIn, by setting bit 0x80.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeLinkVisible(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case MemberCodes.ALL:
      {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Routes a change by local field id to its bit. The ids here must match the updateLiveDataRegistration() ids in executeBindings().
   * Unknown ids return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each cast relies on the id having been registered with an object of the matching type.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleColor((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeSubtitleColor((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeTitleRes((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeLinkHeader((LinkCloseHeaderBinding) object, fieldId);
      case 4 :
        return onChangeFeatured((MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeIconRes((MutableLiveData<Integer>) object, fieldId);
      case 6 :
        return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 7 :
        return onChangeLinkVisible((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Forwards the same owner to the included header, so both bindings observe under one lifecycle.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.icon.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setModel(@Nullable com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel Model) {
    this.mSubscribeToNewsViewModel = Model;
    // 0x100 is part of every per-value mask in executeBindings(), so setting a new model, or null, re-reads
    // every model value.
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    // Notifies property listeners of the CODE_THIRD variable before the rebind is scheduled.
    notifyPropertyChanged(MemberCodes.CODE_THIRD);
    super.requestRebind();
  }

  /**
   * Runs in two phases. First, each dirty value is re-read and its observer re-registered. Then
   * only the views whose mask matched are updated. Each read mask equals its apply mask, so a view
   * never receives the zero or false default left by a block that was skipped.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A change that arrives while executeBindings() runs sets a fresh bit for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel model = this.mSubscribeToNewsViewModel;
    int modelErrorVisibility = 0;
    int modelEmailVisibility = 0;
    int modelPushVisibility = 0;
    boolean modelProgressVisible = false;
    int modelSpinnerVisibility = 0;
    boolean modelPushOptIn = false;
    boolean modelEmailOptIn = false;
    // Worked example: model.emailOptIn changes, onFieldChange(7, ..., ALL) sets 0x80, and the
    // snapshot is 0x80. That passes this 0x3f7 gate and matches only the 0x380 read block below.
    // Later, only the 0x380 apply block runs, calling setChecked on checkBox.
    if ((dirtyFlags & 0x3f7L) != 0) {
          if ((dirtyFlags & 0x301L) != 0) {
                LiveData modelErrorVisibilityData = null;
                if (model != null) {
                  // read model.errorVisibility
                  modelErrorVisibilityData = model.getErrorVisibility();
                }
                // Registering under the same id replaces any LiveData observed earlier for that
                // id, so a model swap moves observation to the new model. A null argument leaves
                // the id unobserved.
                updateLiveDataRegistration(0, modelErrorVisibilityData);

                // A null LiveData or a null value unboxes to 0, which is View.VISIBLE.
                modelErrorVisibility = ViewDataBinding.safeUnbox(modelErrorVisibilityData != null ? (Integer) modelErrorVisibilityData.getValue() : null);
          }
          if ((dirtyFlags & 0x302L) != 0) {
                LiveData modelEmailVisibilityData = null;
                if (model != null) {
                  // read model.emailVisibility
                  modelEmailVisibilityData = model.getEmailVisibility();
                }
                updateLiveDataRegistration(1, modelEmailVisibilityData);

                modelEmailVisibility = ViewDataBinding.safeUnbox(modelEmailVisibilityData != null ? (Integer) modelEmailVisibilityData.getValue() : null);
          }
          if ((dirtyFlags & 0x304L) != 0) {
                LiveData modelPushVisibilityData = null;
                if (model != null) {
                  // read model.pushVisibility
                  modelPushVisibilityData = model.getPushVisibility();
                }
                updateLiveDataRegistration(2, modelPushVisibilityData);

                modelPushVisibility = ViewDataBinding.safeUnbox(modelPushVisibilityData != null ? (Integer) modelPushVisibilityData.getValue() : null);
          }
          if ((dirtyFlags & 0x310L) != 0) {
                LiveData modelProgressVisibleData = null;
                if (model != null) {
                  // read model.progressVisible
                  modelProgressVisibleData = model.getProgressVisible();
                }
                updateLiveDataRegistration(4, modelProgressVisibleData);

                // A null Boolean unboxes to false.
                modelProgressVisible = ViewDataBinding.safeUnbox(modelProgressVisibleData != null ? (Boolean) modelProgressVisibleData.getValue() : null);
          }
          if ((dirtyFlags & 0x320L) != 0) {
                LiveData modelSpinnerVisibilityData = null;
                if (model != null) {
                  // read model.spinnerVisibility
                  modelSpinnerVisibilityData = model.getSpinnerVisibility();
                }
                updateLiveDataRegistration(5, modelSpinnerVisibilityData);

                modelSpinnerVisibility = ViewDataBinding.safeUnbox(modelSpinnerVisibilityData != null ? (Integer) modelSpinnerVisibilityData.getValue() : null);
          }
          if ((dirtyFlags & 0x340L) != 0) {
                LiveData modelPushOptInData = null;
                if (model != null) {
                  // read model.pushOptIn
                  modelPushOptInData = model.getPushOptIn();
                }
                updateLiveDataRegistration(6, modelPushOptInData);

                modelPushOptIn = ViewDataBinding.safeUnbox(modelPushOptInData != null ? (Boolean) modelPushOptInData.getValue() : null);
          }
          if ((dirtyFlags & 0x380L) != 0) {
                LiveData modelEmailOptInData = null;
                if (model != null) {
                  // read model.emailOptIn
                  modelEmailOptInData = model.getEmailOptIn();
                }
                updateLiveDataRegistration(7, modelEmailOptInData);

                modelEmailOptIn = ViewDataBinding.safeUnbox(modelEmailOptInData != null ? (Boolean) modelEmailOptInData.getValue() : null);
          }
    }
    if ((dirtyFlags & 0x380L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, modelEmailOptIn);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      this.checkBox.setVisibility(modelEmailVisibility);
      this.label.setVisibility(modelEmailVisibility);
    }
    // Runs only on invalidate-all, which the constructor triggers, so the listeners are installed
    // once. setModel() sets only 0x100 and does not reinstall them.
    if ((dirtyFlags & 0x200L) != 0) {
      CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
      CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, null, featuredCheckedListener);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, modelPushOptIn);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      this.secondCheckBox.setVisibility(modelPushVisibility);
      this.subtitle.setVisibility(modelPushVisibility);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      // Only the header's root view is shown or hidden here; the header's own bindings are not
      // touched.
      this.icon.getRoot().setVisibility(modelErrorVisibility);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      // The whole card's root follows model.spinnerVisibility.
      this.rootLayout.setVisibility(modelSpinnerVisibility);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      // The button is enabled exactly when model.progressVisible is true. A null model or a null
      // value leaves it disabled.
      this.actionButton.setEnabled(modelProgressVisible);
    }
    // Runs the header's pending bindings as part of this pass; LinkCloseHeaderBindingImpl only
    // clears its flags there.
    ViewDataBinding.executeBindingsOn(this.icon);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.errorVisibility
      flag 1 (0x2L): model.emailVisibility
      flag 2 (0x4L): model.pushVisibility
      flag 3 (0x8L): icon
      flag 4 (0x10L): model.progressVisible
      flag 5 (0x20L): model.spinnerVisibility
      flag 6 (0x40L): model.pushOptIn
      flag 7 (0x80L): model.emailOptIn
      flag 8 (0x100L): model
      flag 9 (0x200L): invalidate all
    flag mapping end*/
  static {
    // The include entry belongs to slot 0, the root. The header layout lands in slot 6, which is
    // the constructor's LinkCloseHeaderBinding argument.
    sIncludes =  new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(
        0
        , new String[] {"include_link_close_header"}
        , new int[] {6}
        , new int[] {LayoutIds.linkCloseHeader});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toggleTitle, 7);
    sViewsWithIds.put(ViewIds.toggleSubtitle, 8);
  }

  /**
   * Accepts only MemberCodes.CODE_THIRD and returns false for any other id without changing state.
   * A value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (MemberCodes.CODE_THIRD == variableId) {
      setModel((com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
