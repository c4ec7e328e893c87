package common

/**
 * The id of the player whose settings page is open (V1PlayerSettingsFragment stores it; "" when
 * the page was opened without one).
 */
object DeviceIdHolder {
    var deviceId: String = ""
}
