package com.torvovik.yoto.voice

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.preferences.PreferenceStore
import app.user.UserService

/**
 * State of the recording intro: whether its "don't show again" checkbox is visible, whether the
 * user is signed in, and the help page it opens.
 */
class RecordFindOutHowViewModel(
    val preferenceStore: PreferenceStore,
    private val userService: UserService
) : ViewModel() {
    val showCheckbox = ObservableInt(View.VISIBLE)

    fun isLoggedIn(): Boolean = userService.isSignedIn()

    fun findOutHowURL(): String =
        "https://help.example/en-US/make-a-card-from-your-own-recordings-and-create-playlists-21683"
}
