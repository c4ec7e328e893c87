/*
 * Reads Android clocks: time elapsed since boot, including deep sleep, as a Duration, and
 * wall-clock epoch time.
 */
package timing

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SystemTimeSource : TimeSource {

    override fun elapsedMicros(): Duration {
        return SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
    }

    override fun wallClockMicros(): Long {
        // This has millisecond precision only, so 1,500 ms becomes 1,500,000 µs.
        return System.currentTimeMillis() * 1_000L
    }

    companion object
}
