/*
 * Posts one ongoing notification, with id 100, in one of two layouts. The idle layout has home,
 * record and close buttons, and the recording layout shows the elapsed time and a stop button.
 * Because both use the same id, each call replaces whatever is currently shown. Record and stop
 * send the com.evtevan.ACTION_RECORDING broadcast with recordParam 600, and close sends it with
 * -200. Only the parameterless showNotification creates the channel, so on API 26 and later it
 * must be called before the timed overload.
 */
package com.evtevan.core.helper.screen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.evtevan.core.ui.activity.EvidenceActivity
import com.evtevan.evidence.core.R

class NotificationRecord(private val content: Context) {
    var isShown: Boolean = false
    val notificationManager = content.getSystemService(NotificationManager::class.java)

    /**
     * 常驻的录屏通知栏
     */
    fun showNotification() {
        // Channels exist only from API 26; creating the same id again on later calls just updates
        // its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("com.evtevan.core.SCREEN_SERVICE", content.getString(R.string.screening), NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = content.getString(R.string.screening_desc)
            }
            notificationManager.createNotificationChannel(channel)
        }

        RemoteViews(content.packageName, R.layout.notification_screen).run {
            val homeIntent = Intent(content, EvidenceActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
            // instead of keeping old ones.
            setOnClickPendingIntent(R.id.btnHome, PendingIntent.getActivity(content, 0, homeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            val recordIntent = Intent("com.evtevan.ACTION_RECORDING").apply { putExtra("recordParam", 600) }
            // Both broadcasts share the action and differ only in extras, which don't count for
            // PendingIntent matching. Request codes 1 and 2 keep them apart; with one code, the
            // close extra (-200) would overwrite the record one (600).
            setOnClickPendingIntent(R.id.btnRecord, PendingIntent.getBroadcast(content, 1, recordIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            val closeIntent = Intent("com.evtevan.ACTION_RECORDING").apply { putExtra("recordParam", -200) }
            setOnClickPendingIntent(R.id.btnClose, PendingIntent.getBroadcast(content, 2, closeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            val notification: Notification = NotificationCompat.Builder(content, "com.evtevan.core.SCREEN_SERVICE")
                .setContentTitle(content.getString(R.string.screening))
                .setContent(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
                .setAutoCancel(false)
                .build()
            // Id 100 makes the timed overload replace this notification rather than add another.
            notificationManager?.notify(100, notification)
        }
    }

    /**
     * The same notification while recording: the elapsed time and a stop button. Stop sends the
     * same 600 as the record button, and the fragment's clickRecord ends a running recording.
     */
    fun showNotification(time: String) {
        RemoteViews(content.packageName, R.layout.notification_screen_time).run {
            setTextViewText(R.id.tvDuration, time)
            val stopIntent = Intent("com.evtevan.ACTION_RECORDING").apply { putExtra("recordParam", 600) }
            // Request code 1 with the same 600 matches the record button's PendingIntent, so this
            // updates it rather than creating a new one.
            setOnClickPendingIntent(R.id.btnStop, PendingIntent.getBroadcast(content, 1, stopIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            val notification: Notification = NotificationCompat.Builder(content, "com.evtevan.core.SCREEN_SERVICE")
                .setContentTitle(content.getString(R.string.screening))
                .setContent(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build()
            notificationManager?.notify(100, notification)
        }
    }

    companion object
}
