/*
 * Counts down the sleep timer for PhoneSleepTimerService, reporting on a 10-second interval and
 * stopping the service when time runs out.
 */
package com.torvovik.yoto.player;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class SleepTimerCountDown extends CountDownTimer {
   final PhoneSleepTimerService service;

   SleepTimerCountDown(long millisInFuture, PhoneSleepTimerService service) {
      super(millisInFuture, 10000L);
      this.service = service;
   }

   @Override
   public void onFinish() {
      // The finished flag is added to the same intent the ticks used, so the final broadcast still
      // carries the last remainingTime.
      PhoneSleepTimerService.getSleepTimerIntent(this.service).putExtra("sleepTimerFinished", true);
      PhoneSleepTimerService timerService = this.service;
      timerService.sendBroadcast(PhoneSleepTimerService.getSleepTimerIntent(timerService));
      this.service.stopSelf();
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // The value is whole seconds, rounded down: 125400 ms left is broadcast as remainingTime
      // 125.
      PhoneSleepTimerService.getSleepTimerIntent(this.service).putExtra("remainingTime", (int)TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
      PhoneSleepTimerService timerService = this.service;
      timerService.sendBroadcast(PhoneSleepTimerService.getSleepTimerIntent(timerService));
   }
}
