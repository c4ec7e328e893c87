/*
 * Lists preference keys as enum constants whose key returns the constant's name unchanged, so
 * renaming a constant changes the stored key and stops reading values saved under the old name.
 */
package app.preferences

/**
 * Keys of the values kept in PreferenceStore; each key is the constant's name.
 */
enum class PreferenceKeys {
    /**
     * loggedIn and isLoggedIn are two separate keys; upper-case names such as EMAIL_VERIFIED are
     * stored as written.
     */
    environment, themeMode, DARK_MODE_OPTION, firstRun, firstLaunchTime, loggedIn, isLoggedIn, EMAIL_VERIFIED,
    selectedDevice, playbackSpeed, isPlaying, sortOrder, pairingCode, popCode, hasSubscribed, shownRecordFindOutHow,
    settingsUpdated, selectedLibraryTab, reviewPromptCount, previousAppVersion, playedOnPlayer, playedOnPhone,
    playCardOnPlayer, phoneRepeat, myLibrarySort, lastReviewedVersion, lastAppReviewTime, lastAlarmKey,
    joinPromptSeen, isLegacyUser, hasReviewedApp, hasPlayedOnPhone, hasPaidSubscription, freeCardsSort, familyId,
    betaLabsEnabled, appReviewRequestCount, appReviewCompleted, SHOW_PLAYER, landingSeen, deviceId, sharedCardKey;

    val key: String get() = name
}
