/*
 * Defines a reporter that names its kind, says whether it is available and starts a session from
 * an ID.
 */
package session

interface SessionReporter {
    fun currentKind(): ReporterKind

    fun isAvailable(): Boolean

    fun beginSession(sessionDetails: SessionDetails)

    enum class ReporterKind {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)
}
