/*
 * Static one-call wrappers over notification channel, job scheduling, color and configuration
 * APIs.
 */
package app.jobs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

public abstract class JobNotificationUtils {

    public static NotificationChannel createChannel(String id, String name) {
        // With IMPORTANCE_DEFAULT, notifications on this channel make sound but do not appear as
        // heads-up popups.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static float getGreenComponent(Color color) {
        // Returns the color's second component. In an RGB color space index 1 is green, but in
        // another color model it is that model's second component.
        return color.getComponent(1);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static IBinder getEngineBinder(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    public static void setNotificationChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo info, JobWorkItem item) {
        // JobScheduler adds this work item to the job with info's id, appending to an already
        // scheduled job with that id rather than replacing its pending work.
        scheduler.enqueue(info, item);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field directly. The value is a bit mask of COLOR_MODE_ flags and is
        // not validated here.
        configuration.colorMode = colorMode;
    }
}
