package destination

/** The discover section a discover screen opens on (its "startDestination" argument). */
enum class DiscoverDestination {
    DISCOVER, RADIO, SLEEP, PODCASTS, CLUB
}
