package app.pairing

import androidx.lifecycle.ViewModel
import app.analytics.Logger2

/**
 * Trouble-connecting page: the phone's connection to the player's hotspot, which the page drops
 * before the user tries again.
 */
class ConfirmViewModel(
    private val logger: Logger2,
    val connection: NetworkService
) : ViewModel()
