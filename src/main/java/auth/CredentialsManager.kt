/*
 * Stores, restores and renews a signed-in user's auth tokens in encrypted shared preferences.
 * restoreCredentials is the entry point: when a user exists it loads the stored JSON credentials,
 * then either hands a still-valid auth token to the user service and fires the callback, or calls
 * renewAuth. renewAuth trades the stored refresh token for new tokens on an IO coroutine and
 * passes them to saveCredentials, which records the user, writes the tokens and fires the
 * callback. Expiries are kept as epoch milliseconds, and the preferences field is reassigned by
 * every method that touches storage.
 */
package auth

import com.auth0.android.jwt.JWT
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import retrofit2.HttpException
import android.content.Context
import app.auth.AuthService
import com.squareup.moshi.Moshi
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics.Logger2
import app.library.model.TextHolder
import storage.EncryptedPreferences
import storage.PrefKeys
import app.user.UserService

class CredentialsManager(
    private val userService: UserService,
    private val authService: AuthService,
    private val logger: Logger2
) {

    /**
     * Assigned at the start of loadCredentials, renewAuth and saveCredentials before any read, so
     * no path here uses it uninitialised.
     */
    private lateinit var encryptedPreferences: EncryptedPreferences
    private val tag = "YotoCredentialsManager"

    /**
     * Renewal runs here, so on that path saveCredentials and the callback execute on an IO thread
     * rather than the caller's.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Never throws: no stored JSON, a null parse or any exception all fall through to the blank
     * record at the end.
     */
    private fun loadCredentials(context: Context): AuthTokenCredentials {
        try {
            encryptedPreferences = EncryptedPreferences(context)
            val moshi = Moshi.Builder().build()
            val json =
                encryptedPreferences.sharedPreferences.getString(PrefKeys.CREDENTIALS.key, "") as String
            if (json.isNotEmpty()) {
                logger.log(tag, "Found credentials")
                moshi.adapter(AuthTokenCredentials::class.java).fromJson(json)?.let {
                    return it
                }
            }
        } catch (ex: Exception) {
            logger.logException(tag, ex)
        }
        logger.log(tag, "Returning empty credentials")
        // Callers read this as "no credentials": restoreCredentials checks for the empty auth
        // token and getExpiry for the zero expiry.
        return AuthTokenCredentials("", "", 0, "")
    }

    private fun isExpired(expiry: Long): Boolean {
        logger.log(
            tag,
            "Expiry: ${OffsetDateTime.ofInstant(Instant.ofEpochSecond(expiry / 1000), ZoneOffset.UTC)} system time: ${
                OffsetDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        System.currentTimeMillis() / 1000
                    ), ZoneOffset.UTC
                )
            }"
        )
        // Expiry and clock are both in milliseconds, and equality counts as expired; the logged
        // times above are truncated to seconds for display only.
        return expiry <= System.currentTimeMillis()
    }

    /**
     * Returns before the network call finishes; a missing refresh token logs the user out at once,
     * and the callback is never invoked.
     */
    private fun renewAuth(context: Context, callback: RestoreCallback?) {
        encryptedPreferences = EncryptedPreferences(context)
        val refreshToken =
            encryptedPreferences.sharedPreferences.getString(PrefKeys.REFRESH_TOKEN.key, "") as String
        if (refreshToken.isNotEmpty()) {
            scope.launch {
                try {
                    val authTokenReply = authService.renewAuth(refreshToken)
                    // Truncated to whole seconds, then scaled to milliseconds: expiresIn 3600 at
                    // 12:00:00.7 gives 13:00:00.000.
                    val expiry =
                        OffsetDateTime.now().plusSeconds(authTokenReply.expiresIn.toLong())
                            .toEpochSecond() * 1000
                    logger.log(
                        tag,
                        "Success renewing auth, creds expire at: $expiry"
                    )
                    val credentials = AuthTokenCredentials(
                        authTokenReply.idToken,
                        authTokenReply.accessToken,
                        expiry,
                        authTokenReply.refreshToken
                    )
                    saveCredentials(context, credentials, callback)
                } catch (ex: HttpException) {
                    logger.log(tag, "Failure renewing auth")
                    logger.logException(tag, ex)
                    // Only a 403 is read as a rejected refresh token. Other HTTP codes and any
                    // other throwable are just logged, leaving the stored credentials untouched
                    // and the callback unfired.
                    if (ex.code() == 403) {
                        logger.log(tag, "Logging the user out as the refresh token is invalid")
                        userService.logout(context)
                    }
                } catch (ex: Throwable) {
                    logger.log(tag, "Failure renewing auth")
                    logger.logException(tag, ex)
                }
            }
        } else {
            logger.log(tag, "Logging the user out as there is no refresh token")
            userService.logout(context)
        }
    }

    /**
     * Exceptions are logged and swallowed, and the callback fires only on success: at once for a
     * valid token, or later after renewal.
     */
    fun restoreCredentials(context: Context, callback: RestoreCallback? = null) {
        try {
            if (null != userService.getUser()) {
                loadCredentials(context).let {
                    if (it.authToken.isEmpty()) {
                        logger.log(tag, "Auth creds are empty")
                    } else {
                        if (isExpired(it.authTokenExpiry)) {
                            logger.log(tag, "Creds have expired")
                            renewAuth(context, callback)
                        } else {
                            // On this path the callback runs synchronously on the caller's thread.
                            userService.authToken = it.authToken
                            callback?.onRestored()
                            logger.log(
                                tag,
                                "Success getting creds from our store, creds expire at: ${
                                    OffsetDateTime.ofInstant(
                                        Instant.ofEpochSecond(it.authTokenExpiry / 1000),
                                        ZoneOffset.UTC
                                    )
                                }"
                            )
                        }
                    }
                }
            } else {
                logger.log(tag, "User is already logged out")
            }
        } catch (ex: Exception) {
            logger.logException(tag, ex)
        }
    }

    /**
     * Returns null when nothing is stored, because loadCredentials reports a zero expiry in that
     * case.
     */
    fun getExpiry(context: Context): OffsetDateTime? {
        val credentials = loadCredentials(context)
        return if (0L == credentials.authTokenExpiry) {
            null
        } else {
            OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(credentials.authTokenExpiry / 1000),
                ZoneOffset.UTC
            )
        }
    }

    /**
     * Used both by renewAuth and directly by callers that already hold fresh tokens.
     */
    fun saveCredentials(
        context: Context,
        credentials: AuthTokenCredentials,
        callback: RestoreCallback? = null
    ) {
        logger.log(tag, "Set credentials")
        val tempUser = TextHolder()
        // The id token's subject becomes the saved user. This parse is outside the try below, so a
        // failure here propagates to the caller.
        tempUser.text = JWT(credentials.idToken).subject
        userService.saveUser(tempUser, credentials.authToken, credentials.refreshToken, context)

        encryptedPreferences = EncryptedPreferences(context)
        try {
            // An empty auth token skips the write and leaves earlier credentials in place;
            // likewise an empty or null refresh token keeps the stored one.
            if (credentials.authToken.length > 0) {
                val adapter =
                    Moshi.Builder().build().adapter(AuthTokenCredentials::class.java)
                val json = adapter.toJson(credentials)
                encryptedPreferences.sharedPreferences.edit()
                    .putString(PrefKeys.CREDENTIALS.key, json)
                    .apply()
            }
            if (!credentials.refreshToken.isNullOrEmpty()) {
                encryptedPreferences.sharedPreferences.edit()
                    .putString(PrefKeys.REFRESH_TOKEN.key, credentials.refreshToken)
                    .apply()
            }
        } catch (ex: Exception) {
            logger.logException(tag, ex)
        }
        // Fires even if the writes above threw, since that exception is only logged.
        callback?.onRestored()
    }
}
