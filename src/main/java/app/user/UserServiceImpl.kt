package app.user

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.library.model.TextHolder
import app.preferences.PreferenceStore
import app.storage.StorageUtils
import com.torvovik.yoto.datamodels.UserDetails

class UserServiceImpl(
    private val storage: StorageUtils,
    private val preferences: PreferenceStore,
    private val analytics: AnalyticsTracker,
    private val logger: Logger2
) : UserService {
    override var credentialsHolder: TextHolder? = null

    override val userDetailsJson: String = "userDetails"

    override var userDetails: UserDetails? = null
        set(value) {
            field = value
            storage.storeObject(value, userDetailsJson)
        }
}
