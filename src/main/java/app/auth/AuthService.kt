/*
 * Passes login, sign-up, token renewal and password-reset requests to AuthRepository, and logs
 * each one under a single tag first. Login, sign-up and renewal read the saved environment name
 * from the preference store, falling back to Live's name, and send that environment's apiValue
 * with the request. Password reset sends only the username. Each repository result is returned
 * unchanged, and nothing is kept between calls.
 */
package app.auth

import app.analytics.Logger2
import app.auth2.AuthRepository
import com.torvovik.yoto.datamodels.AuthResponse
import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.ResponseBody

/**
 * Handles all authentication related api requests
 */
class AuthService(
    private val preferences: PreferenceStore,
    private val authApiService: AuthRepository,
    private val logger: Logger2
) {

    private val logTag = "AuthenticationService"

    suspend fun login(username: String, password: String): AuthResponse {
        logger.log(logTag, "Login requested")
        // Falls back to Live's name when the store has no SharedPreferences or no saved value; a
        // saved name matching no Environment constant makes valueOf throw
        // IllegalArgumentException.
        val environment = preferences.sharedPreferences?.let {
            it.getString(
                PreferenceKeys.environment.key,
                Environment.Live.toString()
            ) as String
        } ?: Environment.Live.toString()
        // The stored name is resolved through Environment.valueOf, and its apiValue is sent with
        // the credentials.
        return authApiService.login(
            username,
            password,
            Environment.valueOf(environment).apiValue()
        )
    }

    suspend fun signUp(username: String, password: String): AuthResponse {
        logger.log(logTag, "Sign up requested")
        val environment = preferences.sharedPreferences?.let {
            it.getString(
                PreferenceKeys.environment.key,
                Environment.Live.toString()
            ) as String
        } ?: Environment.Live.toString()
        return authApiService.signUp(
            username,
            password,
            Environment.valueOf(environment).apiValue()
        )
    }

    suspend fun renewAuth(refreshToken: String): AuthResponse {
        logger.log(logTag, "Renew auth")
        val environment = preferences.sharedPreferences?.let {
            it.getString(
                PreferenceKeys.environment.key,
                Environment.Live.toString()
            ) as String
        } ?: Environment.Live.toString()
        return authApiService.refreshAccessToken(refreshToken, Environment.valueOf(environment).apiValue())
    }

    /**
     * Unlike the other three calls, this one reads no environment and returns the raw response
     * body.
     */
    suspend fun resetPassword(username: String): ResponseBody {
        logger.log(logTag, "Reset password")
        return authApiService.requestPasswordReset(username)
    }
}
