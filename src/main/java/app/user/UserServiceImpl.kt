/*
 * Keeps the signed-in user and access token in memory and mirrors them into two stores: encrypted
 * preferences for the credential text and refresh token, and the plain settings for a signed-in
 * flag. saveUser fills memory before writing, logout clears memory before removing keys, and every
 * assignment to userDetails is written through to object storage.
 */
package app.user

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.library.model.TextHolder
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.storage.StorageUtils
import com.torvovik.yoto.datamodels.UserDetails
import storage.EncryptedPreferences
import storage.PrefKeys

class UserServiceImpl(
    private val storage: StorageUtils,
    private val preferences: PreferenceStore,
    private val analytics: AnalyticsTracker,
    private val logger: Logger2
) : UserService {
    override var credentialsHolder: TextHolder? = null

    override val userDetailsJson: String = "userDetails"

    override var userDetails: UserDetails? = null
        set(value) {
            field = value
            // Runs on every assignment, so logout's null is passed on to storage as well.
            storage.storeObject(value, userDetailsJson)
        }

    override var authToken: String? = null

    override val currentUser: TextHolder?
        get() = credentialsHolder

    override fun getUser(): TextHolder? = credentialsHolder

    override fun getAccessToken(): String = authToken ?: ""

    /**
     * Throws IllegalStateException with "Not signed in" when no token is held.
     */
    override fun requireAuthToken(): String = checkNotNull(authToken) { "Not signed in" }

    override fun userId(): String? = credentialsHolder?.text

    /**
     * Depends only on credentialsHolder, so it can be true while authToken is null.
     */
    override fun isSignedIn(): Boolean = credentialsHolder != null

    override fun saveUser(user: TextHolder, authToken: String, refreshToken: String?, context: Context) {
        credentialsHolder = user
        this.authToken = authToken
        val editor = EncryptedPreferences(context).sharedPreferences.edit()
        editor.putString(PrefKeys.textCredentials.key, user.text)
        // A null or empty refresh token writes nothing, so a refresh token stored earlier stays in
        // place.
        if (!refreshToken.isNullOrEmpty()) {
            editor.putString(PrefKeys.REFRESH_TOKEN.key, refreshToken)
        }
        // apply writes asynchronously; the in-memory values above are already set by then.
        editor.apply()
        setLoggedIn(true)
    }

    /** The signed-in flag that the library's review check reads from the plain settings. */
    private fun setLoggedIn(loggedIn: Boolean) {
        // If sharedPreferences is null the flag is not written and nothing reports it.
        preferences.sharedPreferences?.edit()?.putBoolean(PreferenceKeys.isLoggedIn.key, loggedIn)?.apply()
    }

    override fun logout(context: Context) {
        logger.log("UserService", "Logging out")
        credentialsHolder = null
        authToken = null
        userDetails = null
        EncryptedPreferences(context).sharedPreferences.edit()
            .remove(PrefKeys.textCredentials.key)
            .remove(PrefKeys.CREDENTIALS.key)
            .remove(PrefKeys.REFRESH_TOKEN.key)
            .apply()
        setLoggedIn(false)
    }
}
