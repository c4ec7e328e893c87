package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.auth.AuthService
import app.library.model.ScreenRoute
import app.network.ApiException
import app.time.Moment
import auth.CredentialsManager
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import kotlinx.coroutines.launch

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
            // expiresAt is in epoch milliseconds: now plus expiresIn seconds, times 1000.
            val expiryTimestamp = Moment.now().plusSeconds(response.expiresIn).toEpochSecond() * 1000
            logger.log(tag, "Login success expires at: $expiryTimestamp")

            val credentials = AuthTokenCredentials(
                idToken = response.idToken,
                accessToken = response.accessToken,
                expiresAt = expiryTimestamp,
                refreshToken = response.refreshToken
            )

            // Logged before the callback. If onSignedIn throws, the Throwable branch reports a
            // failed login and calls onError.
            analytics.logScreen("login", mapOf("success" to "true"))
            callback.onSignedIn(credentials)

        } catch (e: ApiException) {
            logger.log(tag, "Failed login $e")
            analytics.logScreen("login", mapOf("success" to "false"))

            // Only status 403 means wrong credentials here. Every other status maps to Unknown.
            callback.onError(
                if (e.statusCode == 403) SignInError.IncorrectCreds else SignInError.Unknown
            )
        } catch (e: Throwable) {
            logger.log(tag, "Failed login $e")
            analytics.logScreen("login", mapOf("success" to "false"))
            callback.onError(SignInError.Unknown)
        }
    }

    fun login(username: String, password: String, loginCallback: SignInCallback) {
        logger.log(tag, "Login requested")
        viewModelScope.launch { remoteLogin(username, password, loginCallback) }
    }
}
