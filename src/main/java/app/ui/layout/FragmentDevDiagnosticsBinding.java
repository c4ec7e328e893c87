/*
 * Declares the view references of the diagnostics page layout and inflates it through the data
 * binding library, which builds the concrete binding for that layout and hands the views to the
 * constructor here. Each shown value has a pair of TextViews, one for the caption and one for the
 * value, plus the included page header's own binding. Callers inflate it, then fill the value
 * views.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.viewmodel.LayoutIds;

/**
 * Holds the views of the diagnostics page (text_layout): the header and, for each value the page
 * shows, its label and the value itself.
 */
public abstract class FragmentDevDiagnosticsBinding extends ViewDataBinding {
    /**
     * Value view of the app version; appVersionLabel below is its caption, and the other pairs
     * follow the same value-then-label pattern.
     */
    @NonNull
    public final TextView appVersion;
    @NonNull
    public final TextView appVersionLabel;
    @NonNull
    public final TextView deviceInfo;
    @NonNull
    public final TextView deviceInfoLabel;
    @NonNull
    public final TextView connectionInfo;
    @NonNull
    public final TextView connectionInfoLabel;
    @NonNull
    public final TextView pushToken;
    @NonNull
    public final TextView pushTokenLabel;
    @NonNull
    public final TextView userId;
    @NonNull
    public final TextView userIdLabel;
    @NonNull
    public final TextView environment;
    @NonNull
    public final TextView environmentLabel;
    @NonNull
    public final TextView buildType;
    @NonNull
    public final TextView buildTypeLabel;
    @NonNull
    public final TextView apiUrl;
    @NonNull
    public final TextView apiUrlLabel;
    /**
     * A binding rather than a plain view, so the header's own views are reached through it.
     */
    @NonNull
    public final NestedPageHeaderBinding toolbarHeader;

    /** The order is the one TextLayoutBindingImpl's super call passes. */
    protected FragmentDevDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appVersion, TextView connectionInfo,
            TextView connectionInfoLabel, TextView appVersionLabel, NestedPageHeaderBinding toolbarHeader, TextView buildType, TextView buildTypeLabel,
            TextView environment, TextView environmentLabel, TextView pushToken, TextView pushTokenLabel, TextView deviceInfo, TextView deviceInfoLabel,
            TextView apiUrl, TextView apiUrlLabel, TextView userId, TextView userIdLabel) {
        // Parameters do not follow the field order: labels and values interleave and the header
        // sits fifth. As nearly all are TextViews, swapping two arguments still compiles and
        // silently shows a value under the wrong caption, so any change here must match the
        // caller's argument order position by position.
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersion = appVersion;
        this.connectionInfo = connectionInfo;
        this.connectionInfoLabel = connectionInfoLabel;
        this.appVersionLabel = appVersionLabel;
        this.toolbarHeader = toolbarHeader;
        this.buildType = buildType;
        this.buildTypeLabel = buildTypeLabel;
        this.environment = environment;
        this.environmentLabel = environmentLabel;
        this.pushToken = pushToken;
        this.pushTokenLabel = pushTokenLabel;
        this.deviceInfo = deviceInfo;
        this.deviceInfoLabel = deviceInfoLabel;
        this.apiUrl = apiUrl;
        this.apiUrlLabel = apiUrlLabel;
        this.userId = userId;
        this.userIdLabel = userIdLabel;
    }

    @NonNull
    public static FragmentDevDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates text_layout, attaching to root only when attachToRoot is true,
        // with the default binding component; the cast holds only if the binding the library
        // creates for that layout is a subclass of this type.
        return (FragmentDevDiagnosticsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.text_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
