package app.user

import android.content.Context
import app.library.model.TextHolder
import com.torvovik.yoto.datamodels.UserDetails

/**
 * The signed-in user as the app holds it: the stored credentials and the account details.
 */
interface UserService {
    var credentialsHolder: TextHolder?
    var userDetails: UserDetails?

    /** Storage key of the saved user details. */
    val userDetailsJson: String

    /** The access token sent as the bearer token; null while signed out. */
    var authToken: String?

    /** The signed-in user (its text is the user id), or null while signed out. */
    val currentUser: TextHolder?

    fun getUser(): TextHolder?

    /** The access token, or the empty string while signed out. */
    fun getAccessToken(): String

    /** The access token; throws while signed out. */
    fun requireAuthToken(): String

    fun userId(): String?

    fun isSignedIn(): Boolean

    /** Keeps the signed-in user and the tokens, here and in the credential store. */
    fun saveUser(user: TextHolder, authToken: String, refreshToken: String?, context: Context)

    /** Forgets the user, the tokens and the user details, here and in the stores. */
    fun logout(context: Context)
}
