/*
 * Declares the views of the form layout as public final fields, plus a protected
 * SelectWifiViewModel, for a concrete binding such as AdvancedFormSetupBinding. The subclass maps
 * the inflated tree and casts each array slot to the matching constructor parameter. It also
 * implements setViewModel and the rebinding logic, while this class only stores what it is given.
 */
package app.databinding;

import app.pairing.SelectWifiViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FormSetupBinding extends ViewDataBinding {

	/**
	 * Parameter order is what ties each view to its slot: AdvancedFormSetupBinding passes slot 5
	 * as setupHeader, slot 3 as inputField and slot 2 as spinner. Reordering these parameters
	 * swaps views silently wherever the types still match.
	 */
	protected FormSetupBinding(Object bindingComponent, View root, int localFieldCount, ItemIconBaseBinding setupHeader, Guideline guideline, TextView titleText, ConstraintLayout progressHolder, ImageView leftIcon, ImageView rightIcon, TextView topLabel, TextView bottomLabel, ConstraintLayout buttonRow, ImageView startIcon, ImageView endIcon, TextView privateNetworkHelp, TextView errorText, EditText inputField, TextView counterText, AppCompatSpinner spinner, TextView spinnerLabel, ConstraintLayout contentContainer, ScrollView scrollArea, TextView footerText, ImageButton refreshButton, Button confirmButton, TextView skipText) {
		super(bindingComponent, root, localFieldCount);
		this.setupHeader = setupHeader;
		this.guideline = guideline;
		this.titleText = titleText;
		this.progressHolder = progressHolder;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.topLabel = topLabel;
		this.bottomLabel = bottomLabel;
		this.buttonRow = buttonRow;
		this.startIcon = startIcon;
		this.endIcon = endIcon;
		this.privateNetworkHelp = privateNetworkHelp;
		this.errorText = errorText;
		this.inputField = inputField;
		this.counterText = counterText;
		this.spinner = spinner;
		this.spinnerLabel = spinnerLabel;
		this.contentContainer = contentContainer;
		this.scrollArea = scrollArea;
		this.footerText = footerText;
		this.refreshButton = refreshButton;
		this.confirmButton = confirmButton;
		this.skipText = skipText;
	}

	public final ConstraintLayout buttonRow;
	public final ImageButton refreshButton;
	public final Button confirmButton;
	public final ConstraintLayout contentContainer;
	public final TextView counterText;
	public final EditText inputField;
	public final ImageView endIcon;
	public final TextView errorText;
	public final TextView footerText;
	public final ConstraintLayout progressHolder;
	public final Guideline guideline;
	public final TextView privateNetworkHelp;
	public final TextView bottomLabel;
	public final ImageView leftIcon;
	public final TextView titleText;
	public final TextView topLabel;
	public final ImageView rightIcon;
	public final ItemIconBaseBinding setupHeader;
	public final AppCompatSpinner spinner;
	public final TextView spinnerLabel;
	public final TextView skipText;
	public final ScrollView scrollArea;
	public final ImageView startIcon;
	/**
	 * Read by the subclass's two-way listeners and by executeBindings; while it is null, edits are
	 * not written back and bound views get default values.
	 */
	protected SelectWifiViewModel viewModel;

	public abstract void setViewModel(SelectWifiViewModel viewModel);
}
