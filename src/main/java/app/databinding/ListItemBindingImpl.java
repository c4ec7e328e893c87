/*
 * Gives the list_item layout a concrete binding whose only work on a rebind is to run the included
 * setup header. It observes one local field, the header, which sets bit 1, and invalidateAll sets
 * bit 4. executeBindings resets the bits without testing them, because none of its own views is
 * bound to data, and then rebinds the header. setViewModel only stores its argument.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;
import app.pairing.ListViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ListItemBindingImpl extends ListItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags;

	public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Fifteen slots: 0 is the tagged root, 1 is the included header, and 2 to 14 come from
		// VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
	}

	private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, id 0, which onFieldChange routes to the header.
		super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2], (SetupHeaderBinding) bindings[1], (ImageView) bindings[13], (ConstraintLayout) bindings[12], (TextView) bindings[14], (TextView) bindings[10], (ConstraintLayout) bindings[8], (TextView) bindings[6], (ConstraintLayout) bindings[4], (ImageButton) bindings[11], (ImageView) bindings[9], (ImageButton) bindings[7], (ImageView) bindings[5]);
		this.dirtyFlags = -1L;
		this.setContainedBinding(this.setupHeader);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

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
		// Any id other than 0, or a field id other than BR._all, returns false and marks nothing.
		return localFieldId != 0 ? false : this.onChangeSetupHeader((SetupHeaderBinding) object, fieldId);
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.setupHeader.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(@Nullable ListViewModel viewModel) {
		// Sets no dirty bit, fires no property change and requests no rebind; the value is only
		// kept in the inherited field.
		this.viewModel = viewModel;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clears the bits without reading them, so header bit 1 and invalidate bit 4 both lead
			// to the same pass.
			this.dirtyFlags = 0;
		}

		ViewDataBinding.executeBindingsOn(this.setupHeader);
	}

	@Override
	public boolean hasPendingBindings() {
		// Stays true after invalidateAll until executeBindings has run, even though that pass
		// binds none of this binding's own views.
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
			// Also invalidates the header, so a full pass rebinds it too.
			this.dirtyFlags = 4;
		}

		this.setupHeader.invalidateAll();
		this.requestRebind();
	}

	static {
		ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
		INCLUDES = includes;
		// The root, slot 0, hosts the setup header include, placed in slot 1.
		includes.setIncludes(0, new String[]{"include_setup_header"}, new int[]{1}, new int[]{LayoutIds.include_setup_header});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(AppIds.list_subtitle, 2);
		VIEW_IDS.put(AppIds.list_title, 3);
		VIEW_IDS.put(AppIds.list_third_layout, 4);
		VIEW_IDS.put(AppIds.list_more_icon, 5);
		VIEW_IDS.put(AppIds.list_third_label, 6);
		VIEW_IDS.put(AppIds.list_more_button, 7);
		VIEW_IDS.put(AppIds.list_second_layout, 8);
		VIEW_IDS.put(AppIds.list_action_icon, 9);
		VIEW_IDS.put(AppIds.list_second_label, 10);
		VIEW_IDS.put(AppIds.list_close_button, 11);
		VIEW_IDS.put(AppIds.list_first_layout, 12);
		VIEW_IDS.put(AppIds.list_icon, 13);
		VIEW_IDS.put(AppIds.list_first_label, 14);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Returns true for BR.viewModel even though setViewModel triggers no rebind.
		if (BR.viewModel == variableId) {
			setViewModel((ListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
