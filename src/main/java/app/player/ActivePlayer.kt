package app.player

/**
 * The player whose settings are open. The settings screen sets it from its deviceId argument;
 * the settings view models read it for their calls.
 */
object ActivePlayer {

    private var id = "DefaultPlayer"

    @JvmStatic
    fun setDeviceType(deviceId: String) {
        id = deviceId
    }

    @JvmStatic
    fun getDeviceType(): String = id

    @JvmStatic
    fun playerId(): String = id

    @JvmStatic
    fun deviceId(): String = id
}
