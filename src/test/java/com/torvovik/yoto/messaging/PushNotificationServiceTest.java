/*
 * Feeds a hand-built message into PushNotificationService and reads the notification it posted
 * from the shadow NotificationManager. It then follows that notification's content intent into a
 * freshly built MainActivity. The app is launched first so Firebase is initialised before the
 * service is set up, and Koin is stopped afterwards.
 */
package com.torvovik.yoto.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A push is shown as a notification, and tapping it opens the app with the push's data. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void pushShowsNotificationThatOpensMainActivity() throws Exception {
    AppHostAccess.launch(); // the app runs, Firebase started from its configuration
    Bundle data = new Bundle();
    data.putString("gcm.n.e", "1");
    // The title entry is the text later checked on the notification. The deeplinkurl entry is the
    // extra expected on the opened activity's intent.
    data.putString("gcm.n.title", "New card");
    data.putString("gcm.n.body", "A card was shared with you");
    data.putString("deeplinkurl", "https://link.example/navigate/card");
    PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
    service.onMessageReceived(new RemoteMessage(data));

    NotificationManager manager = (NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // Looks up the notification posted under id 0, so this is non-null only if the service used
    // that id.
    Notification shown = Shadows.shadowOf(manager).getNotification(0);
    assertNotNull(shown);
    assertEquals("New card", Shadows.shadowOf(shown).getContentTitle().toString());

    // getSavedIntent returns the intent the PendingIntent was built from, so it can be checked and
    // replayed without firing the PendingIntent.
    Intent opened = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    // Building MainActivity with that intent shows the deeplinkurl extra survives from the push
    // data to the launched screen.
    Activity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
    assertEquals("https://link.example/navigate/card", activity.getIntent().getStringExtra("deeplinkurl"));
  }
}
