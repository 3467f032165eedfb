package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Puts a service in the foreground under notification id 9527 with a typed start.
 */
public final class ForegroundStarter {
    public static void startHealth(Service service, Notification notification) {
        service.startForeground(9527, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH);
    }

    public static void startLocation(Service service, Notification notification) {
        service.startForeground(9527, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
