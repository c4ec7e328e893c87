/*
 * Wraps a Logger so that info, error and exception calls each run on a background coroutine and
 * return without waiting.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class Logger2 : CoroutineScope {

    private val backend = Logger()

    fun log(tag: String, message: String) {
        launch {
            backend.info(tag, message)
        }
    }

    fun logError(tag: String, message: String) {
        launch {
            backend.error(tag, message)
        }
    }

    fun logException(tag: String, throwable: Throwable) {
        launch {
            backend.logException(tag, throwable)
        }
    }

    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent on
     * the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO
}
