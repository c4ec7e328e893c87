/*
 * Runs a sleep timer as a started, unbound service. Each start command cancels any running
 * countdown and, when an intent is given, begins a new SleepTimerCountDown for the seconds in its
 * "sleepTimerSeconds" extra. That countdown broadcasts its progress through the single intent held
 * here and stops the service when it ends, and onDestroy cancels any countdown still running.
 */
package com.torvovik.yoto.player;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class PhoneSleepTimerService extends Service {
   private CountDownTimer countDownTimer;
   /**
    * One intent object is reused for every broadcast, so any extra put on it stays there for later
    * sends.
    */
   private Intent sleepTimerIntent = new Intent("com.torvovik.yoto.sleeptimer");

   @Override
   public void onDestroy() {
      super.onDestroy();
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      super.onStartCommand(intent, flags, startId);
      CountDownTimer timer = this.countDownTimer;
      if (timer != null && timer != null) {
         timer.cancel();
      }

      // A null intent only cancels the old countdown; the field keeps pointing at that cancelled
      // timer.
      if (intent != null) {
         // A missing extra reads as 0 seconds. For example, 300 seconds becomes 300000 ms.
         int timerSeconds = intent.getIntExtra("sleepTimerSeconds", 0);
         long timerMillis = TimeUnit.SECONDS.toMillis((long)timerSeconds);
         this.countDownTimer = new SleepTimerCountDown(timerMillis, this).start();
      }

      // The returned value tells the system how to treat the service if its process is killed
      // after this call.
      return 2;
   }

   public static final Intent getSleepTimerIntent(PhoneSleepTimerService service) {
      return service.sleepTimerIntent;
   }

}
