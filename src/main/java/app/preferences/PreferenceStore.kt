package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's plain settings (environment, sort orders, selected player, flags), one private file.
 */
class PreferenceStore(context: Context) {
    val sharedPreferences: SharedPreferences? =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
