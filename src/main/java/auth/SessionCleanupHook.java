/*
 * Single-method callback that receives an Android Context to run cleanup.
 */
package auth;

import android.content.Context;

public interface SessionCleanupHook {
    void onCleanup(Context context);
}
