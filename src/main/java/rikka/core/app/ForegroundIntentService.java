/*
 * Base IntentService that stays in the foreground for its whole life: onCreate gets the channel,
 * notification and id from subclass hooks, and onDestroy removes the notification.
 */
package rikka.core.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

public abstract class ForegroundIntentService extends IntentService {
   public ForegroundIntentService(String name) {
      super(name);
   }

   public abstract void createNotificationChannel();

   public abstract Notification createNotification();

   public abstract int getNotificationId();

   @Override
   public final void onCreate() {
      super.onCreate();
      // Notification channels exist only from API 26, and the channel hook is skipped when the
      // NotificationManager lookup returns null.
      if (Build.VERSION.SDK_INT >= 26
            && this.getSystemService(NotificationManager.class) != null) {
         this.createNotificationChannel();
      }

      this.startForeground(this.getNotificationId(), this.createNotification());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.stopForeground(true);
   }
}
