package library

import android.content.Context
import android.provider.Settings
import app.analytics.Logger2
import app.library.model.MediaCardsKt
import app.preferences.PreferenceStore
import app.user.UserService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.Play
import com.torvovik.yoto.datamodels.PlayLog
import com.torvovik.yoto.datamodels.PlayLogDevice
import com.torvovik.yoto.datamodels.PlayLogRequest
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import playlog.api.PlayLogRepository

/**
 * The phone player's play log: each pause, stop or skip of a track on the phone is sent to the
 * backend (data/log/play) as one play of this phone's listening session. Positions come in
 * milliseconds and go out in seconds; the start event is what started the track (the player
 * keeps it as its card title), the stop event what ended it.
 */
class PlayerRepository(
    private val context: Context,
    private val logger: Logger2,
    private val playLogRepository: PlayLogRepository,
    private val userService: UserService,
    private val preferences: PreferenceStore
) {
    private val tag = "PlayerRepository"
    private val sessionId = UUID.randomUUID().toString()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun logPause(card: Card, chapterKey: String, trackKey: String, trackLengthMs: Long, playedMs: Long, startEvent: String, stopEvent: String) {
        log(card, chapterKey, trackKey, trackLengthMs, playedMs, startEvent, stopEvent)
    }

    fun logSkip(card: Card, chapterKey: String, trackKey: String, trackLengthMs: Long, playedMs: Long, startEvent: String, stopEvent: String) {
        log(card, chapterKey, trackKey, trackLengthMs, playedMs, startEvent, stopEvent)
    }

    private fun log(card: Card, chapterKey: String, trackKey: String, trackLengthMs: Long, playedMs: Long, startEvent: String, stopEvent: String) {
        val userId = userService.userId() ?: return
        val track = card.content.chapters.firstOrNull { it.key == chapterKey }?.tracks?.firstOrNull { it.key == trackKey }
        val play = Play(
            localTs = OffsetDateTime.now().toString(),
            cardId = card.cardId,
            cardTitle = card.title ?: "",
            chapterKey = chapterKey,
            trackKey = trackKey,
            secondsPlayed = (playedMs / 1000).toInt(),
            trackLength = (maxOf(trackLengthMs, 0L) / 1000).toInt(),
            playDelay = 0,
            streaming = track == null || MediaCardsKt.isStreamTrack(track),
            startEvent = startEvent,
            stopEvent = stopEvent
        )
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val request = PlayLogRequest(PlayLog(PlayLogDevice(deviceId, "android", sessionId, Locale.getDefault().country), userId, listOf(play)))
        scope.launch {
            try {
                playLogRepository.logPlay(request)
            } catch (exception: Throwable) {
                logger.logException(tag, exception)
            }
        }
    }
}
