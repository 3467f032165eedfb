/*
 * Runs as a started, not bound, service that puts itself in the foreground under a low-importance
 * ongoing notification and asks to be restarted if killed. Each onStartCommand creates the
 * notification channel only if it does not exist yet. It then builds the notification and tries a
 * version-dependent way of entering the foreground, with one fallback attempt.
 */
package cn.norvatro.deju_fit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.ForegroundStarter;

/** 运动记录前台服务。 */
public final class WorkoutForegroundService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is controlled only through start and
        // stop.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);

        NotificationChannel channel = manager.getNotificationChannel("workout_keepalive");
        if (channel == null) {
            channel = new NotificationChannel("workout_keepalive", "运动记录", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        Notification notification = new Notification.Builder(this, "workout_keepalive")
                .setContentTitle("运动记录中")
                .setContentText("Pulse Tracker 正在记录你的运动数据")
                .setSmallIcon(R.drawable.ic_bg_service_small)
                .setOngoing(true)
                .build();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundStarter.startHealth(this, notification);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundStarter.startLocation(this, notification);
            } else {
                this.startForeground(9527, notification);
            }
        } catch (Exception e) {
            // If the first attempt throws, Android 14 and later fall back to
            // ForegroundStarter.startLocation, and older versions retry the same call. A second
            // failure is swallowed, and the service still returns START_STICKY.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundStarter.startLocation(this, notification);
                } else {
                    this.startForeground(9527, notification);
                }
            } catch (Exception ignore) {
                // 再次启动前台服务失败时忽略
            }
        }

        // START_STICKY: the system may recreate the service and call this again with a null intent.
        return START_STICKY;
    }
}
