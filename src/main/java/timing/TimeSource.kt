/*
 * Abstracts the clock as an elapsed Duration and wall-clock microseconds.
 */
package timing

import kotlin.time.Duration

interface TimeSource {
    fun elapsedMicros(): Duration
    fun wallClockMicros(): Long
}
