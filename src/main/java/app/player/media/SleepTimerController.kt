/*
 * Listens for a broadcast action that only this app can send, then mirrors the sleep timer's
 * remaining time into a PositionHolder. When the timer finishes, it fades music volume to zero
 * over five seconds, pauses playback, and restores the original volume. Call start and stop in
 * pairs. start replaces the receiver field each time, so stop can only unregister the most recent
 * receiver.
 */
package app.player.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import androidx.core.content.ContextCompat
import app.library.PositionHolder

class SleepTimerController(private val context: Context) {

    private var pendingIntent: PendingIntent?        = null
    private var receiver: SleepTimerReceiver?        = null
    /**
     * Shared with each receiver that start creates, which both reads and sets the music stream
     * volume.
     */
    private var audioManager: AudioManager           = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager


    fun start(mediaController: MediaControllerCompat?, phoneSleepTimeRemaining: PositionHolder) {
        receiver = SleepTimerReceiver(mediaController, phoneSleepTimeRemaining, audioManager)
        pendingIntent = PendingIntent.getBroadcast(context, 0, Intent("com.torvovik.yoto.sleeptimer"), PendingIntent.FLAG_IMMUTABLE)
        val sleepTimerIntentFilter = IntentFilter()
        sleepTimerIntentFilter.addAction("com.torvovik.yoto.sleeptimer")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app.
        ContextCompat.registerReceiver(context, receiver, sleepTimerIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Does nothing when no receiver is held, and clearing the field makes a second stop call do
     * nothing as well.
     */
    fun stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver)
        }
        receiver = null
    }

    class SleepTimerReceiver(private val mediaController: MediaControllerCompat?,
                             private val phoneSleepTimeRemaining: PositionHolder,
                             private val audioManager: AudioManager) : BroadcastReceiver() {

        /**
         * The animator was built with ofInt, so the value is an Int volume step. Flag 0 changes
         * the volume without showing any system UI.
         */
        private fun applyAnimatedVolume(animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0)
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // Both extras may arrive in one intent, and each one is handled on its own check.
            if (intent?.hasExtra("remainingTime") == true) {
                val remainingTime = intent.getIntExtra("remainingTime", 0)
                phoneSleepTimeRemaining.position.setValue(remainingTime)
            }

            if (intent?.hasExtra("sleepTimerFinished") == true){
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // The volume steps from its current level to 0 over 5000 ms. For example, a volume
                // of 10 passes through 9, 8 and so on down to 0.
                val volumeAnimator = ValueAnimator.ofInt(currentVolume, 0)
                volumeAnimator.addUpdateListener { animation -> applyAnimatedVolume(animation) }
                volumeAnimator.duration = 5000
                volumeAnimator.addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    // Pausing before restoring currentVolume keeps playback from jumping back to
                    // full volume. Restoring the volume afterwards means the next playback does
                    // not start silent.
                    override fun onAnimationEnd(animator: Animator) {
                        mediaController?.getTransportControls()?.pause()
                        phoneSleepTimeRemaining.position.setValue(0)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                    }
                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                volumeAnimator.start()
            }
        }
    }
}
