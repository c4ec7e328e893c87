/*
 * Events for the player settings screen. Three variants carry a PlayerSettingsState snapshot,
 * while Empty, Loading and Done are stateless singletons.
 */
package com.torvovik.yoto.playersettings

sealed class PlayerSettingsEvent {
    object Empty : PlayerSettingsEvent()
    data class ConfigUpdated(val config: PlayerSettingsState) : PlayerSettingsEvent()
    data class ConfigPending(val config: PlayerSettingsState) : PlayerSettingsEvent()
    data class ConfigPlayerNamePending(val config: PlayerSettingsState) : PlayerSettingsEvent()
    object Loading : PlayerSettingsEvent()
    object Done : PlayerSettingsEvent()
}
