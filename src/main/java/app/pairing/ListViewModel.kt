package app.pairing

import androidx.lifecycle.ViewModel

/**
 * View model of the player-type list that starts the set-up; the screen binds it and holds no
 * state in it.
 */
class ListViewModel : ViewModel()
