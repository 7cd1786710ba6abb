/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. Each message is handled by
 * the deep link in its data payload: messages without one are only logged to Crashlytics,
 * InAppHighPriority links are posted on the event bus, and System links that carry a notification
 * part become a status-bar notification whose tap opens QeepMainActivity with the link. When an
 * image URL is present, Fresco loads it first and a circular version becomes the large icon; any
 * failure falls back to no icon. On API 24 and above, notifications are grouped under a summary,
 * while older versions show one inbox-style notification listing the stored message history.
 * Refreshed tokens are posted on the event bus.
 */
package com.teltetia.qeep.client.android.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.InAppHighPriorityDeepLinkEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.utils.FirebaseNotificationUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.Storage;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

public class FirebaseNotificationService extends FirebaseMessagingService {

    /* Notification channel id of Oreo notifications */
    private static final String CHANNEL_ID = "com.teltetia.qeep.client.android.QEEP_NOTIFICATION";

    /* grouping notifications into the same group. should always be used when publishing a group summary */
    private static final String GROUP_KEY_NOTIFICATION = "com.teltetia.qeep.client.android.QEEP_GROUP_ID";

    /**
     * Data-payload key whose value is parsed into the QeepLink; a message without this key is
     * dropped.
     */
    public static final String NOTIFICATION_KEY_APP_DEEP_LINK = "deep-link";
    private static final String NOTIFICATION_KEY_IMAGE_URL = "image-url";
    /**
     * Data-payload key; only the exact string "true" marks the notification as locked, and that
     * flag is passed down to the image loaders.
     */
    public static final String NOTIFICATION_KEY_LOCKED = "locked";

    /* request code of the push notification pending intent */
    public static final int PUSH_REQUEST = 17;
    /**
     * Fixed id of the group summary, so each grouped notification re-posts and replaces the same
     * single summary instead of adding another.
     */
    private static final int SUMMARY_ID = 4711;

    /**
     * Intent extra keys under which the message text and the receive time (epoch milliseconds) are
     * handed to the activity opened by the notification.
     */
    public static final String SYSTEM_NOTIFICATION_MESSAGE_TEXT = "system_notification_message_text";
    public static final String SYSTEM_NOTIFICATION_RECEIVE_TIME = "system_notification_receive_time";

    private static final String TAG = "NotificationService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The deep link is resolved first because its type decides the handling; the notification part
     * is read up front but used only for System links.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        final QeepLink qeepLink = fetchQeepLinkFromRemoteMessage(remoteMessage);
        // A message without a deep link is only recorded in the Crashlytics log and otherwise
        // ignored.
        if(qeepLink == null) {
            FirebaseCrashlytics.getInstance().log("W/"+TAG +": Notification without URI");
            return;
        }
        QeepLink.Type notificationType = qeepLink.getType();
        Log.d(TAG, "onMessageReceived( Path:" + qeepLink.getPath() + " )");
        Log.d(TAG, "onMessageReceived( Query:" + qeepLink.getQuery()+ " )");
        Log.d(TAG, "onMessageReceived( Type:" + notificationType + " )");
        // A null type leads to no action, and the switch also ignores any type other than System
        // and InAppHighPriority.
        if (notificationType != null) {
                switch (notificationType) {
                    case System:
                        // A System link without a notification part, as in a data-only message,
                        // produces nothing.
                        if (notification != null) {
                            String text = notification.getBody();
                            String imageUrl = extract(NOTIFICATION_KEY_IMAGE_URL, remoteMessage);
                            String lockedExtra = extract(NOTIFICATION_KEY_LOCKED, remoteMessage);
                            // Example: "true" gives locked; "TRUE", "1" or a missing key give
                            // false, because equals is case-sensitive.
                            boolean locked = (lockedExtra != null && lockedExtra.equals("true"));
                            sendSystemNotification(notification.getTitle(), text, imageUrl, qeepLink, locked);
                        }
                        break;
                    case InAppHighPriority:
                        // High-priority in-app links are never shown as system notifications; bus
                        // subscribers receive the parsed link instead.
                        EventBus.post(new InAppHighPriorityDeepLinkEvent(qeepLink));
                        break;
                }
        }
    }

    /**
     * Returns null when the data payload has no deep-link entry; otherwise the raw string is
     * wrapped in a QeepLink.
     */
    @Nullable
    private QeepLink fetchQeepLinkFromRemoteMessage(final RemoteMessage remoteMessage) {
        String deepLinkString = extract(NOTIFICATION_KEY_APP_DEEP_LINK, remoteMessage);
        if(deepLinkString == null) {
            return null;
        }
        return new QeepLink(deepLinkString);
    }

    @Nullable
    private String extract(final String dataKey, final RemoteMessage remoteMessage) {
        // The condition holds for every non-null message: an empty map fails the first clause but
        // passes the second. Either way, the result is the mapped value, or null when the key is
        // absent or the message is null.
        if (remoteMessage != null && (!remoteMessage.getData().isEmpty() || !remoteMessage.getData().containsKey(dataKey))) {
            return remoteMessage.getData().get(dataKey);
        }
        return null;
    }

    /**
     * Sending a system notification.
     *
     * @param messageTitle The title of the message
     * @param messageText The text of the message
     * @param imageUrl url of the notification image
     * @param deepLink link if the redirection goes to another screen
     * @param locked if notification is shown locked
     */
    private void sendSystemNotification(final String messageTitle, final String messageText, final String imageUrl, final QeepLink deepLink, final boolean locked) {
        // Nothing is shown for a null link or for one that QeepLink reports as an unknown type.
        if((deepLink == null) || deepLink.isUnknownType() ) { return; }

        final Intent openMainIntent = createMainActivityIntentWithDeepLinkIfNeed(deepLink);

        // Receive time and message text are passed on to the opened activity.
        openMainIntent.putExtra(SYSTEM_NOTIFICATION_RECEIVE_TIME, java.lang.System.currentTimeMillis());
        openMainIntent.putExtra(SYSTEM_NOTIFICATION_MESSAGE_TEXT, messageText);
        Log.d(TAG, "Added intent extra date for system notification");

        // PendingIntents match on request code, action, data and component but not on extras. With
        // the fixed PUSH_REQUEST code, two notifications with the same deep link therefore share
        // one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the latest
        // message.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (API 31) and later require every PendingIntent to declare its mutability.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        final PendingIntent pushIntent = PendingIntent.getActivity(this, PUSH_REQUEST, openMainIntent, flags);
        // API 24 and later use grouped notifications with a summary; older versions use the single
        // inbox-style path. On both paths, an empty or null imageUrl skips the image load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!TextUtils.isEmpty(imageUrl)) {
                Log.d(TAG, "sendSystemNotification: imageUrl " + imageUrl);
                loadImageAndDisplayNougatNotification(messageTitle, messageText, imageUrl, pushIntent, locked);
            } else {
                displayNougatNotification(messageTitle, messageText, null, pushIntent);
            }
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                Log.d(TAG, "sendSystemNotification: imageUrl " + imageUrl);
                loadImageAndDisplayNotification(messageTitle, messageText, imageUrl, pushIntent, locked);
            } else {
                displayNotification(messageTitle, messageText, null, pushIntent);
            }
        }
    }

    /**
     * Method to create a notification for api Nougat and above
     * @param messageTitle notification title
     * @param messageBody notification body
     * @param bitmap large icon of the notification
     * @param pushIntent pending intent for click callback
     * @param soundEnabled enable sound
     * @return the created build notification
     */
    private Notification createNougatNotification(final String messageTitle, final String messageBody, final Bitmap bitmap, final PendingIntent pushIntent, final boolean soundEnabled) {
        // Every notification joins GROUP_KEY_NOTIFICATION so that the summary posted alongside it
        // can bundle them.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setAutoCancel(true);
        builder.setContentTitle(messageTitle);
        builder.setContentIntent(pushIntent);
        builder.setContentText(messageBody);
        builder.setGroup(GROUP_KEY_NOTIFICATION);
        builder.setChannelId(CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification_transparent);
        builder.setColor(getResources().getColor(R.color.colorPrimary));
        if (soundEnabled) {
            // Sound set on the builder matters only before Android O; from O on, the channel's
            // settings govern sound.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else {
            builder.setSound(null);
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        return builder.build();
    }

    /**
     * Creates the summary notification of the notification group.
     *
     * @return the summary notification
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Notification createSummaryForNougat() {
        // The summary carries only a fixed title and no content intent; setGroupSummary(true) with
        // the shared group key makes the system bundle the child notifications under it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        notificationBuilder.setGroup(GROUP_KEY_NOTIFICATION);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setContentTitle("Click to view the notifications");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_transparent);
        return notificationBuilder.build();
    }

    /**
     * Loads the image and displays the notification with it as large icon.
     *
     * @param messageTitle the messageTitle of the notification
     * @param messageBody the messageBody of the notification.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void loadImageAndDisplayNougatNotification(final String messageTitle, final String messageBody, final String imageUrl, final PendingIntent pushIntent, final boolean locked) {
        // Fresco fetches and decodes the image asynchronously. The notification is posted from the
        // subscriber callbacks on the UI-thread executor, not from this method, so it appears only
        // once loading has finished.
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();

        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Any exception from the circle or overlay transform is swallowed, and the
                // notification is still shown, just without a large icon.
                try {
                    final Bitmap circle = FirebaseNotificationUtils.circleTransform(bitmap);
                    if (locked) {
                        FirebaseNotificationUtils.textOverlayTransform(circle, null);
                    }
                    displayNougatNotification(messageTitle, messageBody, circle, pushIntent);
                } catch (Exception ignored) {
                    displayNougatNotification(messageTitle, messageBody, null, pushIntent);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed load still posts the notification, without an icon.
                displayNougatNotification(messageTitle, messageBody, null, pushIntent);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Loads the image and displays the notification with it as large icon.
     *
     * @param messageTitle the messageTitle of the notification
     * @param messageBody the messageBody of the notification.
     */
    private void loadImageAndDisplayNotification(final String messageTitle, final String messageBody, final String imageUrl, final PendingIntent pushIntent, final boolean locked) {
        // Follows the same load-and-fallback flow as the Nougat variant, but ends in the single
        // inbox-style notification.
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();

        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                try {
                    final Bitmap circle = FirebaseNotificationUtils.circleTransform(bitmap);
                    if (locked) {
                        FirebaseNotificationUtils.textOverlayTransform(circle, null);
                    }
                    displayNotification(messageTitle, messageBody, circle, pushIntent);
                } catch (Exception ignored) {
                    displayNotification(messageTitle, messageBody, null, pushIntent);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                displayNotification(messageTitle, messageBody, null, pushIntent);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Shows the notification together with the group summary.
     *
     * @param title title text
     * @param messageText message text
     * @param bitmap image
     * @param pushIntent intent
     */
    private void displayNougatNotification(final String title, final String messageText, final Bitmap bitmap, final PendingIntent pushIntent) {

        // Empty or null message text posts nothing, even when an image was loaded successfully.
        if (TextUtils.isEmpty(messageText)) {
            return;
        }

        // Vibration and sound are on unless Storage.hasValue reports the matching disable key.
        boolean vibration = !Storage.hasValue("KEY_SETTINGS_NOTIFICATION_DISABLE_VIBRATION");
        boolean sound = !Storage.hasValue("KEY_SETTINGS_NOTIFICATION_DISABLE_SOUND");
        Notification notification = createNougatNotification(title, messageText, bitmap, pushIntent, sound);

        setupNotificationFlags(notification, vibration, sound);

        // On Android O and later, the channel must exist before notify() or the notification is
        // not shown; creating an existing channel again only updates its name and description.
        createChannelGroup();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        // The child id comes from uptime, so each message adds a new entry to the group, while the
        // summary keeps the fixed SUMMARY_ID and is re-posted each time under the same tag.
        notificationManagerCompat.notify("com.teltetia.qeep.client.android", getNotificationId(), notification);
        notificationManagerCompat.notify("com.teltetia.qeep.client.android", SUMMARY_ID, createSummaryForNougat());
    }


    private int getNotificationId() {
        // Milliseconds since boot are truncated to int; for example, 5,000,000,000 ms becomes
        // 705,032,704. Two messages in the same millisecond would get the same id, and the second
        // would replace the first.
        return (int) SystemClock.uptimeMillis();
    }

    private void createChannelGroup() {
        // Notification channels exist only from API 26; default importance lets the notification
        // make sound without peeking onto the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            getSystemService(NotificationManager.class).createNotificationChannel(mChannel);
        }
    }

    /**
     * Shows Notification
     *
     * @param messageTitle title text
     * @param messageText  message text
     * @param bitmap       notification image
     */
    private void displayNotification(String messageTitle, String messageText, Bitmap bitmap, PendingIntent pushIntent) {

        // As on the Nougat path, empty or null text posts nothing and also leaves the stored
        // history unchanged.
        if (TextUtils.isEmpty(messageText)) {
            return;
        }

        boolean vibration = !Storage.hasValue("KEY_SETTINGS_NOTIFICATION_DISABLE_VIBRATION");
        boolean sound = !Storage.hasValue("KEY_SETTINGS_NOTIFICATION_DISABLE_SOUND");

        // Building this notification also appends messageText to the persisted history.
        Notification notification = createNotification(messageTitle, messageText, bitmap, pushIntent, vibration, sound);

        setupNotificationFlags(notification, vibration, sound);

        // The fixed id 99 makes each new message replace the previous notification; older messages
        // stay visible through the accumulated inbox lines.
        final int notificationId = 99;
        NotificationManagerCompat.from(getApplicationContext()).notify(notificationId, notification);
    }

    /**
     * Add message to notification list
     *
     * @param messageText notification text
     * @return notification list
     */
    private ArrayList<String> processStringDatas(String messageText) {
        // Read-modify-write of the persisted history: the new text is appended at the end and the
        // whole list is stored again, so the list grows by one entry for each message shown on
        // this path.
        ArrayList<String> messagesList = Storage.getNotificationHistory();
        messagesList.add(messageText);
        Storage.setNotificationHistory(messagesList);
        return messagesList;
    }

    /**
     * Creates the notification
     *
     * @param messageTitle  notification title
     * @param messageText   notification text
     * @param largeIconTemp notification image
     * @param pushIntent    intent
     * @return the built notification
     */
    private Notification createNotification(final String messageTitle, final String messageText, final Bitmap largeIconTemp, PendingIntent pushIntent, boolean vibration, boolean sound) {
        final ArrayList<String> stringDatas = processStringDatas(messageText);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mBuilder.setGroupSummary(true);
        mBuilder.setContentText(messageText);
        mBuilder.setContentTitle(messageTitle);
        mBuilder.setSmallIcon(R.drawable.ic_notification_transparent);
        mBuilder.setColor(getResources().getColor(R.color.colorPrimary));

        if (largeIconTemp != null) {
            mBuilder.setLargeIcon(largeIconTemp);
        }

        if (pushIntent != null) {
            mBuilder.setContentIntent(pushIntent);
        }

        // The expanded view lists every stored message line, and the collapsed view shows
        // messageText.
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        mBuilder.setStyle(inboxStyle);
        inboxStyle.setBigContentTitle(messageTitle);

        for (String item : stringDatas) {
            inboxStyle.addLine(item);
        }

        // The history size is used both as the plural quantity and as the format argument; for
        // example, a history of 3 selects the form for 3 and formats 3 into it.
        inboxStyle.setSummaryText(getApplicationContext().getResources().getQuantityString(R.plurals.notification_summary_count, stringDatas.size(), stringDatas.size()));

        final Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mBuilder.setAutoCancel(true);

        if (sound) {
            mBuilder.setSound(defaultSound);
        } else {
            mBuilder.setSound(null);
        }

        return mBuilder.build();
    }

    /**
     * Sets default flags to notification
     *
     * @param notification notification object
     * @param vibration    vibration status
     * @param sound        sound status
     */
    private void setupNotificationFlags(final Notification notification, boolean vibration, boolean sound) {
        // Plain assignment replaces whatever defaults the builder set and always includes lights.
        // Sound and vibration are then added per setting; for example, sound on and vibration off
        // gives DEFAULT_LIGHTS | DEFAULT_SOUND.
        notification.defaults = Notification.DEFAULT_LIGHTS;

        if (sound) notification.defaults |= Notification.DEFAULT_SOUND;
        if (vibration) notification.defaults |= Notification.DEFAULT_VIBRATE;
    }

    /**
     * Creates the intent opening the main activity with the deep link as data, if given.
     *
     * @return the created notification intent.
     */
    private Intent createMainActivityIntentWithDeepLinkIfNeed(final QeepLink deepLinkUrl) {
        // ACTION_VIEW with the link as data lets the activity read the deep link. CLEAR_TOP brings
        // an existing QeepMainActivity instance forward by closing the activities above it in the
        // task.
        final Intent intent = new Intent(this, QeepMainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        if (deepLinkUrl != null) {
            intent.setData(deepLinkUrl.toUri());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Get {@link NotificationManager} system service
     *
     * @return {@link NotificationManager}
     */
    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onNewToken(String token) {
        // FCM calls this when the registration token is issued or rotated; the token is logged at
        // debug level and then forwarded.
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Posts the new token on the event bus.
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {
        // A null token is dropped; otherwise bus subscribers receive it in a
        // FirebaseNewTokenEvent.
        if(token == null) {
            return;
        }
        EventBus.post(new FirebaseNewTokenEvent(token));
    }
}
