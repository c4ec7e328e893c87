/*
 * Callback that clears the stored session, given an Android Context.
 */
package app.network2;

import android.content.Context;

public interface SessionClearer {
    void clearSession(Context context);
}
