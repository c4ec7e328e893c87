/*
 * Declares the views of the header_item layout and a GetStartedViewModel field, with static
 * helpers that inflate that layout and return its binding.
 */
package app.databinding;

import app.pairing.GetStartedViewModel;
import app.pairing.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {

	/**
	 * Inflates LayoutIds.header_item through the given binding component; the cast holds only if
	 * that layout produces this binding type.
	 */
	@Deprecated
	public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return (HeaderItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_item, root, attachToRoot, component);
	}

	/**
	 * Same as the deprecated form, but using the default DataBindingComponent from
	 * DataBindingUtil.
	 */
	public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	protected HeaderItemBinding(Object bindingComponent, View root, int localFieldCount, SetupHeaderBinding setupHeader, Button closeButton, View divider, Button actionButton, ImageView iconView, TextView titleText, TextView subtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.setupHeader = setupHeader;
		this.closeButton = closeButton;
		this.divider = divider;
		this.actionButton = actionButton;
		this.iconView = iconView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public final Button actionButton;
	public final Button closeButton;
	public final View divider;
	public final ImageView iconView;
	public final TextView subtitleText;
	public final SetupHeaderBinding setupHeader;
	public final TextView titleText;
	/**
	 * Written by the concrete setViewModel; declared here so subclasses share one field.
	 */
	protected GetStartedViewModel viewModel;

	public abstract void setViewModel(GetStartedViewModel viewModel);
}
