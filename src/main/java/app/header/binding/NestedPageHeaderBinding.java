package app.header.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the nested page header that screens include at their top: a toolbar whose
 * title, title colour and background colour the including binding sets.
 */
public abstract class NestedPageHeaderBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    protected String title;
    protected Integer titleColor;
    protected Integer backgroundColor;

    protected NestedPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

    public abstract void setTitleColor(Integer titleColor);

    public abstract void setBackgroundColor(Integer backgroundColor);

    /** The icon at the header's start: the toolbar's navigation icon. */
    public void setStartIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    /** The icon at the header's end: the toolbar's overflow icon. */
    public void setEndIcon(Drawable icon) {
        toolbar.setOverflowIcon(icon);
    }

    public String getTitle() {
        return title;
    }
}
