package app.network

/**
 * A failed backend call: the HTTP status and the message the server gave. The callers catch it
 * around their repository calls and read the status or the message.
 */
class ApiException(val statusCode: Int, val errorMessage: String?) : Exception(errorMessage) {

    val error: String? get() = errorMessage

    fun code(): Int = statusCode

    fun errorMessage(): String? = errorMessage

    fun details(): String? = errorMessage
}
