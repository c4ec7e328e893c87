package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.databinding.h_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;

import app.family.LayoutIds;
import app.family.MemberCodes;
import app.family.SubscribeToNewsViewModel;
import app.family.ViewIds;

/**
 * Binds the toggle card layout to a SubscribeToNewsViewModel. The two check boxes mirror
 * model.emailOptIn and model.pushOptIn in both directions, and other views follow model values.
 * Each observed source owns one bit in mDirtyFlags, as listed in the flag mapping below.
 */
public class CardToggleLinkBinding extends BaseItemBinding {
  private static final ViewDataBinding.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Writes the first check box state back into model.emailOptIn. If there is no model, or the
   * model returns no emailOptIn holder, the box can change without the model seeing it.
   */
  private h_2 checkedListener = new h_2() {
    @Override
    public void a() {
      // Inverse of model.emailOptIn
      boolean emailOptInInverse = checkBox.isChecked();
      // localize variables for thread safety
      SubscribeToNewsViewModel model_ = model;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.emailOptIn != null
      boolean modelEmailOptInJavaLangObjectNull = false;
      // model
      modelJavaLangObjectNull = (model_) != (null);
      // model.emailOptIn
      v_2<Boolean> modelEmailOptIn = null;
      if (modelJavaLangObjectNull) {
        modelEmailOptIn = model_.getEmailOptIn();

        modelEmailOptInJavaLangObjectNull = (modelEmailOptIn) != (null);
        if (modelEmailOptInJavaLangObjectNull) {
          modelEmailOptIn.n(((boolean) (emailOptInInverse)));
        }
      }
    }
  };

  /**
   * Same as checkedListener, but for secondCheckBox and model.pushOptIn.
   */
  private h_2 featuredCheckedListener = new h_2() {
    @Override
    public void a() {
      // Inverse of model.pushOptIn
      boolean pushOptInInverse = secondCheckBox.isChecked();
      // localize variables for thread safety
      SubscribeToNewsViewModel model_ = model;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.pushOptIn != null
      boolean modelPushOptInJavaLangObjectNull = false;
      // model
      modelJavaLangObjectNull = (model_) != (null);
      // model.pushOptIn
      v_2<Boolean> modelPushOptIn = null;
      if (modelJavaLangObjectNull) {
        modelPushOptIn = model_.getPushOptIn();

        modelPushOptInJavaLangObjectNull = (modelPushOptIn) != (null);
        if (modelPushOptInJavaLangObjectNull) {
          modelPushOptIn.n(((boolean) (pushOptInInverse)));
        }
      }
    }
  };

  public CardToggleLinkBinding(@NonNull f_2 bindingComponent, @NonNull View root) {
    // 9 is one more than the highest slot read below, bindings[8], and matches the size given to
    // sIncludes.
    this(bindingComponent, root, ViewDataBinding.B(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CardToggleLinkBinding(f_2 bindingComponent, View root, Object[] bindings) {
    // 8 local fields use ids 0 to 7, matching the cases in C() and the ids passed to N() in m().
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
    this.checkBox.setTag(null);
    this.label.setTag(null);
    this.secondCheckBox.setTag(null);
    this.text.setTag(null);
    J(this.icon);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    L(root);
    // Marks everything dirty, so the first m() pass runs every block, including the one that
    // installs the check box listeners.
    y();
  }

  /**
   * The flags are replaced with 0x200, not ORed. Invalidate-all alone matches every mask in m(),
   * because each mask includes 0x200. The included header is invalidated as well.
   */
  @Override
  public void y() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    icon.y();
    G();
  }

  /**
   * Reports pending work if this binding has any dirty bit or the included header does.
   */
  @Override
  public boolean w() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (icon.w()) {
        return true;
    }
    return false;
  }

  /**
   * Each onChange handler below sets one bit for its local field, and only for MemberCodes.ALL.
   * Any other fieldId leaves the flags alone and returns false.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeTitleColor(v_2<Integer> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeSubtitleColor(v_2<Integer> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeTitleRes(v_2<Integer> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeFeatured(v_2<Boolean> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeIconRes(v_2<Integer> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeEnabled(v_2<Boolean> LiveData, int fieldId) {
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
  @SuppressWarnings("unchecked")
  private boolean onChangeLinkVisible(v_2<Boolean> LiveData, int fieldId) {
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
   * Routes a change by local field id to its bit. The ids here must match the N() ids in m().
   * Unknown ids return false.
   */
  @Override
  protected boolean C(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleColor((v_2<Integer>) object, fieldId);
      case 1 :
        return onChangeSubtitleColor((v_2<Integer>) object, fieldId);
      case 2 :
        return onChangeTitleRes((v_2<Integer>) object, fieldId);
      case 3 :
        return onChangeLinkHeader((LinkCloseHeaderBinding) object, fieldId);
      case 4 :
        return onChangeFeatured((v_2<Boolean>) object, fieldId);
      case 5 :
        return onChangeIconRes((v_2<Integer>) object, fieldId);
      case 6 :
        return onChangeEnabled((v_2<Boolean>) object, fieldId);
      case 7 :
        return onChangeLinkVisible((v_2<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void K(p_2 lifecycleOwner) {
    // The lifecycle owner is also handed to the included header.
    super.K(lifecycleOwner);
    this.icon.K(lifecycleOwner);
  }

  @Override
  public void setModel(@Nullable app.family.SubscribeToNewsViewModel Model) {
    this.model = Model;
    // 0x100 is part of every per-value mask in m(), so setting a new model, or null, re-reads
    // every model value.
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    d(MemberCodes.CODE_THIRD);
    super.G();
  }

  @Override
  protected void m() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A change that arrives while m() runs sets a fresh bit for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    app.family.SubscribeToNewsViewModel model = this.model;
    int modelErrorVisibility = 0;
    int modelEmailVisibility = 0;
    int modelPushVisibility = 0;
    boolean modelProgressVisible = false;
    int modelSpinnerVisibility = 0;
    boolean modelPushOptIn = false;
    boolean modelEmailOptIn = false;
    // 0x3f7 is every bit except 0x8, the icon include, which has no model value to read.
    if ((dirtyFlags & 0x3f7L) != 0) {
          // Each mask is the value's own bit plus 0x100 (model) and 0x200 (invalidate all). For
          // example, 0x301 = 0x1 | 0x100 | 0x200.
          if ((dirtyFlags & 0x301L) != 0) {
                LiveData modelErrorVisibilityData = null;
                if (model != null) {
                  // read model.errorVisibility
                  modelErrorVisibilityData = model.getErrorVisibility();
                }
                // This call is made even with no model, in which case it passes null.
                N(0, modelErrorVisibilityData);

                modelErrorVisibility = ViewDataBinding.H(modelErrorVisibilityData != null ? (Integer) modelErrorVisibilityData.e() : null);
          }
          if ((dirtyFlags & 0x302L) != 0) {
                LiveData modelEmailVisibilityData = null;
                if (model != null) {
                  // read model.emailVisibility
                  modelEmailVisibilityData = model.getEmailVisibility();
                }
                N(1, modelEmailVisibilityData);

                modelEmailVisibility = ViewDataBinding.H(modelEmailVisibilityData != null ? (Integer) modelEmailVisibilityData.e() : null);
          }
          if ((dirtyFlags & 0x304L) != 0) {
                LiveData modelPushVisibilityData = null;
                if (model != null) {
                  // read model.pushVisibility
                  modelPushVisibilityData = model.getPushVisibility();
                }
                N(2, modelPushVisibilityData);

                modelPushVisibility = ViewDataBinding.H(modelPushVisibilityData != null ? (Integer) modelPushVisibilityData.e() : null);
          }
          if ((dirtyFlags & 0x310L) != 0) {
                LiveData modelProgressVisibleData = null;
                if (model != null) {
                  // read model.progressVisible
                  modelProgressVisibleData = model.getProgressVisible();
                }
                N(4, modelProgressVisibleData);

                modelProgressVisible = ViewDataBinding.I(modelProgressVisibleData != null ? (Boolean) modelProgressVisibleData.e() : null);
          }
          if ((dirtyFlags & 0x320L) != 0) {
                LiveData modelSpinnerVisibilityData = null;
                if (model != null) {
                  // read model.spinnerVisibility
                  modelSpinnerVisibilityData = model.getSpinnerVisibility();
                }
                N(5, modelSpinnerVisibilityData);

                modelSpinnerVisibility = ViewDataBinding.H(modelSpinnerVisibilityData != null ? (Integer) modelSpinnerVisibilityData.e() : null);
          }
          if ((dirtyFlags & 0x340L) != 0) {
                LiveData modelPushOptInData = null;
                if (model != null) {
                  // read model.pushOptIn
                  modelPushOptInData = model.getPushOptIn();
                }
                N(6, modelPushOptInData);

                modelPushOptIn = ViewDataBinding.I(modelPushOptInData != null ? (Boolean) modelPushOptInData.e() : null);
          }
          if ((dirtyFlags & 0x380L) != 0) {
                LiveData modelEmailOptInData = null;
                if (model != null) {
                  // read model.emailOptIn
                  modelEmailOptInData = model.getEmailOptIn();
                }
                N(7, modelEmailOptInData);

                modelEmailOptIn = ViewDataBinding.I(modelEmailOptInData != null ? (Boolean) modelEmailOptInData.e() : null);
          }
    }
    // The write masks repeat the read masks, so a view is only written in a pass that just
    // computed its value. Otherwise it would get the default false or 0.
    if ((dirtyFlags & 0x380L) != 0) {
      q2.b_2.a(this.checkBox, modelEmailOptIn);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      this.checkBox.setVisibility(modelEmailVisibility);
      this.label.setVisibility(modelEmailVisibility);
    }
    // Runs only on invalidate-all, so the two-way listeners are installed once per full rebind,
    // not on every value change.
    if ((dirtyFlags & 0x200L) != 0) {
      q2.b_2.b(this.checkBox, null, checkedListener);
      q2.b_2.b(this.secondCheckBox, null, featuredCheckedListener);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      q2.b_2.a(this.secondCheckBox, modelPushOptIn);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      this.secondCheckBox.setVisibility(modelPushVisibility);
      this.text.setVisibility(modelPushVisibility);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      this.icon.u().setVisibility(modelErrorVisibility);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.rootLayout.setVisibility(modelSpinnerVisibility);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      this.actionButton.setEnabled(modelProgressVisible);
    }
    ViewDataBinding.o(this.icon);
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
    // 9 matches the slot count in the constructor. The header include sits in slot 6 under root
    // slot 0.
    sIncludes =  new ViewDataBinding.i_2(9);
    sIncludes.a(
        0
        , new String[] {"include_link_close_header"}
        , new int[] {6}
        , new int[] {LayoutIds.linkCloseHeader});
    sViewsWithIds = new SparseIntArray();
    // These two id lookups fill slots 7 and 8.
    sViewsWithIds.put(ViewIds.toggleTitle, 7);
    sViewsWithIds.put(ViewIds.toggleSubtitle, 8);
  }

}
