package app.activitystream

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.device.UserPreferences
import app.user.UserService
import kotlinx.coroutines.launch

/** The news screen: loads the feed page's address (and unread count) for the phone's locale. */
class ActivityStreamViewModel(
    private val deviceInfo: UserPreferences,
    private val activityStreamService: ActivityStreamService,
    private val userService: UserService,
    val analytics: AnalyticsTracker,
    val logger: Logger2
) : ViewModel() {

    /** The feed page to show; null until loaded or when loading failed. */
    val feedUrl = MutableLiveData<String?>()
    val unreadCount = MutableLiveData(0)
    /** True while the feed is loading. */
    val loading = MutableLiveData(false)

    fun isLoggedIn(): Boolean = userService.getUser() != null

    fun loadFeed() {
        loading.value = true
        viewModelScope.launch {
            val response = activityStreamService.fetchFeed(deviceInfo.getLocale())
            feedUrl.value = response?.url
            unreadCount.value = response?.count ?: 0
            loading.value = false
        }
    }
}
