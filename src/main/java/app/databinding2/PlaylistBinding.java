/*
 * Base data-binding class for the playlist layout: it holds final references to header and body
 * containers, a RecyclerView list, title and subtitle text, two image views and a favourite
 * toggle. It also has a RecordingsViewModel slot filled through setViewModel. The inflate
 * overloads call ViewDataBinding.inflateInternal with the playlist layout id, and the framework
 * constructs the concrete subclass that maps the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recordings.RecordingsViewModel;
import app.voice.LayoutIds;

public abstract class PlaylistBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; nothing in this class reads it.
     */
    protected RecordingsViewModel viewModel;
    public final AppCompatToggleButton favoriteToggle;
    public final ConstraintLayout header;
    public final ImageView icon;
    public final RecyclerView list;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final TextView title;
    public final ConstraintLayout container;
    public final ConstraintLayout body;

    protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView thumbnail, ConstraintLayout container,
                              ImageView icon, TextView title,
                              ConstraintLayout header,
                              ConstraintLayout body, RecyclerView list,
                              TextView subtitle,
                              AppCompatToggleButton favoriteToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.header = header;
        this.body = body;
        this.list = list;
        this.subtitle = subtitle;
        this.favoriteToggle = favoriteToggle;
    }

    public abstract void setViewModel(RecordingsViewModel viewModel);

    public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot, Object component) {
        // attachToRoot is passed straight through, so here the framework's inflate adds the view
        // to root itself, unlike the view-binding classes that add it by hand.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.playlist, root, attachToRoot,
                component);
    }
}
