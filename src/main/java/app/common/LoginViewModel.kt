/*
 * Signs a user in with a username and password and hands the resulting token credentials, or a
 * sign-in error, to a callback. login logs the request and launches remoteLogin in viewModelScope.
 * remoteLogin calls the auth service, turns the token lifetime into an absolute expiry time, and
 * records a login analytics event with a success flag on every outcome.
 */
package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.auth.AuthService
import app.library.model.ScreenRoute
import auth.CredentialsManager
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import retrofit2.HttpException

class LoginViewModel(
    private val authService: AuthService,
    private val analytics: AnalyticsTracker,
    val logger: Logger2,
    val yotoCredentialsManager: CredentialsManager
) : ViewModel() {
    val tag = "LoginViewModel"
    var screen = ScreenRoute.None.toString()

    private suspend fun remoteLogin(username: String, password: String, callback: SignInCallback) {
        try {
            val response = authService.login(username, password)
            // expiresIn is read as seconds from now, and the result is epoch milliseconds with
            // sub-second precision dropped. For example, expiresIn 3600 gives the current epoch
            // second plus 3600, times 1000.
            val expiryTimestamp = OffsetDateTime.now().plusSeconds(response.expiresIn.toLong()).toEpochSecond() * 1000
            logger.log(tag, "Login success expires at: $expiryTimestamp")

            val credentials = AuthTokenCredentials(
                response.idToken,
                response.accessToken,
                expiryTimestamp,
                response.refreshToken
            )

            // Logged before the callback. If onSignedIn throws, the Throwable branch reports a
            // failed login and calls onSignInFailed.
            analytics.logEvent("login", listOf("success" to "true"))
            callback.onSignedIn(credentials)

        } catch (e: HttpException) {
            logger.log(tag, "Failed login $e")
            analytics.logEvent("login", listOf("success" to "false"))

            // Only a 403 status maps to IncorrectCreds, and every other HTTP status becomes
            // Unknown. HttpException is caught before Throwable so that it gets this status check.
            callback.onSignInFailed(
                if (e.code() == 403) SignInError.IncorrectCreds else SignInError.Unknown
            )
        } catch (e: Throwable) {
            logger.log(tag, "Failed login $e")
            analytics.logEvent("login", listOf("success" to "false"))
            callback.onSignInFailed(SignInError.Unknown)
        }
    }

    fun login(username: String, password: String, loginCallback: SignInCallback) {
        logger.log(tag, "Login requested")
        viewModelScope.launch { remoteLogin(username, password, loginCallback) }
    }
}
