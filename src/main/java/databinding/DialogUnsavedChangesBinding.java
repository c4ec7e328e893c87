/*
 * Inflates the dialog_unsaved_changes layout without a parent. It keeps the root and three
 * buttons, found by ID under it, which callers reach through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.torvovik.yoto.R;

/** View binding of dialog_unsaved_changes: the playlist editor's share dialog (save, discard, close). */
public final class DialogUnsavedChangesBinding {
    private final View rootView;
    public final Button saveButton;
    public final Button discardButton;
    public final ImageButton closeButton;

    private DialogUnsavedChangesBinding(View rootView) {
        this.rootView = rootView;
        this.saveButton = rootView.findViewById(R.id.unsaved_changes_save);
        this.discardButton = rootView.findViewById(R.id.unsaved_changes_discard);
        this.closeButton = rootView.findViewById(R.id.unsaved_changes_close);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogUnsavedChangesBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root gets no parent layout
        // params and stays unattached until the caller places getRoot() somewhere.
        return new DialogUnsavedChangesBinding(inflater.inflate(R.layout.dialog_unsaved_changes, null, false));
    }
}
