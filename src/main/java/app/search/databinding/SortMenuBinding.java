/*
 * Inflates the sort pop-up layout and looks up each option's text row and check-mark image once,
 * keeping them as fields for the code that shows the menu. That code reaches the inflated tree
 * through getRoot and changes the rows and checks through the public fields.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvovik.yoto.R;

/**
 * View binding of the sort pop-up (sort_menu): each sort option's row text and its check mark.
 */
public final class SortMenuBinding {
    private final LinearLayout rootView;
    public final TextView aToZOption;
    public final ImageView aToZCheck;
    public final TextView zToAOption;
    public final ImageView zToACheck;
    public final TextView lastAddedOption;
    public final ImageView lastAddedCheck;
    public final TextView lastPlayedOption;
    public final ImageView lastPlayedCheck;
    public final TextView lastUpdatedOption;
    public final ImageView lastUpdatedCheck;
    public final TextView downloadedDateOption;
    public final ImageView downloadedDateCheck;

    /**
     * Each lookup goes through findViewById on the root, so a field is null if the layout lacks
     * that id; the lookups run once here, not on every access.
     */
    private SortMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
        aToZOption = rootView.findViewById(R.id.sort_a_to_z_option);
        aToZCheck = rootView.findViewById(R.id.sort_a_to_z_check);
        zToAOption = rootView.findViewById(R.id.sort_z_to_a_option);
        zToACheck = rootView.findViewById(R.id.sort_z_to_a_check);
        lastAddedOption = rootView.findViewById(R.id.sort_last_added_option);
        lastAddedCheck = rootView.findViewById(R.id.sort_last_added_check);
        lastPlayedOption = rootView.findViewById(R.id.sort_last_played_option);
        lastPlayedCheck = rootView.findViewById(R.id.sort_last_played_check);
        lastUpdatedOption = rootView.findViewById(R.id.sort_last_updated_option);
        lastUpdatedCheck = rootView.findViewById(R.id.sort_last_updated_check);
        downloadedDateOption = rootView.findViewById(R.id.sort_downloaded_date_option);
        downloadedDateCheck = rootView.findViewById(R.id.sort_downloaded_date_check);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SortMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view comes back unattached, and the root's
        // own layout_ attributes are not turned into layout params, so whoever shows it, for
        // example as pop-up content, decides its size.
        View root = inflater.inflate(R.layout.sort_menu, null, false);
        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new SortMenuBinding((LinearLayout) root);
    }
}
