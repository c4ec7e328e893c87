/*
 * Registers a new account with a username and password and passes the resulting token credentials,
 * or a sign-in error, to a callback. signup logs the request and launches remoteSignup in
 * viewModelScope. remoteSignup calls the auth service, converts the token lifetime to an absolute
 * expiry time, and records a SignUp analytics event tagged with a success flag and a screen name.
 * That name comes from the mutable screen field, which holds a ScreenRoute name and starts as
 * None.
 */
package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.auth.AuthService
import app.library.model.ScreenRoute
import app.preferences.PreferenceStore
import auth.CredentialsManager
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import retrofit2.HttpException

class SignUpViewModel(
    private val authService: AuthService,
    private val analytics: AnalyticsTracker,
    val logger: Logger2,
    private val preferences: PreferenceStore,
    val yotoCredentialsManager: CredentialsManager,
) : ViewModel() {
    val tag = "SignUpViewModel"
    var screen = ScreenRoute.None.toString()

    // Maps the current screen route to the screen name reported to analytics.
    private fun currentScreen() : String {
        // screen must hold the name of a ScreenRoute constant, because valueOf throws
        // IllegalArgumentException otherwise. The initial None and any route not listed map to
        // Unknown, NetworkTest and Troubleshoot both report Menu, and Voice reports Recordings.
        return if (ScreenRoute.valueOf(screen) == ScreenRoute.Pairing) {
            "Pairing"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.Players) {
            "Players"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.NetworkTest) {
            "Menu"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.CardDetails) {
            "CardDetails"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.V1Setup) {
            "V1Setup"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.Troubleshoot) {
            "Menu"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.Voice) {
            "Recordings"
        } else if (ScreenRoute.valueOf(screen) == ScreenRoute.Landing) {
            "Landing"
        } else {
            "Unknown"
        }
    }

    private suspend fun remoteSignup(username: String, password: String, callback: SignInCallback) {
        try {
            val response = authService.signUp(username, password)
            // Seconds-to-milliseconds conversion as in login: expiresIn 3600 becomes the current
            // epoch second plus 3600, times 1000.
            val expiryTimestamp = OffsetDateTime.now().plusSeconds(response.expiresIn.toLong()).toEpochSecond() * 1000
            logger.log(tag, "Sign up success expires at: $expiryTimestamp")

            // The success event is logged before the callback. If onSignedIn throws, the Throwable
            // branch also logs a failure and calls onSignInFailed.
            analytics.logEvent("SignUp", listOf(
                "success" to "true",
                "screen" to currentScreen()
            ))

            callback.onSignedIn(AuthTokenCredentials(
                response.idToken,
                response.accessToken,
                expiryTimestamp,
                response.refreshToken
            ))

        } catch (e: HttpException) {
            logger.log(tag, "Failed sign up $e")
            analytics.logEvent("SignUp", listOf(
                    "success" to "false",
                    "screen" to currentScreen()
            ))
            // Only a 400 status maps to AlreadySignedUp, and any other HTTP status becomes
            // Unknown.
            callback.onSignInFailed(
                if (e.code() == 400) SignInError.AlreadySignedUp else SignInError.Unknown
            )
        } catch (e: Throwable) {
            logger.log(tag, "Failed sign up $e")
            // screen is read when the event is logged, not when signup was called, so a change to
            // screen while the request runs shows up in this event.
            analytics.logEvent("SignUp", listOf(
                    "success" to "false",
                    "screen" to currentScreen()
            ))
            callback.onSignInFailed(SignInError.Unknown)
        }
    }

    fun signup(username: String, password: String, loginCallback: SignInCallback) {
        logger.log(tag, "Sign up requested")
        viewModelScope.launch { remoteSignup(username, password, loginCallback) }
    }
}
