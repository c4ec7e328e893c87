package app.config

/**
 * The backend the app talks to. The stored `environment` preference holds the constant's name.
 * Each URL is read from the system property `app.env.<name>` when set; the default is the backend
 * stand-in on this machine (stubs/).
 */
enum class Environment(private val apiName: String) {
    Live("live"),
    Debug("dev"),
    Mock("mock");

    val hostUrl: String get() = System.getProperty("app.env.$name") ?: "http://localhost:8080"

    val baseUrl: String get() = hostUrl

    val mockUrl: String get() = hostUrl

    val buttercmsUrl: String get() = hostUrl

    /** The players' MQTT broker; system property `app.mqtt.<name>`, by default this machine. */
    val mqttUrl: String get() = System.getProperty("app.mqtt.$name") ?: "tcp://localhost:1883"

    fun apiValue(): String = apiName
}
