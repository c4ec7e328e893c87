/*
 * Helper for selecting a spinner position from code.
 */
package app.ui.dialogs;

import android.widget.AdapterView;

import androidx.annotation.Nullable;

public final class SpinnerUtils {

    public static final void selectPosition(@Nullable AdapterView<?> spinner, int targetIndex) {
        // A null spinner, the current position and index 0 are all ignored, so selectPosition(s,
        // 0) never resets the spinner; any other index is also stored as the tag.
        if (spinner != null && spinner.getSelectedItemPosition() != targetIndex && targetIndex != 0) {
            spinner.setSelection(targetIndex);
            spinner.setTag(Integer.valueOf(targetIndex));
        }
    }
}
