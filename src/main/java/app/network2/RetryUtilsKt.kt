/*
 * Retries a suspending block with growing waits and makes one last unguarded call after
 * maxAttempts failures.
 */
package app.network2

import android.util.Log
import kotlinx.coroutines.delay

suspend fun <T> retry(
    maxAttempts: Int = 3,
    initialDelay: Long = 500,
    maxDelay: Long = 10000,
    factor: Double = 3.0,
    block: suspend () -> T,

    ): T {
    var currentDelay = initialDelay;

    for (attempt in 0 until maxAttempts) {

        try {
            val result = block();
            return result;

        } catch (e: Throwable) {
            Log.d("retry", "Error retrying");
            delay(currentDelay)
            // With the defaults the waits are 500, 1500 and 4500 ms, and a fourth wait would be
            // capped at 10000.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            continue;
        }
    }
    // Last attempt runs outside the try so its failure reaches the caller
    val result = block();
    return result;
}
