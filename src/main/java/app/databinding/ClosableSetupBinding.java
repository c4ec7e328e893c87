/*
 * Binds a screen with a close header to a PrepareDeviceViewModel, using one observed value to set
 * the visibility of the layout held in rootLayout. Bits in dirtyFlags record what changed: 1 for
 * the observed LiveData, 2 for the included header, 4 for a new view model and 8 for
 * invalidateAll. executeBindings clears them, registers the LiveData again and applies its value,
 * then always rebinds the header.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;
import app.pairing.PrepareDeviceViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public class ClosableSetupBinding extends ToolbarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	private final ConstraintLayout contentLayout;
	private final ConstraintLayout rootLayout6;
	private long dirtyFlags;

	public ClosableSetupBinding(DataBindingComponent bindingComponent, View root) {
		// Fills an 11-slot array: slots 0 to 2 are tagged views, 3 is the included header, and 4
		// to 10 come from VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}

	private ClosableSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two local fields, ids 0 and 1, as routed by onFieldChange; slot 2 becomes the base
		// class's rootLayout, whose visibility is bound.
		super(bindingComponent, root, 2, (ConstraintLayout) bindings[2], (ImageView) bindings[9], (TextView) bindings[10], (ItemIconBaseBinding) bindings[3], (Button) bindings[8], (Button) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[5]);
		// invalidateAll at the end replaces this all-ones value with 8 before the first pass.
		this.dirtyFlags = -1L;
		this.rootLayout.setTag(null);
		this.setContainedBinding(this.closeHeader);
		this.rootLayout6 = (ConstraintLayout) bindings[0];
		this.rootLayout6.setTag(null);
		this.contentLayout = (ConstraintLayout) bindings[1];
		this.contentLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * Bit 2 is outside mask 13, so a header change rebinds only the header.
	 */
	private boolean onChangeSetupHeader(ItemIconBaseBinding header, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Local field 0 is the LiveData from getPinLength; bit 1 is inside mask 13, so any emission
	 * re-reads it and updates the visibility.
	 */
	private boolean onChangeVisibility(MutableLiveData<Integer> visibility, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			if (localFieldId != 1) {
				return false;
			} else {
				return this.onChangeSetupHeader((ItemIconBaseBinding) object, fieldId);
			}
		} else {
			return this.onChangeVisibility((MutableLiveData<Integer>) object, fieldId);
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.closeHeader.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(@Nullable PrepareDeviceViewModel viewModel) {
		// Bit 4 makes mask 13 match, so the next pass fetches the LiveData from the new view model
		// and moves the observer to it.
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		PrepareDeviceViewModel viewModel = this.mViewModel;
		// Set when the observed LiveData, the view model or everything was invalidated
		long visibilityDirty = flags & 13L;
		int visibility = 0;
		if (visibilityDirty != 0L) {
			LiveData<Integer> pinLength = null;
			if (viewModel != null) {
				pinLength = viewModel.getPinLength();
			}
			this.updateLiveDataRegistration(0, pinLength);
			// Example: with no view model or a null value, safeUnbox yields 0 and rootLayout is
			// shown; a stored 8 would hide it as View.GONE.
			visibility = ViewDataBinding.safeUnbox(pinLength != null ? pinLength.getValue() : null);
		}
		if (visibilityDirty != 0L) {
			this.rootLayout.setVisibility(visibility);
		}

		ViewDataBinding.executeBindingsOn(this.closeHeader);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		return this.closeHeader.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 8 alone satisfies mask 13, so a full pass always refreshes the visibility.
			this.dirtyFlags = 8;
		}

		this.closeHeader.invalidateAll();
		this.requestRebind();
	}

	static {
		// Slot 1 (contentLayout) hosts the header include, placed in slot 3.
		ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
		INCLUDES = includes;
		includes.setIncludes(1, new String[]{"include_setup_close_header"}, new int[]{3}, new int[]{LayoutIds.include_setup_close_header});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(AppIds.prepare_device_title, 4);
		VIEW_IDS.put(AppIds.prepare_device_image, 5);
		VIEW_IDS.put(AppIds.prepare_device_message, 6);
		VIEW_IDS.put(AppIds.prepare_device_secondary_button, 7);
		VIEW_IDS.put(AppIds.prepare_device_primary_button, 8);
		VIEW_IDS.put(AppIds.prepare_device_icon, 9);
		VIEW_IDS.put(AppIds.prepare_device_label, 10);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts only BR.viewModel and returns false for any other id.
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((PrepareDeviceViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
