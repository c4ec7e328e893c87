/*
 * Base data-binding class for the dialog layout: it holds typed references to the layout's
 * buttons, panels, header include and text, plus a RecordingParentViewModel slot that subclasses
 * fill through setViewModel. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with the dialog layout id, and the framework creates the
 * concrete binding. The three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.voice.LayoutIds;
import app.voice.RecordingParentViewModel;
import app.header.binding.NestedPageHeaderBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public final Button actionButton;
    public final Button cancelButton;
    public final Button closeButton;
    public final Button confirmButton;
    public final Button saveButton;
    public final ConstraintLayout footer;
    public final ConstraintLayout panel;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final FrameLayout contentFrame;
    /**
     * This is the binding of the included nested page header, not a view, so the header's own
     * views are reached through it.
     */
    public final NestedPageHeaderBinding header;
    public final TextView titleText;
    public final View divider;
    /**
     * Written only by a subclass's setViewModel; protected access is what lets the subclass write
     * it.
     */
    protected RecordingParentViewModel viewModel;

    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Button closeButton, NestedPageHeaderBinding header,
                            Button saveButton, FrameLayout contentFrame,
                            TextView titleText,
                            Button cancelButton,
                            Button confirmButton,
                            ImageButton backButton, ImageButton menuButton,
                            ConstraintLayout footer,
                            ConstraintLayout panel,
                            Button actionButton,
                            View divider) {
        // _localFieldCount tells the base class how many observed fields to track;
        // DialogBindingImpl passes 1, for the header include.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.header = header;
        this.saveButton = saveButton;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.footer = footer;
        this.panel = panel;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    public abstract void setViewModel(RecordingParentViewModel viewModel);

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                        boolean attachToRoot, Object component) {
        // root may be null only when attachToRoot is false. The component argument is handed to
        // the framework together with the layout id, and the framework builds the concrete
        // binding.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog, root, attachToRoot, component);
    }
}
