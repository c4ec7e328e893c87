package app.header.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the top page header (layout top_page_header) that tab pages include: a toolbar
 * whose title, background colour (icon colour) and title colour (body colour) the including
 * binding sets.
 */
public abstract class IncludedToolbar extends ViewDataBinding {
    public final Toolbar toolbar;
    protected String title;
    protected Integer iconColor;
    protected Integer bodyColor;

    protected IncludedToolbar(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

    public abstract void setIconColor(Integer iconColor);

    public abstract void setBodyColor(Integer bodyColor);
}
