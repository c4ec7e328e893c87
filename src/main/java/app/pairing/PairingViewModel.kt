package app.pairing

import androidx.lifecycle.ViewModel

/**
 * View model of the set-up's find-out-why page; the page binds it and holds no state in it.
 */
class PairingViewModel : ViewModel()
