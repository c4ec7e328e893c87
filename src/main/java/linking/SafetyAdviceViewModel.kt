package linking

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import navigation.LinkConfig

/** The safety advice step: records the user's choices and says how its web link opens. */
class SafetyAdviceViewModel(private val analytics: AnalyticsTracker) : ViewModel() {

    fun trackEvent(eventName: String) = analytics.logEvent(eventName, emptyList())

    /** Web pages open in the browser as a task of their own. */
    fun browserOptions() = LinkConfig(Intent.FLAG_ACTIVITY_NEW_TASK)
}
