/*
 * Binds a form screen (a text field, a spinner and a button row) to a SelectWifiViewModel, and
 * drives an included header binding after its own views. Changes are kept as bits in dirtyFlags: 1
 * for the header, 2, 4 and 8 for the three observables registered in executeBindings, 16 for a new
 * view model and 32 for invalidateAll. executeBindings takes and clears those bits, then updates
 * only the views whose mask matches. Two listeners carry user edits from the text field and the
 * spinner back into the view model, so data flows both ways.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;
import app.pairing.SelectWifiViewModel;

import app.ui.dialogs.SpinnerUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public class AdvancedFormSetupBinding extends FormSetupBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	private final ConstraintLayout rootLayout;
	/**
	 * Every read and write happens under synchronized(this), so executeBindings reads and resets
	 * the bits as one step, and a bit set during a pass is kept for the next one.
	 */
	private long dirtyFlags;

	// Pushes the edited text back into the view model
	private InverseBindingListener nameWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Reads the field's current text as a String; if no view model is set yet, the edit is
			// dropped rather than stored.
			String text = TextViewBindingAdapter.getTextString(AdvancedFormSetupBinding.this.inputField);
			SelectWifiViewModel viewModel = AdvancedFormSetupBinding.this.viewModel;

			if (viewModel != null) {
				viewModel.setPassword(text);
			}
		}
	};

	// Pushes the selected spinner position back into the view model
	private InverseBindingListener spinnerListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Only the selected index is pushed; if the view model or its ObservableInt is null,
			// the selection is not recorded anywhere.
			int position = AdvancedFormSetupBinding.this.spinner.getSelectedItemPosition();
			SelectWifiViewModel viewModel = AdvancedFormSetupBinding.this.viewModel;

			if (viewModel != null) {
				ObservableInt spinnerIndex = viewModel.getSpinnerIndex();
				if (spinnerIndex != null) {
					spinnerIndex.set(position);
				}
			}
		}
	};

	public AdvancedFormSetupBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the inflated tree and fills a 24-slot array: slots 0 to 4 are tagged
		// views, slot 5 is the included header, and slots 6 to 23 come from VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
	}

	private AdvancedFormSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of local observable fields, ids 0 to 3 as routed by onFieldChange;
		// each slot is cast in the order the base constructor expects, so slot numbers here and in
		// the static block must change together.
		super(bindingComponent, root, 4, (ItemIconBaseBinding) bindings[5], (Guideline) bindings[15], (TextView) bindings[12], (ConstraintLayout) bindings[14], (ImageView) bindings[16], (ImageView) bindings[17], (TextView) bindings[19], (TextView) bindings[18], (ConstraintLayout) bindings[4], (ImageView) bindings[20], (ImageView) bindings[21], (TextView) bindings[23], (TextView) bindings[22], (EditText) bindings[3], (TextView) bindings[9], (AppCompatSpinner) bindings[2], (TextView) bindings[7], (ConstraintLayout) bindings[1], (ScrollView) bindings[6], (TextView) bindings[13], (ImageButton) bindings[8], (Button) bindings[10], (TextView) bindings[11]);
		// Starts with every bit set, but invalidateAll at the end of the constructor replaces this
		// with 32, so the first rebind runs as a full one.
		this.dirtyFlags = -1L;
		// Registers the included header as a child, so it is bound through this binding.
		this.setContainedBinding(this.setupHeader);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the tags on the views that mapBindings found by tag, now that they are held in
		// fields.
		this.rootLayout.setTag(null);
		this.buttonRow.setTag(null);
		this.inputField.setTag(null);
		this.spinner.setTag(null);
		this.contentContainer.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * Local field 0 is the header; it sets bit 1, which no mask in executeBindings tests, so a
	 * header change only leads to the header being rebound at the end of the pass.
	 */
	private boolean onChangeSetupHeader(ItemIconBaseBinding header, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Local field 2, registered to getProgressVisibility; bit 4 falls only in masks 62 and 52, so
	 * only the buttonRow visibility is refreshed.
	 */
	private boolean onChangeCounterVisibility(MutableLiveData<Integer> visibility, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 4;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Local field 1, registered to getSelectedPosition; bit 2 falls only in masks 62 and 50, so
	 * only the text field's visibility is refreshed.
	 */
	private boolean onChangeHintText(MutableLiveData<Integer> visibility, int fieldId) {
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
	 * Local field 3, the spinner index; bit 8 matches masks 62 and 56, so only the spinner
	 * selection is reapplied.
	 */
	private boolean onChangeSpinnerItems(ObservableInt spinnerIndex, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 8;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Routes by registration slot; only fieldId BR._all counts, and any other property id or slot
	 * returns false without marking anything.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			if (localFieldId != 1) {
				if (localFieldId != 2) {
					if (localFieldId != 3) {
						return false;
					} else {
						return this.onChangeSpinnerItems((ObservableInt) object, fieldId);
					}
				} else {
					return this.onChangeCounterVisibility((MutableLiveData<Integer>) object, fieldId);
				}
			} else {
				return this.onChangeHintText((MutableLiveData<Integer>) object, fieldId);
			}
		} else {
			return this.onChangeSetupHeader((ItemIconBaseBinding) object, fieldId);
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Passes the owner on to the header so the LiveData that both bindings observe follow the
		// same lifecycle.
		super.setLifecycleOwner(lifecycleOwner);
		this.setupHeader.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(SelectWifiViewModel viewModel) {
		// Bit 16 matches all four view-model masks (48, 50, 52, 56), so every bound view is
		// re-read on the next pass; the listeners are not reattached.
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 16;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		SelectWifiViewModel viewModel = this.viewModel;
		String password;
		int inputFieldVisibility;
		int spinnerPosition;
		int buttonRowVisibility;
		// Example: when progressVisibility emits, flags is 4; 62&4 is nonzero, but of the inner
		// masks only 52&4 is, so just buttonRow.setVisibility runs and the other locals keep
		// defaults that are never applied.
		if ((62L & flags) != 0L) {
			password = (flags & 48L) != 0L && viewModel != null ? viewModel.getPassword() : null;
			if ((flags & 50L) != 0L) {
				LiveData<Integer> selectedPosition = null;
				if (viewModel != null) {
					selectedPosition = viewModel.getSelectedPosition();
				}
				// Registering again on each pass moves the observer to whatever LiveData the
				// current view model returns, or removes it when the view model is null.
				this.updateLiveDataRegistration(1, selectedPosition);
				// safeUnbox turns a null value into 0 (View.VISIBLE), so an unset LiveData leaves
				// the field shown.
				inputFieldVisibility = ViewDataBinding.safeUnbox(selectedPosition != null ? selectedPosition.getValue() : null);
			} else {
				inputFieldVisibility = 0;
			}
			if ((flags & 52L) != 0L) {
				LiveData<Integer> progressVisibility = null;
				if (viewModel != null) {
					progressVisibility = viewModel.getProgressVisibility();
				}
				this.updateLiveDataRegistration(2, progressVisibility);
				buttonRowVisibility = ViewDataBinding.safeUnbox(progressVisibility != null ? progressVisibility.getValue() : null);
			} else {
				buttonRowVisibility = 0;
			}
			if ((flags & 56L) != 0L) {
				ObservableInt spinnerIndex = null;
				if (viewModel != null) {
					spinnerIndex = viewModel.getSpinnerIndex();
				}
				this.updateRegistration(3, spinnerIndex);
				if (spinnerIndex != null) {
					spinnerPosition = spinnerIndex.get();
				} else {
					spinnerPosition = 0;
				}
			} else {
				spinnerPosition = 0;
			}
		} else {
			spinnerPosition = 0;
			password = null;
			inputFieldVisibility = 0;
			buttonRowVisibility = 0;
		}

		if ((52L & flags) != 0L) {
			this.buttonRow.setVisibility(buttonRowVisibility);
		}

		if ((flags & 48L) != 0L) {
			TextViewBindingAdapter.setText(this.inputField, password);
		}

		if ((50L & flags) != 0L) {
			this.inputField.setVisibility(inputFieldVisibility);
		}

		// The two-way listeners are attached only on a full rebind
		if ((32L & flags) != 0L) {
			TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.nameWatcher);
			AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerListener);
		}

		if ((flags & 56L) != 0L) {
			SpinnerUtils.selectPosition(this.spinner, spinnerPosition);
		}

		// The header is rebound last on every pass, whatever bits were set.
		ViewDataBinding.executeBindingsOn(this.setupHeader);
	}

	/**
	 * Reports pending work if any local bit is set or the header has pending changes of its own.
	 */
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
			// Assigns rather than ORs, so earlier partial bits are replaced; 32 alone still
			// matches every mask below and also attaches the two-way listeners.
			this.dirtyFlags = 32;
		}

		this.setupHeader.invalidateAll();
		this.requestRebind();
	}

	static {
		// Slot 1 (contentContainer) hosts the header include, placed in slot 5; the 24 matches the
		// array size passed to mapBindings.
		ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(24);
		INCLUDES = includes;
		includes.setIncludes(1, new String[]{"include_setup_close_header"}, new int[]{5}, new int[]{LayoutIds.include_setup_close_header});
		VIEW_IDS = new SparseIntArray();
		// Views found by id go into slots 6 to 23; each slot number must agree with its cast in
		// the private constructor.
		VIEW_IDS.put(AppIds.select_wifi_scroll_area, 6);
		VIEW_IDS.put(AppIds.select_wifi_spinner_label, 7);
		VIEW_IDS.put(AppIds.select_wifi_close_button, 8);
		VIEW_IDS.put(AppIds.select_wifi_counter_text, 9);
		VIEW_IDS.put(AppIds.select_wifi_confirm_button, 10);
		VIEW_IDS.put(AppIds.select_wifi_skip_text, 11);
		VIEW_IDS.put(AppIds.select_wifi_title_text, 12);
		VIEW_IDS.put(AppIds.select_wifi_footer_text, 13);
		VIEW_IDS.put(AppIds.select_wifi_form_container, 14);
		VIEW_IDS.put(AppIds.select_wifi_guideline, 15);
		VIEW_IDS.put(AppIds.select_wifi_left_icon, 16);
		VIEW_IDS.put(AppIds.select_wifi_right_icon, 17);
		VIEW_IDS.put(AppIds.select_wifi_bottom_label, 18);
		VIEW_IDS.put(AppIds.select_wifi_top_label, 19);
		VIEW_IDS.put(AppIds.select_wifi_start_icon, 20);
		VIEW_IDS.put(AppIds.select_wifi_end_icon, 21);
		VIEW_IDS.put(AppIds.select_wifi_error_text, 22);
		VIEW_IDS.put(AppIds.select_wifi_helper_text, 23);
	}

	/**
	 * Accepts only BR.viewModel; any other id returns false and leaves the binding unchanged, and
	 * an object of the wrong type fails at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((SelectWifiViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
