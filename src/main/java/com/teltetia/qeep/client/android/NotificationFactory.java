/*
 * Turns a message bundle into a status bar notification. create makes sure the channel exists,
 * picks the title and text from the bundle with fallbacks, and builds a pending intent that opens
 * MainActivity with the bundle's url. It then adds a downloaded large icon if there is one, and
 * heads-up behaviour if the bundle asks for it. Each constructor call also stores the application
 * context in a static field, which clearPendingNotifications needs; until a factory has been
 * built, that method does nothing.
 */
package com.teltetia.qeep.client.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.teltetia.qeep.client.android.utils.BundleKey;
import com.teltetia.qeep.client.android.utils.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Builds the status bar notification for a push message or an in-app popup bundle. Tapping it
 * opens the MainActivity with the bundle's url.
 */
public class NotificationFactory {

	private static final Logger LOGGER = new Logger(NotificationFactory.class);

	private static final String CHANNEL_ID = "com.teltetia.qeep.client.android.QEEP_NOTIFICATION";

	/**
	 * Application context of the last factory, so pending notifications can be cleared later.
	 */
	private static Context appContext;

	public enum NotificationType {
		QmsReceived, FriendZooPetBought, InAppPopup
	}

	private final Context context;

	public NotificationFactory(Context context) {
		this.context = context;
		// Every new factory overwrites this static field, and it holds the application context,
		// not the activity that built the factory.
		appContext = context.getApplicationContext();
	}

	/**
	 * Must not run on the UI thread: a large icon url is downloaded here.
	 */
	public Notification create(Bundle extras) {
		createChannel();

		String title = extras.getString(BundleKey.senderUsername.name());
		// A missing sender name falls back to the app name. The text falls back from popup to
		// teaserText and may still be null.
		if (title == null) {
			title = context.getString(R.string.app_name);
		}
		String text = extras.getString(BundleKey.popup.name());
		if (text == null) {
			text = extras.getString(BundleKey.teaserText.name());
		}

		Intent intent = new Intent().setClassName(context, MainActivity.class.getName());
		intent.putExtra("url", extras.getString(BundleKey.url.name()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_IMMUTABLE only exists from API 23 (M), so older versions add 0 instead.
		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
		// The request code is the current time in ms cut to int, so notifications made in
		// different milliseconds get distinct pending intents and keep their own url.
		PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, flags);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_notification_transparent)
				.setContentTitle(title)
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true);

		Bitmap largeIcon = loadLargeIcon(extras.getString(BundleKey.largeIconUrl.name()));
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}

		// Heads-up stays off unless the bundle sets the flag; when set, the notification gets high
		// priority plus the default sound and vibration.
		if (extras.getBoolean(BundleKey.headsUpNotification.name(), false)) {
			builder.setPriority(NotificationCompat.PRIORITY_HIGH);
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		}

		return builder.build();
	}

	/**
	 * Removes the notifications this app has shown and the user has not opened yet.
	 */
	public static void clearPendingNotifications() {
		if (appContext != null) {
			NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}
	}

	private void createChannel() {
		// Channels only exist from API 26 (O). This runs on every create, and creating a channel
		// again with the same id is allowed by the platform.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_name),
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription(context.getString(R.string.channel_description));
			context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
		}
	}

	private Bitmap loadLargeIcon(String url) {
		Bitmap bitmap = null;
		if (url != null) {
			try {
				InputStream is = new URL(url).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} catch (Exception ex) {
				LOGGER.warn("cannot load notification icon " + url + ", " + ex);
			}
		}
		return bitmap;
	}
}
