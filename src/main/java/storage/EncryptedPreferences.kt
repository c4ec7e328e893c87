package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's credentials, kept apart from the other settings in their own private file.
 */
class EncryptedPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("credential_store", Context.MODE_PRIVATE)
}
