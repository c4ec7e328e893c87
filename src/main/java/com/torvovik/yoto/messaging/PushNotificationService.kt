/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification that opens
 * MainActivity, and logs refreshed registration tokens. onMessageReceived copies the data payload
 * into intent extras, wraps that intent in a PendingIntent, builds the notification from the
 * payload's notification title and body, makes sure the channel exists on Oreo and later, and then
 * posts it.
 */
package com.torvovik.yoto.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torvovik.yoto.MainActivity
import com.torvovik.yoto.R

class PushNotificationService : FirebaseMessagingService() {

    private val TAG = "PushNotificationService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d(TAG, "RemoteMessage: "+remoteMessage.data)
        val intent = Intent(this, MainActivity::class.java)
        // Every data pair becomes a String extra under the same key; an empty data map gives an
        // intent with no extras.
        for ((key, value) in remoteMessage.data) {
            intent.putExtra(key, value)
        }

        // SINGLE_TOP delivers the intent to a MainActivity already on top instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 plus FLAG_UPDATE_CURRENT means each push overwrites the extras of the
        // previous pending intent.
        val pendingIntent = PendingIntent.getActivity(this,
                0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = "YotoDefaultNotificationId"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Title and body are null when the message has no notification block, so a data-only push
        // shows no text.
        val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(resources.getColor(R.color.notification_tint, null))
                        .setContentTitle(remoteMessage.notification?.title)
                        .setContentText(remoteMessage.notification?.body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)

        val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                    "Yoto",
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new push replace the previous notification rather than add
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {

        super.onNewToken(token)
        // The token is only logged here; this method does nothing else with it.
        Log.d(TAG, "RemoteMessageToken: "+token)
    }
}
