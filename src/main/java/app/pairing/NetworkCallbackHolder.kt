package app.pairing

/**
 * Holds the callback of the hotspot network request (Android Q and later) so that NetworkService
 * can unregister it after the screen that made the request is gone.
 */
object NetworkCallbackHolder {
    var callback: Any? = null
}
