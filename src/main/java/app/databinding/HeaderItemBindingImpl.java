/*
 * Binds the header_item layout to a GetStartedViewModel: on a rebind it reads an icon and a title
 * resource id and applies them, then binds the included setup header. Bit 1 marks a header change
 * (local field 0), bit 2 a new view model and bit 4 invalidateAll. Values inside the view model
 * are read once per pass and not observed, so a change to them shows only after setViewModel or
 * invalidateAll.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.GetStartedViewModel;
import app.pairing.LayoutIds;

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

public class HeaderItemBindingImpl extends HeaderItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags;

	public HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Eight slots: 0 to 2 are tagged views, 3 is the included header, and 4 to 7 come from
		// VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
	}

	private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (SetupHeaderBinding) bindings[3], (Button) bindings[6], (View) bindings[5], (Button) bindings[7], (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
		this.dirtyFlags = -1L;
		this.setContainedBinding(this.setupHeader);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.iconView.setTag(null);
		this.titleText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * Bit 1 is outside mask 6, so header changes leave the icon and the title alone.
	 */
	private boolean onChangeSetupHeader(SetupHeaderBinding header, int fieldId) {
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
			return false;
		} else {
			return this.onChangeSetupHeader((SetupHeaderBinding) object, fieldId);
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.setupHeader.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(GetStartedViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 2 matches mask 6, so the next pass re-reads both resource ids.
			this.dirtyFlags |= 2;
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

		GetStartedViewModel viewModel = this.viewModel;
		long viewModelDirty = flags & 6L;
		int iconRes = 0;
		int titleRes;
		// Example: flags 2 with a null view model skips the getters and leaves iconRes and
		// titleRes at 0, and the views are still updated with those zeros.
		if (viewModelDirty != 0L && viewModel != null) {
			iconRes = viewModel.getIconRes();
			titleRes = viewModel.getTitleRes();
		} else {
			titleRes = 0;
		}

		if (viewModelDirty != 0L) {
			this.iconView.setImageResource(iconRes);
			// A title id of 0 clears the text instead of looking up a resource id that cannot
			// exist.
			this.titleText.setText(titleRes != 0 ? this.titleText.getContext().getText(titleRes) : null);
		}

		ViewDataBinding.executeBindingsOn(this.setupHeader);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		return this.setupHeader.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone satisfies mask 6, so a full pass always applies the icon and the title.
			this.dirtyFlags = 4;
		}

		this.setupHeader.invalidateAll();
		this.requestRebind();
	}

	static {
		ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
		INCLUDES = includes;
		// The root, slot 0, hosts the setup header include, placed in slot 3.
		includes.setIncludes(0, new String[]{"include_setup_header"}, new int[]{3}, new int[]{LayoutIds.include_setup_header});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(AppIds.get_started_subtitle, 4);
		VIEW_IDS.put(AppIds.get_started_divider, 5);
		VIEW_IDS.put(AppIds.get_started_close_button, 6);
		VIEW_IDS.put(AppIds.get_started_action_button, 7);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((GetStartedViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
