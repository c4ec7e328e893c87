/*
 * Wraps an already inflated section menu. When bind is called, it finds the close button and the
 * button and label of each of six sections by id, so callers read fields instead of searching the
 * view tree.
 */
package librarybinding;

import android.view.View;
import android.widget.TextView;

import com.torvovik.yoto.R;

/**
 * View binding of the library's section menu (expanded_menu_view): a button and a label per
 * section, and the close button.
 */
public final class MenuBinding {
    private final View rootView;
    public final View closeButton;
    public final View myCardsButton;
    public final View discoverButton;
    public final View myoButton;
    public final View podcastsButton;
    public final View radioButton;
    public final View sleepButton;
    public final TextView myCardsLabel;
    public final TextView discoverLabel;
    public final TextView myoLabel;
    public final TextView podcastsLabel;
    public final TextView radioLabel;
    public final TextView sleepLabel;

    /**
     * Each lookup runs once here. An id missing from the tree leaves its field null. A label id
     * that names a view other than a TextView throws ClassCastException on assignment.
     */
    private MenuBinding(View rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.menuCloseButton);
        myCardsButton = rootView.findViewById(R.id.menuMyCardsButton);
        discoverButton = rootView.findViewById(R.id.menuDiscoverButton);
        myoButton = rootView.findViewById(R.id.menuMyoButton);
        podcastsButton = rootView.findViewById(R.id.menuPodcastsButton);
        radioButton = rootView.findViewById(R.id.menuRadioButton);
        sleepButton = rootView.findViewById(R.id.menuSleepButton);
        myCardsLabel = rootView.findViewById(R.id.menuMyCardsLabel);
        discoverLabel = rootView.findViewById(R.id.menuDiscoverLabel);
        myoLabel = rootView.findViewById(R.id.menuMyoLabel);
        podcastsLabel = rootView.findViewById(R.id.menuPodcastsLabel);
        radioLabel = rootView.findViewById(R.id.menuRadioLabel);
        sleepLabel = rootView.findViewById(R.id.menuSleepLabel);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The only way to make a binding. It does not inflate, so the root must already hold the menu
     * layout.
     */
    public static MenuBinding bind(View rootView) {
        return new MenuBinding(rootView);
    }
}
