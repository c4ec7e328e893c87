package app

/**
 * Whether the phone and the chosen player repeat the whole card, as the player screen last set or
 * heard it (the phone's choice is also kept in preferences, the player's in its config).
 */
object RepeatSettings {
    private var phone = false
    private var player = false

    fun phoneRepeat(): Boolean = phone

    fun playerRepeat(): Boolean = player

    fun setPhoneRepeat(repeat: Boolean) {
        phone = repeat
    }

    fun setPlayerRepeat(repeat: Boolean) {
        player = repeat
    }
}
