package com.torvovik.yoto.playback.service

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import java.util.concurrent.TimeUnit

/**
 * A service that counts down the sleep timer and broadcasts its progress.
 */
class PhoneSleepTimerService : Service() {

    private var countDownTimer: CountDownTimer? = null
    /**
     * One intent is reused for every broadcast, so extras build up: the finishing broadcast still
     * carries the last remainingTime.
     */
    private val sleepTimerIntent = Intent("com.torvovik.yoto.sleeptimer")

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // If there's an already running timer/service, we stop that in favor
        // of the new one
        countDownTimer?.let { countDownTimer ->
            countDownTimer.cancel()
        }
        intent?.let {
            // A missing extra gives 0 seconds.
            val sleepTimerSeconds = it.getIntExtra("sleepTimerSeconds", 0)
            // For example, 600 seconds becomes 600000 ms, with onTick firing about every 10
            // seconds.
            val sleepTimeMillis = TimeUnit.SECONDS.toMillis(sleepTimerSeconds.toLong())
            // A null intent cancels any previous timer and starts no new one.
            countDownTimer = SleepCountDownTimer(sleepTimeMillis, this).start()
        }
        // If this service gets destroyed we don't want the sleep timer to be active anymore.
        return START_NOT_STICKY
    }

    /**
     * Countdown that sends a broadcast each tick with the remainingTime until we reach onFinish.
     */
    private class SleepCountDownTimer(
        millisToSleep: Long,
        private val service: PhoneSleepTimerService
    ) : CountDownTimer(millisToSleep, 10_000L) {

        override fun onFinish() {
            service.sleepTimerIntent.putExtra("sleepTimerFinished", true)
            service.sendBroadcast(service.sleepTimerIntent)
            // Stopping the service runs onDestroy, which cancels the already finished timer.
            service.stopSelf()
        }

        override fun onTick(millisUntilFinished: Long) {
            // toSeconds truncates, so 59999 ms is sent as 59.
            service.sleepTimerIntent.putExtra("remainingTime", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt())
            service.sendBroadcast(service.sleepTimerIntent)
        }
    }
}
