package app.result

// Holds a deferred producer of the wrapped value.
sealed class Wrapped<T> private constructor(val value: () -> T)
