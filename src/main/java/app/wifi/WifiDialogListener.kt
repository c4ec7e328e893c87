package app.wifi

/**
 * What the settings screen does for each choice of the Wi-Fi dialog: forget every network (after
 * its own confirmation), refresh after the player went offline, or set the player up on a new
 * network.
 */
interface WifiDialogListener {
    fun onCancel()
    fun onSkip()
    fun onRetry()
}
