package com.teltetia.qeep.client.android.view;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.teltetia.qeep.client.android.services.FirebaseNotificationService;

/**
 * Wraps API level dependent calls of the notification API.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class NotificationApiHelper {
    /**
     * Creates a new notification channel.
     *
     * @param channelId   The id of the channel.
     * @param channelName The user visible name of the channel.
     * @param importance  The importance of the channel.
     * @return The created channel
     */
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * Returns the system service of the given class from the service.
     *
     * @param service The service used to look up the system service
     * @param cls     The class of the system service
     * @return The system service
     */
    public static Object getSystemService(FirebaseNotificationService service, Class cls) {
        // Returns a raw Object that the caller must cast. getSystemService(Class) itself needs API
        // 23.
        return service.getSystemService(cls);
    }
}
