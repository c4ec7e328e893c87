package navigation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.dialogs.PlayerListener

/**
 * What the Compose screens ask of the shell: show or hide the bottom tabs and their toolbar, go
 * back to the library home, and mark that the library changed (a folder was added). Tabs and home
 * go through the screens' PlayerListener (MainNavigator) to the shell.
 */
class NavigationViewModel(private val navigator: PlayerListener) : ViewModel() {

    /** Whether the screen's toolbar shows. */
    val toolbarVisible = MutableLiveData(true)

    /** Set when the library content changed and needs a reload. */
    val updateStatus = MutableLiveData(false)

    fun showBottomNavigation() = navigator.onDismiss()

    fun hideBottomNavigation() = navigator.onStop()

    fun showToolbar() {
        toolbarVisible.value = true
    }

    fun hideToolbar() {
        toolbarVisible.value = false
    }

    fun goHome() = navigator.onPlay()

    fun setUpdateStatus() {
        updateStatus.value = true
    }

    /** What navigateBack does: the back of the screen that registered last (its activity's back stack). */
    private var back: (() -> Unit)? = null

    /** Makes navigateBack go back from the calling screen, as the system back does. */
    @Composable
    fun RegisterBackHandler() {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        back = { dispatcher?.onBackPressed() }
    }

    fun navigateBack() {
        back?.invoke()
    }
}
