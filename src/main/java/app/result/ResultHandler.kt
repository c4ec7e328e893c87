/*
 * Declares a sealed handler type that accepts and unwraps Wrapped values.
 */
package app.result

sealed class ResultHandler private constructor() {
    abstract fun accept(value: Wrapped<*>): Boolean
    abstract fun <T> unwrap(value: Wrapped<T>): T
}
