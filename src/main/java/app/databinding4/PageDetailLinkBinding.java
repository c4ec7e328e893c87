/*
 * Binds the page detail layout to a JoinFamilyViewModel. Observed LiveData changes and
 * setViewModel() only OR bits into mDirtyFlags and request a rebind. executeBindings() then
 * snapshots the bits, re-reads the matching view model values, re-registers their observers and
 * updates only the affected views. Four getters are read without observation, so they change on
 * screen only when the view model is set again or everything is invalidated. The included header
 * binding shares invalidation, pending checks, the lifecycle owner and execution.
 */
package app.databinding4;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.family.JoinFamilyViewModel;
import app.family.LayoutIds;
import app.family.MemberCodes;
import app.family.StringIds;
import app.family.ViewIds;

public class PageDetailLinkBinding extends PageDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  public PageDetailLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 23 slots, matching the IncludedLayouts size in the static block. Slots 0
    // to 6 are tagged views, slot 7 is the header, and slots 8 to 22 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private PageDetailLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 local fields use ids 0 to 3, matching the cases in onFieldChange().
    super(bindingComponent, root, 4
        , (Button) bindings[18]
        , (CardView) bindings[15]
        , (TextView) bindings[14]
        , (ImageView) bindings[17]
        , (LinkCloseHeaderBinding) bindings[7]
        , (Guideline) bindings[21]
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (CardView) bindings[10]
        , (RecyclerView) bindings[13]
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[11]
        , (ScrollView) bindings[8]
        , (Button) bindings[19]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[20]
        , (ImageView) bindings[22]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[16]
        );
    // Makes this the header's containing binding, so any rebind the header requests is routed
    // here.
    setContainedBinding(this.linkCloseHeader);
    // These are the tagged views from slots 0 to 6. Clearing their tags removes the binding
    // markers once the views have been collected.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bodyText.setTag(null);
    this.infoText.setTag(null);
    this.heroImage.setTag(null);
    this.captionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is invalidate-all, and it is part of every mask in executeBindings().
        mDirtyFlags = 0x20L;
    }
    // The header is invalidated too, so its flag is set, and executeBindingsOn() at the end of the
    // next pass clears it.
    linkCloseHeader.invalidateAll();
    requestRebind();
  }

  /**
   * True while any own bit is set or the header still has pending bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (linkCloseHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Local id 0 is registered to viewModel.titleResId. On MemberCodes.ALL this sets 0x1; other
   * field ids return false.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeTitleRes(MutableLiveData<Integer> LiveData, int fieldId) {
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
   * Sets 0x2 on MemberCodes.ALL, but no executeBindings() mask includes 0x2, so the bit only keeps
   * hasPendingBindings() true until the next pass.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeLinkHeader(LinkCloseHeaderBinding LinkCloseHeader, int fieldId) {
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
   * Handles local id 2, viewModel.messageResId, by setting 0x4.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeIconRes(MutableLiveData<Integer> LiveData, int fieldId) {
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
   * Handles local id 3, viewModel.userName, by setting 0x8.
   */
  @SuppressWarnings("unchecked")
  private boolean onChangeSubtitle(MutableLiveData<String> LiveData, int fieldId) {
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id picks the handler. The ids must match the updateLiveDataRegistration() ids used in executeBindings().
    switch (localFieldId) {
      case 0 :
        return onChangeTitleRes((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeLinkHeader((LinkCloseHeaderBinding) object, fieldId);
      case 2 :
        return onChangeIconRes((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Forwards the owner to the header, so both bindings use one lifecycle.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.linkCloseHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable app.family.JoinFamilyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // 0x10 is part of every mask in executeBindings(), so swapping the view model re-reads every value.
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Notifies property listeners of CODE_THIRD before the rebind request.
    notifyPropertyChanged(MemberCodes.CODE_THIRD);
    super.requestRebind();
  }

  /**
   * Each read mask equals its apply mask, so a skipped block never pushes its default local value
   * onto a view.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change during executeBindings() leaves a bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    app.family.JoinFamilyViewModel viewModel = mViewModel;
    int viewModelTitleResId = 0;
    java.lang.String viewModelOverflowCountLabelAndroidContentResourcesGetStringStringId = null;
    int viewModelContentVisibility = 0;
    int viewModelLoadingVisibility = 0;
    int viewModelFamilyOverflowVisibility = 0;
    int viewModelMessageResId = 0;
    java.lang.String viewModelUserName = null;
    // 0x3d is the union of the read masks and leaves out the header bit 0x2. Worked example:
    // titleResId changes, onFieldChange(0) sets 0x1, and the snapshot 0x1 passes this gate. Only
    // the 0x31 read block runs, and later only captionText.setText is applied.
    if ((dirtyFlags & 0x3dL) != 0) {
          if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelTitleResIdData = null;
                if (viewModel != null) {
                  // read viewModel.titleResId
                  viewModelTitleResIdData = viewModel.getTitleResId();
                }

                // Re-registering under id 0 moves observation to the current view model's
                // LiveData; a null argument leaves the id unobserved.
                updateLiveDataRegistration(0, viewModelTitleResIdData);

                // A null LiveData or a null value unboxes to 0.
                viewModelTitleResId = ViewDataBinding.safeUnbox(viewModelTitleResIdData != null ? (Integer) viewModelTitleResIdData.getValue() : null);
          }
          // 0x30 holds only the view model and invalidate-all bits. These getters are not
          // observed, so they refresh only through setViewModel or invalidateAll(). With no view model the
          // label stays null, and Java concatenation renders it as "null" before the suffix.
          if ((dirtyFlags & 0x30L) != 0) {
                java.lang.String viewModelOverflowCountLabel = null;
                if (viewModel != null) {
                  // read viewModel.contentVisibility
                  viewModelContentVisibility = viewModel.getContentVisibility();
                  // read viewModel.overflowCountLabel
                  viewModelOverflowCountLabel = viewModel.getOverflowCountLabel();
                  // read viewModel.loadingVisibility
                  viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                  // read viewModel.familyOverflowVisibility
                  viewModelFamilyOverflowVisibility = viewModel.getFamilyOverflowVisibility();
                }
                // viewModel.overflowCountLabel followed by the overflow suffix string
                viewModelOverflowCountLabelAndroidContentResourcesGetStringStringId = viewModelOverflowCountLabel + infoText.getResources().getString(StringIds.overflowSuffix);
          }
          if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelMessageResIdData = null;
                if (viewModel != null) {
                  // read viewModel.messageResId
                  viewModelMessageResIdData = viewModel.getMessageResId();
                }

                updateLiveDataRegistration(2, viewModelMessageResIdData);

                viewModelMessageResId = ViewDataBinding.safeUnbox(viewModelMessageResIdData != null ? (Integer) viewModelMessageResIdData.getValue() : null);
          }
          if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelUserNameData = null;
                if (viewModel != null) {
                  // read viewModel.userName
                  viewModelUserNameData = viewModel.getUserName();
                }

                updateLiveDataRegistration(3, viewModelUserNameData);

                // userName stays null when there is no LiveData or its value is null.
                if (viewModelUserNameData != null) {
                  viewModelUserName = (java.lang.String) viewModelUserNameData.getValue();
                }
          }
    }
    // The four unobserved values share the 0x30 mask, so they are applied together.
    if ((dirtyFlags & 0x30L) != 0) {
      this.primaryButton.setVisibility(viewModelLoadingVisibility);
      this.secondaryButton.setVisibility(viewModelContentVisibility);
      // TextViewBindingAdapter.setText skips the update when the text content has not changed.
      TextViewBindingAdapter.setText(this.infoText, viewModelOverflowCountLabelAndroidContentResourcesGetStringStringId);
      this.infoText.setVisibility(viewModelFamilyOverflowVisibility);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // A null name leaves the text empty.
      TextViewBindingAdapter.setText(this.bodyText, viewModelUserName);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.heroImage.setImageResource(viewModelMessageResId);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.captionText.setText(viewModelTitleResId);
    }
    // Executes the header's bindings in this same pass; its implementation only clears its flags.
    ViewDataBinding.executeBindingsOn(this.linkCloseHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.titleResId
      flag 1 (0x2L): linkCloseHeader
      flag 2 (0x4L): viewModel.messageResId
      flag 3 (0x8L): viewModel.userName
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidate all
    flag mapping end*/
  static {
    // The header include belongs to slot 0, the root. It lands in slot 7, which is the
    // constructor's LinkCloseHeaderBinding argument.
    sIncludes =  new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(
        0
        , new String[] {"include_link_close_header"}
        , new int[] {7}
        , new int[] {LayoutIds.linkCloseHeader});
    // Each id here fills the slot paired with it, and that slot decides which constructor argument
    // the view becomes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scrollView, 8);
    sViewsWithIds.put(ViewIds.subtitleText, 9);
    sViewsWithIds.put(ViewIds.detailCard, 10);
    sViewsWithIds.put(ViewIds.contentLayout, 11);
    sViewsWithIds.put(ViewIds.titleText, 12);
    sViewsWithIds.put(ViewIds.recyclerView, 13);
    sViewsWithIds.put(ViewIds.headerTitle, 14);
    sViewsWithIds.put(ViewIds.cardHeader, 15);
    sViewsWithIds.put(ViewIds.footerLayout, 16);
    sViewsWithIds.put(ViewIds.headerIcon, 17);
    sViewsWithIds.put(ViewIds.closeButton, 18);
    sViewsWithIds.put(ViewIds.actionButton, 19);
    sViewsWithIds.put(ViewIds.summaryLayout, 20);
    sViewsWithIds.put(ViewIds.guideline, 21);
    sViewsWithIds.put(ViewIds.leftIcon, 22);
  }

  /**
   * Only MemberCodes.CODE_THIRD is accepted; any other id returns false and changes nothing. A
   * value that is not a JoinFamilyViewModel fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (MemberCodes.CODE_THIRD == variableId) {
      setViewModel((app.family.JoinFamilyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
