package app.mqtt

import androidx.lifecycle.v_2
import app.analytics.Logger2
import app.device.UserPreferences
import com.torvovik.yoto.datamodels.PlayerEvent
import com.torvovik.yoto.datamodels.SleepTimerEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import qn.a_2
import qn.c_2
import qn.e_2
import qn.h_2
import qn.m_2

/**
 * Keeps the last value seen for each player field, so a message carrying only some fields is
 * merged with earlier ones before each event is sent.
 */
class PlayerConnectionService(
    private val mqttService: MqttConnection,
    private val logger: Logger2,
    private val deviceInfo: UserPreferences
) {
    private val tag = "PlayerConnectionService"
    private var timer: Timer? = null
    private var repeatAll: Boolean = false
    private var sleepTimerSeconds: Int = 0
    private var sleepTimerActive: Boolean = false
    private var playerId: String = "DefaultPlayer"
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    val sleepTimerEvents = v_2<SleepTimerEvent?>(null)
    val playerEvents = v_2<PlayerEvent?>(null)
    val connectionLost = v_2(false)


    /**
     * The -1 and empty values stand until a message supplies the field; resetTopics only clears
     * the two keys.
     */
    private var eventUtc: Long = -1
    private var trackLength: Int = -1
    private var position: Int = -1
    private var volume: Int = 7
    private var volumeMax: Int = 16
    private var cardId: String = ""
    private var chapterKey = ""
    private var trackKey = ""
    private var playbackStatus = ""
    private fun connectMqtt(clientId: String, listener: h_2) {
        logger.log(tag, "Try connect to MQTT")
        this.mqttService.connect(clientId, object : a_2 {
            override fun a(e_: e_2?) {
                logger.log(tag, "Success connecting to MQTT")
            }

            override fun b(e_: e_2?, ex: Throwable) {
                logger.logException(tag, ex)
                logger.log(tag, "Failed to connect to MQTT")
                // A failed connect sends a null player event rather than leaving the last one in
                // place.
                playerEvents.k(null)
            }

        }, listener)
    }

    private fun publish(topic: String, message: m_2) {
        this.mqttService.publish(topic, message)
    }

    private fun handleMessage(message: m_2?) {
        try {
            message?.let { msg ->
                val msgString = msg.b()?.decodeToString()
                if (msgString != null) {
                    val msgJson = JSONObject(msgString)
                    if (msgJson.has("eventUtc")) {
                        // JSONObject gives a Long or Double for numbers that are not Int, so the
                        // cast throws and the rest of the message is dropped, while fields set
                        // before it keep their new values.
                        eventUtc = (msgJson.get("eventUtc") as Int).toLong()
                    }
                    if (msgJson.has("trackLength")) {
                        trackLength = msgJson.get("trackLength") as Int
                    }
                    if (msgJson.has("position")) {
                        position = msgJson.get("position") as Int
                    }
                    if (msgJson.has("repeatAll")) {
                        repeatAll = msgJson.get("repeatAll") as Boolean
                    }
                    if (msgJson.has("cardId")) {
                        cardId = msgJson.get("cardId") as String
                    }
                    if (msgJson.has("volume")) {
                        volume = msgJson.get("volume") as Int
                    }
                    if (msgJson.has("volumeMax")) {
                        volumeMax = msgJson.get("volumeMax") as Int
                    }

                    if (msgJson.has("chapterKey")) {
                        chapterKey = msgJson.get("chapterKey") as String
                    }

                    if (msgJson.has("trackKey")) {
                        trackKey = msgJson.get("trackKey") as String
                    }
                    if (msgJson.has("playbackStatus")) {
                        playbackStatus = msgJson.get("playbackStatus") as String

                    }
                    // Sent before the sleep timer fields are read, so a bad sleep timer field
                    // still leaves this event sent but no sleep timer event.
                    playerEvents.k(
                        PlayerEvent(
                            eventUtc,
                            trackLength,
                            position,
                            cardId,
                            repeatAll,
                            volume,
                            volumeMax,
                            chapterKey,
                            trackKey,
                            playbackStatus,
                            playerId
                        )
                    )
                    if (msgJson.has("sleepTimerSeconds")) {
                        sleepTimerSeconds = msgJson.get("sleepTimerSeconds") as Int
                    }
                    if (msgJson.has("sleepTimerActive")) {
                        sleepTimerActive = msgJson.get("sleepTimerActive") as Boolean
                    }
                    sleepTimerEvents.k(
                        SleepTimerEvent(sleepTimerSeconds, sleepTimerActive)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            logger.logException(tag, e)
        }
    }

    private fun sendPeriodicPublishEvent() {
        scope.launch {
            // Runs on the coroutine scope, so a slow publish never holds up the Timer thread.
            if (mqttService.isConnected()) {
                logger.log(tag, "Send periodic publish event, isConnected: ${isConnected()}")

                sendCommandEvents()
            }
        }
    }

    private fun startTimer() {
        // The null check keeps a second call from starting another timer; a delay of 0 asks for
        // events at once.
        if (timer == null) {
            logger.log(tag, "Starting timer")
            // Daemon timer that asks the player for events every two minutes
            timer = Timer(true).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        sendPeriodicPublishEvent()
                    }
                }, 0, 120000)
            }
        }
    }

    private fun stopTimer() {
        // Cancel stops future runs, purge drops cancelled tasks, and clearing the field lets
        // startTimer make a new timer.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun subscribeDeviceEvents(playerId: String) {
        this.subscribe("device/$playerId/events")
    }

    private fun subscribe(topic: String) {
        this.mqttService.subscribe(topic)
    }

    fun resetTopics() {
        this.chapterKey = ""
        this.trackKey = ""
    }

    fun disconnect() {
        this.mqttService.disconnect()
        this.stopTimer()

    }

    fun isConnected(): Boolean {
        return this.mqttService.isConnected()
    }

    fun onMessage(topic: String?, message: m_2?) {
        // Messages on other topics, or with a null topic, are ignored.
        if (topic != null && topic.startsWith(MqttTopic.Events.path)) {
            this.handleMessage(message)
        }
    }

    fun sendCommandEvents() {
        val message = m_2()
        message.h("{}".toByteArray())
        message.i(1)

        // Uses the stored playerId, which stays "DefaultPlayer" until the first connection
        // completes.
        publish("device/${playerId}/command/events", message)
    }

    fun subscribeToPlayerEvents(
        playerId: String,
    ) {
        logger.log(tag, "Attempt to subscribeToPlayerEvents")

        // For the same player on a live connection this does nothing; for a different player it
        // disconnects first, which also stops the timer.
        if (this.mqttService.isConnected() &&
            playerId == this.playerId
        ) {
            logger.log(tag, "Already connected to Player topic: ${this.playerId}")

            return
        } else if (
            this.mqttService.isConnected() &&
            playerId != this.playerId
        ) {
            logger.log(tag, "Disconnect to connect to a new Player topic")
            disconnect()
        }
        // Checked after the disconnect above, so a player switch while this is true leaves no
        // connection at all.
        if (deviceInfo.isTraceEnabled()) {
            logger.log(tag, "App is backgrounded, no need to connect")
            return
        }

        connectMqtt(playerId, object : h_2 {
            override fun a(s: String?, m_: m_2?) {
                this@PlayerConnectionService.onMessage(s, m_)
            }

            override fun b(e: Throwable?) {
                logger.log(tag, "Connection lost 1")
                if (e != null) {
                    logger.logException(tag, e)
                }

                // Stops the periodic requests; connectionLost is never set back to false in this
                // class.
                stopTimer()
                connectionLost.k(true)
            }

            override fun c(c_: c_2?) {
            }

            override fun d(z1: Boolean, s: String?) {
                logger.log(tag, "Connection complete")
                // Set before publishing so the command goes to the new player's topic; a failed
                // connect keeps the old id.
                this@PlayerConnectionService.playerId = playerId
                sendCommandEvents()
                subscribeDeviceEvents(playerId)
                startTimer()
            }
        })
    }
}
