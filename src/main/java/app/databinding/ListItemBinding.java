/*
 * Declares the views of the list_item layout, including an included SetupHeaderBinding, and a
 * ListViewModel field for a concrete binding. Static inflate helpers inflate that layout through a
 * binding component and cast the result. The constructor only stores the views the subclass passes
 * in.
 */
package app.databinding;

import app.pairing.LayoutIds;
import app.pairing.ListViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

	/**
	 * The cast relies on list_item producing a ListItemBinding; the component argument is handed
	 * to inflateInternal unchanged.
	 */
	@Deprecated
	public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item, root, attachToRoot, component);
	}

	/**
	 * Uses the default component from DataBindingUtil, which is null unless one has been set.
	 */
	public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Argument order must match ListItemBindingImpl's casts; for example, slot 1 arrives as
	 * setupHeader and slot 13 as iconView.
	 */
	protected ListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, SetupHeaderBinding setupHeader, ImageView iconView, ConstraintLayout firstLayout, TextView firstLabel, TextView secondLabel, ConstraintLayout secondLayout, TextView thirdLabel, ConstraintLayout thirdLayout, ImageButton closeButton, ImageView actionIcon, ImageButton moreButton, ImageView moreIcon) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.setupHeader = setupHeader;
		this.iconView = iconView;
		this.firstLayout = firstLayout;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.secondLayout = secondLayout;
		this.thirdLabel = thirdLabel;
		this.thirdLayout = thirdLayout;
		this.closeButton = closeButton;
		this.actionIcon = actionIcon;
		this.moreButton = moreButton;
		this.moreIcon = moreIcon;
	}

	public final ImageView actionIcon;
	public final ImageButton closeButton;
	public final TextView firstLabel;
	public final ConstraintLayout firstLayout;
	public final ImageView iconView;
	public final TextView secondLabel;
	public final ConstraintLayout secondLayout;
	public final SetupHeaderBinding setupHeader;
	public final ImageButton moreButton;
	public final ImageView moreIcon;
	public final TextView subtitleText;
	public final TextView thirdLabel;
	public final ConstraintLayout thirdLayout;
	public final TextView titleText;
	/**
	 * Stored by setViewModel; no binding step in ListItemBindingImpl reads it.
	 */
	protected ListViewModel viewModel;

	public abstract void setViewModel(ListViewModel viewModel);
}
