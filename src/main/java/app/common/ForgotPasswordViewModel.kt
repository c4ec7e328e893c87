/*
 * Requests a password reset for an email through the auth service and reports the result to a
 * callback. resetPassword logs the request and launches the work in viewModelScope, so it returns
 * at once and the callback runs later.
 */
package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger2
import app.auth.AuthService
import app.library.model.ScreenRoute
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val authService: AuthService,
    private val logger: Logger2,
) : ViewModel() {
    private val tag = "ForgotPasswordViewModel"
    var screen = ScreenRoute.None.toString()

    /**
     * Any failure, including one thrown from onConfirm, is caught below and turns into onCancel.
     */
    private suspend fun remoteResetPassword(email: String, callback: ConfirmCallbacks) {
        try {
            authService.resetPassword(email)
            logger.log(tag, "Reset password success")

            callback.onConfirm()

        } catch (e: Throwable) {
            logger.log(tag, "Failed reset password $e")
            callback.onCancel()
        }
    }

    fun resetPassword(email: String, resetCallback: ConfirmCallbacks) {
        logger.log(tag, "Reset password requested")
        viewModelScope.launch { remoteResetPassword(email, resetCallback) }
    }
}
