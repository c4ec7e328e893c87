/*
 * Keeps one MQTT connection to a single player, turns the JSON state messages it sends into
 * PlayerEvent and SleepTimerEvent values on LiveData, and asks the player for its state on connect
 * and every two minutes after. subscribeToPlayerEvents is the entry point: it skips repeated
 * connects, drops a connection to a different player, then connects. On connectComplete it records
 * the player id, subscribes to the events topic, sends a command and starts the timer. Incoming
 * messages pass from messageArrived through onMessage to handleMessage, which merges each key into
 * the last known values kept in fields, so a message with only some keys still yields a full
 * event.
 */
package app.mqtt

import androidx.lifecycle.MutableLiveData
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
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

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
    /**
     * Set only in connectComplete, so until a connect succeeds topics and every PlayerEvent use
     * this default id.
     */
    private var playerId: String = "DefaultPlayer"
    /** The player a connect is under way for, until it completes or fails. */
    private var connectingTo: String? = null
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * These are updated with postValue, so the connection and timer threads can set them without
     * switching to the main thread.
     */
    val sleepTimerEvents = MutableLiveData<SleepTimerEvent?>(null)
    val playerEvents = MutableLiveData<PlayerEvent?>(null)
    val connectionLost = MutableLiveData(false)


    /**
     * Last known player state; -1 and empty strings mean the player has not reported that value
     * yet, and keys missing from a message keep the older value.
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
    /**
     * The player id is passed as the MQTT client id; listener receives messages and connection
     * events for the lifetime of the connection.
     */
    private fun connectMqtt(clientId: String, listener: MqttCallbackExtended) {
        logger.log(tag, "Try connect to MQTT")
        this.mqttService.connect(clientId, object : IMqttActionListener {
            override fun onSuccess(e_: IMqttToken?) {
                logger.log(tag, "Success connecting to MQTT")
            }

            override fun onFailure(e_: IMqttToken?, ex: Throwable) {
                logger.logException(tag, ex)
                logger.log(tag, "Failed to connect to MQTT")
                // Clearing this lets a later subscribeToPlayerEvents for the same player try again
                // instead of returning at the "already connecting" check.
                connectingTo = null
                playerEvents.postValue(null)
            }

        }, listener)
    }

    private fun publish(topic: String, message: MqttMessage) {
        this.mqttService.publish(topic, message)
    }

    /**
     * Each key is cast to an exact type; a value of another JSON type, or payload that is not
     * JSON, throws into the catch, so nothing is posted for that message, but keys read before the
     * bad one stay stored.
     */
    private fun handleMessage(message: MqttMessage?) {
        try {
            message?.let { msg ->
                val msgString = msg.payload?.decodeToString()
                if (msgString != null) {
                    val msgJson = JSONObject(msgString)
                    if (msgJson.has("eventUtc")) {
                        // Only a value that JSONObject yields as an Int is accepted here before
                        // being widened to Long.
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
                    // Posted before the sleep-timer keys are read, so a message with only
                    // sleep-timer keys still re-posts the player event with its unchanged values.
                    playerEvents.postValue(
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
                    sleepTimerEvents.postValue(
                        SleepTimerEvent(sleepTimerSeconds, sleepTimerActive)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            logger.logException(tag, e)
        }
    }

    /**
     * Runs on the Default dispatcher so the publish happens off the Timer thread, and skips
     * sending while the client is not connected.
     */
    private fun sendPeriodicPublishEvent() {
        scope.launch {
            if (mqttService.isConnected()) {
                logger.log(tag, "Send periodic publish event, isConnected: ${isConnected()}")

                sendCommandEvents()
            }
        }
    }

    private fun startTimer() {
        // The guard keeps a single timer, because connectComplete calls startTimer on every
        // successful connect.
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

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared to let
     * startTimer create a fresh one.
     */
    private fun stopTimer() {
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

    /**
     * Clears the stored keys so the next PlayerEvent does not carry the old chapter and track keys
     * until the player reports new ones.
     */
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

    /**
     * A null topic, or one not ending with the events path, is ignored.
     */
    fun onMessage(topic: String?, message: MqttMessage?) {
        if (topic != null && topic.endsWith(MqttTopic.Events.path)) {
            this.handleMessage(message)
        }
    }

    /**
     * Sends an empty JSON object with QoS 1 (at least once) to this player's command/events topic.
     * playerId is the last connected id, or the default one before any connect.
     */
    fun sendCommandEvents() {
        val message = MqttMessage()
        message.payload = "{}".toByteArray()
        message.qos = 1

        publish("device/${playerId}/command/events", message)
    }

    fun subscribeToPlayerEvents(
        playerId: String,
    ) {
        logger.log(tag, "Attempt to subscribeToPlayerEvents")
        // While a connect to this player is under way the client is not yet connected; a second
        // connect would replace that client and leave the first one's completion publishing on it.
        if (playerId == connectingTo) {
            logger.log(tag, "Already connecting to Player topic: $playerId")
            return
        }

        // The service holds one client, so a different player means dropping the current
        // connection first. The same player while connected needs nothing.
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
        // When trace is enabled no connect starts, even though a disconnect in the branch above
        // may already have happened.
        if (deviceInfo.isTraceEnabled()) {
            logger.log(tag, "App is backgrounded, no need to connect")
            return
        }

        // Set before connecting so a repeated call for the same player during the connect returns
        // at the first check.
        connectingTo = playerId
        connectMqtt(playerId, object : MqttCallbackExtended {
            override fun messageArrived(s: String?, m_: MqttMessage?) {
                this@PlayerConnectionService.onMessage(s, m_)
            }

            override fun connectionLost(e: Throwable?) {
                logger.log(tag, "Connection lost 1")
                if (e != null) {
                    logger.logException(tag, e)
                }

                // The timer stops, but playerId keeps its value, so a later
                // subscribeToPlayerEvents for the same player reconnects because isConnected is
                // now false.
                stopTimer()
                connectionLost.postValue(true)
            }

            override fun deliveryComplete(c_: IMqttDeliveryToken?) {
            }

            override fun connectComplete(z1: Boolean, s: String?) {
                logger.log(tag, "Connection complete")
                // playerId changes only here, so the "already connected" check matches only after
                // a connect has succeeded.
                this@PlayerConnectionService.playerId = playerId
                connectingTo = null
                // The events topic is subscribed before the player is asked for its state, so its
                // answer is not missed.
                subscribeDeviceEvents(playerId)
                sendCommandEvents()
                startTimer()
            }
        })
    }
}
