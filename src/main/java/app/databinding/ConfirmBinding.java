/*
 * Holds the views of a confirm layout, including an included SetupHeaderBinding, for a binding
 * subclass that fills them in its constructor and supplies setViewModel.
 */
package app.databinding;

import app.pairing.ConfirmViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmBinding extends ViewDataBinding {

	/**
	 * localFieldCount goes straight to ViewDataBinding and sets how many observables the subclass
	 * can register.
	 */
	protected ConfirmBinding(Object bindingComponent, View root, int localFieldCount, SetupHeaderBinding setupHeader, Button confirmButton, ImageView iconView, TextView titleText, TextView messageText, TextView detailText, TextView footerText, Button cancelButton) {
		super(bindingComponent, root, localFieldCount);
		this.setupHeader = setupHeader;
		this.confirmButton = confirmButton;
		this.iconView = iconView;
		this.titleText = titleText;
		this.messageText = messageText;
		this.detailText = detailText;
		this.footerText = footerText;
		this.cancelButton = cancelButton;
	}

	public final Button cancelButton;
	public final Button confirmButton;
	public final TextView detailText;
	public final TextView footerText;
	public final ImageView iconView;
	public final TextView messageText;
	public final SetupHeaderBinding setupHeader;
	public final TextView titleText;
	/**
	 * Protected so the concrete binding can store and read it; nothing in this class reads it.
	 */
	protected ConfirmViewModel viewModel;

	public abstract void setViewModel(ConfirmViewModel viewModel);
}
