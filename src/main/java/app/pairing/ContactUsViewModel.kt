package app.pairing

import androidx.lifecycle.ViewModel
import app.user.UserService

/**
 * Contact-us page of the set-up: whether the user is signed in.
 */
class ContactUsViewModel(private val userService: UserService) : ViewModel() {
    fun isLoggedIn(): Boolean = userService.isSignedIn()
}
