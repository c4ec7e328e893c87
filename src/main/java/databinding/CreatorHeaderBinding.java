/*
 * Wraps an inflated creator header after checking that its title and toolbar views exist. The root
 * itself must be a LinearLayout, and the same view serves as both rootView and container.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/creator_header.xml, the header the story creator includes. */
public final class CreatorHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    private CreatorHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorHeaderBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        LinearLayout container = (LinearLayout) rootView;
        // id always holds the lookup in progress, so the exception below names the view that was
        // missing. A missing title names the title; a present title with no toolbar names the
        // toolbar.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new CreatorHeaderBinding((LinearLayout) rootView, container, title, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
