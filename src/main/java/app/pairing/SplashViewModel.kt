package app.pairing

import androidx.lifecycle.ViewModel
import app.analytics.Logger2
import app.user.UserService

/**
 * View model the set-up module registers for its splash page, on the logger and the user service.
 */
class SplashViewModel(
    private val logger: Logger2,
    private val userService: UserService
) : ViewModel()
