package groups

/** Which group screen GroupsNavigationFragment opens on (its "startRoute" argument). */
enum class GroupsStartRoute {
    GROUP_DETAILS,
    CREATE_GROUP,
}
