package app.pairing

import androidx.lifecycle.ViewModel

/**
 * Can't-see-Wi-Fi page: the phone's connection to the player's hotspot.
 */
class ContentViewModel(
    val setupController: NetworkService
) : ViewModel()
