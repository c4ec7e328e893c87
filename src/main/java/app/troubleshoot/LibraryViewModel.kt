package app.troubleshoot

import androidx.lifecycle.ViewModel
import app.analytics.Logger2
import app.playerconfig.ConfigEmitter

/**
 * The troubleshooting card's view model: the shared settings events and the logger.
 */
class LibraryViewModel(val logger: Logger2, val configEmitter: ConfigEmitter) : ViewModel()
