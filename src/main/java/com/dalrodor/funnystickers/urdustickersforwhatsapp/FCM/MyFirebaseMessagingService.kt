package com.dalrodor.funnystickers.urdustickersforwhatsapp.FCM

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalrodor.funnystickers.urdustickersforwhatsapp.R
import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCMSERVICEEEEEEEEEE","On Message Received Called")
        // Data payload without the "google."/"gcm." and other reserved keys
        val alldata: Map<String, String> = remoteMessage.data

        val title = alldata["title"]
        val body = alldata["body"]
        val contentType = alldata["content_type"]

        var appId = ""

        if (contentType != null) {
            when (contentType) {
                "self" -> {
                    val splashIntent = Intent(this, Splash::class.java)
                    // A service has no task of its own to start the screen in.
                    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(splashIntent)
                }

                else -> {
                    val app = alldata["appid"]
                    appId = if (app != null) app else ""
                }
            }
        }

        Log.d("FCMSERVICEEEEEEEEEE","Foreground Called")

        /// Here we are setting notifications
        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 (O); below it the builder's channel id is
        // ignored and the defaults set on the notification apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Notification",
                NotificationManager.IMPORTANCE_MAX
            )
            notificationChannel.description = "My Channel"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            // Re-creating a channel with an existing id does not change its importance or lights
            // once the user has seen it, so later edits here need a new id.
            manager.createNotificationChannel(notificationChannel)
        }


        // With no "appid" or a "self" content type, appId stays empty and a tap opens this app.
        val intent = if (appId.isEmpty()) Intent(this, Splash::class.java) else Intent(Intent.ACTION_VIEW, Uri.parse(appId))

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A random id keeps each message as a separate notification rather than replacing the
        // previous one; two equal ids would overwrite. It is also the request code, so each
        // notification keeps its own PendingIntent and opens its own appId.
        val notificationId = Random().nextInt()
        val pendingIntent = PendingIntent.getActivity(this,notificationId,intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Nothing is posted when both title and body are missing, which makes a data-only message
        // silent.
        if (title != null || body != null) {
            val builder =
                NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            builder.setAutoCancel(true)

            builder.setDefaults(Notification.DEFAULT_ALL)
            builder.setWhen(System.currentTimeMillis())
            builder.setSmallIcon(R.mipmap.ic_launcher)

            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setContentIntent(pendingIntent)
            builder.setContentInfo("Info")

            manager.notify(notificationId, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        Log.d("token", token)
    }

    override fun onCreate() {
        Log.d("MyDeviceTokenIs","Service Started")
        super.onCreate()
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "com.dalrodor.funnystickers.urdustickersforwhatsapp"
    }
}
