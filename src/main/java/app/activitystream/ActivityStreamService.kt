package app.activitystream

import app.analytics.Logger2
import app.beamer.BeamerClient
import app.devices.local.DeviceLocalService
import app.user.UserService
import app.user.callbacks.FamilyLocalService
import com.torvovik.yoto.datamodels.BeamerResponse
import java.util.Locale

/**
 * Asks the news feed service (Beamer) for the address of the feed page of this user: the user id,
 * the language and a filter of the user's region (CountryRegions) and player types, so the feed
 * shows the posts meant for them. The answer also carries the count of unread posts.
 */
class ActivityStreamService(
    private val beamerClient: BeamerClient,
    private val logger: Logger2,
    private val userService: UserService,
    private val deviceLocalService: DeviceLocalService,
    private val familyLocalService: FamilyLocalService
) {
    private val tag = "ActivityStreamService"

    fun feedRequestUrl(locale: Locale): String {
        val filters = mutableListOf<String>()
        CountryRegions.INSTANCE.regionsByCountry[locale.country.lowercase()]?.let { filters.add(it.name) }
        deviceLocalService.myDevices.value.orEmpty().map { it.deviceType }.distinct().forEach { filters.add(it) }
        val query = StringBuilder("https://api.getbeamer.com/v0/url?language=").append(locale.language)
        if (filters.isNotEmpty()) query.append("&filter=").append(filters.joinToString(";"))
        userService.userId()?.let { query.append("&userId=").append(it) }
        return query.toString()
    }

    /** The feed page and its unread count, or null when the feed service can't be reached. */
    suspend fun fetchFeed(locale: Locale): BeamerResponse? {
        val url = feedRequestUrl(locale)
        return try {
            beamerClient.fetch(url)
        } catch (e: Exception) {
            logger.logException(tag, e)
            null
        }
    }
}
