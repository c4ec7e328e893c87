package app.playerconfig

import androidx.lifecycle.ViewModel
import app.analytics.Logger2
import app.device.UserPreferences
import app.user.UserService

/**
 * Beta Labs page: the signed-in user's access token for the page's URL fragment.
 */
class PlayerViewModel(
    private val userService: UserService,
    val deviceInfo: UserPreferences,
    private val logger: Logger2
) : ViewModel() {

    private val tag = "PlayerViewModel"

    fun getAccessToken(): String = userService.getAccessToken()

    fun isLoggedIn(): Boolean = userService.isSignedIn()

    fun logException(error: Throwable) {
        logger.logException(tag, error)
    }
}
