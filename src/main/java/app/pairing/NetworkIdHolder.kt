package app.pairing

/**
 * Holds the Wi-Fi network id added for the hotspot (before Android Q) so that NetworkService can
 * remove it after the screen that added it is gone.
 */
object NetworkIdHolder {
    var networkId: Int = -1
}
