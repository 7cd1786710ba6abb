/*
 * Stand-in for Firebase Cloud Messaging on the device (Play services' push) and the device's
 * notification tray.
 */
package com.teltetia.qeep.client.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Firebase Cloud Messaging on this device, and the device's notification tray. On a device Play
 * services give the app a push token at its first start and hand the server's messages to the
 * app's messaging service (the one whose intent filter takes MESSAGING_EVENT); no Play services
 * run here, so the host does both: newToken at the app's first launch, message(...) for the host
 * command `push KEY=VALUE ...`. The tray numbers the notifications the app posts as the host
 * prints them, for `tap notification N`.
 */
public final class Push {
    private static Application tokenGiven;
    private static final List<StatusBarNotification> tray = new ArrayList<>();

    private Push() {
    }

    /** At the app's first start Firebase makes a token and hands it to the app's messaging service. */
    static void newToken(Application app) {
        if (tokenGiven == app) return;
        tokenGiven = app;
        tray.clear();
        service(app).onNewToken("fcm-" + UUID.randomUUID());
    }

    /**
     * A message as Firebase delivers it: `title` and `body` make its notification part, every other
     * KEY=VALUE its data (the app reads deep-link, image-url, locked). A value runs to the next KEY=.
     */
    public static void message(Application app, String keyValues) {
        Bundle b = new Bundle();
        for (String kv : keyValues.split("\\s+(?=[\\w.-]+=)")) {
            String[] p = kv.split("=", 2);
            if (p.length < 2) throw new IllegalArgumentException("push KEY=VALUE ...");
            boolean shown = p[0].equals("title") || p[0].equals("body");
            if (shown) b.putString("gcm.n.e", "1");
            b.putString(shown ? "gcm.n." + p[0] : p[0], p[1]);
        }
        service(app).onMessageReceived(new RemoteMessage(b));
    }

    private static FirebaseMessagingService service(Application app) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (found.isEmpty()) throw new IllegalStateException("the app has no Firebase messaging service");
        try {
            return Robolectric.setupService(Class.forName(found.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The notifications posted since the last call, as the tray shows them (a group's summary is its header, not one of them). */
    static List<String> posted(Application app) {
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification s : manager(app).getActiveNotifications()) {
            Notification n = s.getNotification();
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || tray.stream().anyMatch(t -> t.getNotification() == n)) continue;
            tray.add(s);
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE), text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            lines.add("notification " + tray.size() + (title == null ? "" : " \"" + title + "\"") + " \"" + text + "\"");
        }
        return lines;
    }

    /** The person taps printed notification number n: the tray takes it away (auto-cancel) and gives the intent it opens. */
    static Intent tap(Application app, int n) {
        StatusBarNotification s = tray.get(n - 1);
        if ((s.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) manager(app).cancel(s.getTag(), s.getId());
        return shadowOf(s.getNotification().contentIntent).getSavedIntent();
    }

    private static NotificationManager manager(Application app) {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
