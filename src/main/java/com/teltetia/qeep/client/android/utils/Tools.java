/*
 * Static helpers for the Android client: reading streams, playing sound bytes, screen metrics,
 * toasts, network waiting, manifest metadata, push notification display, package queries and
 * persistent identifiers. Screen density and width are read once from the default display, kept in
 * static fields and reused by later calls. Several helpers share state through Registry under the
 * keys "uid", "nextNotificationIdent", "uuid" and "key", and expect Registry.get() to be
 * initialized before they run. Only getNextNotificationIdent initializes Registry itself. Sound
 * playback and network waiting block the calling thread, while the toast helpers hand their work
 * to the UI thread.
 */
package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.teltetia.qeep.client.android.NotificationFactory;
import com.teltetia.qeep.client.android.gaming.Game;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Tools {

    /**
     * Fixed notification ids: displayRichNotification reuses id 1 for silent summaries and message
     * notifications, so each new one replaces the previous one, and it reuses id 2 for pet-bought
     * notifications.
     */
    public static final int GENERAL_NOTIFICATION = 1;
    public static final int FRIENDZOO_PET_BOUGHT_NOTIFICATION = 2;

    private static Logger LOGGER = new Logger(Tools.class);

    /**
     * A value of 0 means not yet measured; getScreenDensity and getScreenWidth fill these fields
     * on first use and never refresh them afterwards.
     */
    private static double density = 0;
    private static int width = 0;

    @SuppressWarnings({"unused", "MagicNumber"})
    public static String getLocalTimestamp() {
        // Calendar months are zero-based, so 1 is added; the fields are not zero-padded, so minute
        // 5 comes out as ":5" rather than ":05".
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int mm = cal.get(Calendar.MINUTE);
        return String.valueOf(y) + "-" + m + "-" + d + " " + h + ":" + mm;
    }

    /**
     * Read all data from the specified input stream.
     *
     * @param inStream the stream to read data from
     * @return the data from the specified stream or null
     * @throws IOException if the stream is not readable
     */
    @SuppressWarnings({"ConstantConditions", "MagicNumber"})
    public static byte[] readData(InputStream inStream) throws IOException {
        // A null stream skips the loop and makes the method return null; otherwise it reads
        // 4096-byte blocks until read returns 0 or less and gives back all collected bytes.
        ByteArrayOutputStream outStream = null;
        int len;
        // let's read blocks of 4096 bytes each time
        byte[] buffer = new byte[4096];
        try {
            outStream = new ByteArrayOutputStream(buffer.length);
            //noinspection VariableNotUsedInsideIf
            while (inStream != null) {
                // read block of data
                len = inStream.read(buffer);
                // check if we finished the stream
                if (len <= 0) {
                    break;
                } else { // keep this block
                    outStream.write(buffer, 0, len);
                }
            }
        } finally {
            // The input stream is closed in every case, including when a read throws, so the
            // caller must not reuse it.
            if (inStream != null) {
                inStream.close();
            }
        }
        //noinspection VariableNotUsedInsideIf,ConstantConditions
        return (outStream == null || inStream == null) ? null : outStream.toByteArray();
    }


    /**
     * An interruption only cuts the sleep short and is logged at debug level, so callers cannot
     * tell a full sleep from an interrupted one.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ie) {
            LOGGER.debug(ie.getMessage(), ie);
        }
    }

    /**
     * Clamps value into [min, max]: clipRange(15, 0, 10) gives 10, clipRange(-3, 0, 10) gives 0,
     * and clipRange(4, 0, 10) gives 4.
     */
    public static int clipRange(int value, int min, int max) {
        int ret;
        if (value > max) {
            ret = max;
        } else if (value < min) {
            ret = min;
        } else {
            ret = value;
        }
        return ret;
    }


    /**
     * Writes the sound bytes to a temporary file in the cache directory, opens it, hands its file
     * descriptor to a new MediaPlayer, and starts playback. The input stream is closed and the
     * file is deleted in the finally block once start returns or fails.
     */
    public static void playSound(final Context context, String soundType, byte[] data, String extension) {
        LOGGER.debug("playing sound: " + soundType);

        MediaPlayer mp = new MediaPlayer();
        FileInputStream tempIn = null;
        File tempSound = null;
        try {
            tempSound = File.createTempFile("qeep", "sounds", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(tempSound);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }
            tempIn = new FileInputStream(tempSound);
            mp.reset();
            mp.setOnErrorListener(new MediaPlayerErrorHandler());
            // On the success path nothing else releases the player, so the completion callback
            // releases it on a separate thread after a 10 s delay.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(final MediaPlayer mp) {

                    new Thread(new Runnable() {

                        @SuppressWarnings("MagicNumber")
                        @Override
                        public void run() {
                            LOGGER.info("released media player instance.");
                            Tools.sleep(10000);
                            mp.release();
                        }
                    }).start();

                }
            });
            mp.setDataSource(tempIn.getFD());

            // An empty soundType plays at volume 0.705 on both channels; any other type plays at
            // 0.89.
            if (soundType.equals("")) {
                mp.setVolume(0.705f, 0.705f);
            } else {
                mp.setVolume(0.89f, 0.89f);
            }

            mp.prepare();
            mp.start();
            // When no game is running, the calling thread stays blocked for 1.5 s after playback
            // starts.
            if (!Game.hasRunningGame()) {
                Tools.sleep(1500);
            }
        } catch (Exception e) {
            // On any failure the player is released at once, because the completion callback that
            // would otherwise release it may never fire.
            LOGGER.error("error while playing sound: " + e.getMessage(), e);
            mp.release();
        } finally {
            if (tempIn != null) {
                try {
                    tempIn.close();
                } catch (IOException ex) {
                    LOGGER.error(ex.toString(), ex);
                }
            }
            if (tempSound != null) {
                tempSound.delete();
            }
        }

    }


    @SuppressWarnings({"unused", "MagicNumber"})
    public static boolean isMdpi(Activity activity) {
        // The five density checks compare the cached density for exact equality, so a density such
        // as 1.33 makes all of them return false.
        return Tools.getScreenDensity(activity) == 1.0;
    }

    @SuppressWarnings({"unused", "MagicNumber"})
    public static boolean isLdpi(Activity activity) {
        return Tools.getScreenDensity(activity) == 0.75;
    }

    @SuppressWarnings({"unused", "MagicNumber"})
    public static boolean isHdpi(Activity activity) {
        return Tools.getScreenDensity(activity) == 1.5;
    }

    @SuppressWarnings({"unused", "MagicNumber"})
    public static boolean isXhdpi(Activity activity) {
        return Tools.getScreenDensity(activity) == 2;
    }

    @SuppressWarnings({"unused", "MagicNumber"})
    public static boolean isXxhdpi(Activity activity) {
        return Tools.getScreenDensity(activity) == 3;
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenWidth(activity.getWindowManager());
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(WindowManager wm) {
        // The smaller of the two pixel dimensions is cached, so the result is the portrait width
        // whatever the orientation was on first call: 1920x1080 metrics give 1080.
        if (width == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            width = (metrics.heightPixels > metrics.widthPixels) ? metrics.widthPixels : metrics.heightPixels;
        }
        return width;
    }

    public static int getScreenWidthOrientationAware(Activity activity) {
        // Unlike getScreenWidth, this reads the metrics again on every call and returns the
        // current widthPixels, which changes with rotation.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static double getScreenDensity(Activity activity) {
        return getScreenDensity(activity.getWindowManager());
    }

    @SuppressWarnings("deprecation")
    public static double getScreenDensity(WindowManager wm) {
        // Density is measured only on the first call; every later call returns the cached value
        // even if a different WindowManager is passed.
        if (density == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            density = metrics.density;
        }
        return density;
    }

    public static void popup(final Activity context, final String text, final int duration, final boolean forceOnePopup) {
        // The toast is built and shown on the UI thread, so any thread may call this method.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] tokens;
                if (forceOnePopup) {
                    tokens = new String[]{text};
                } else {
                    // Unless forceOnePopup is set, each line becomes its own toast: "a\nb" shows
                    // two toasts, "a" and then "b".
                    tokens = text.split("\n");
                }
                for (String token : tokens) {
                    Toast toast = prepareToast(context, token, duration);
                    toast.show();
                }
            }
        });
    }

    public static void popupDurationExtended(final Activity context, final String text, @SuppressWarnings("SameParameterValue") final int durationInMillis) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Toast toast = prepareToast(context, text, Toast.LENGTH_SHORT);

                // The short toast is shown again on every 1 s tick, so it stays visible for about
                // durationInMillis; 5000 gives roughly five show calls.
                new CountDownTimer(durationInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }
        });
    }

    private static Toast prepareToast(Context context, String text, @SuppressWarnings("SameParameterValue") int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // While a game is running the toast is centred; otherwise it keeps its default position.
        if (Game.hasRunningGame()) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }


    @SuppressWarnings("MagicNumber")
    public static byte[] bitmapToByteArray(Bitmap image) throws IOException {
        byte[] imageData;

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            // The bitmap is compressed as JPEG at quality 75.
            image.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            imageData = baos.toByteArray();
            baos.flush();
        } finally {
            if (image != null) {
                // The bitmap is recycled even when compression throws, so the caller must not draw
                // or reuse it after this call.
                image.recycle();
            }
            if (baos != null) {
                baos.close();
            }
        }
        return imageData;
    }


    public static class MediaPlayerErrorHandler implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LOGGER.warn("onError while playing sound (what= " + what + ", extra=" + extra + ")");
            // Returning false tells MediaPlayer that the error was not handled, so the completion
            // listener is invoked and still schedules the delayed release in playSound.
            return false;
        }
    }

    @SuppressWarnings("MagicNumber")
    public static boolean waitNetworkConnection(Context context, int maxWaitSteps) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        int counter = 0;
        if (ni == null || !ni.isConnected()) {
            // Polls every 500 ms for at most maxWaitSteps steps, for example 10 steps wait about 5
            // s. The wait continues while there is no active network, or while one is available
            // but not yet connected. It stops early once the network reports itself unavailable,
            // and a value of 0 means no waiting.
            while (counter < maxWaitSteps && (ni == null || (ni.isAvailable() && !ni.isConnected()))) {
                Tools.sleep(500);
                ni = cm.getActiveNetworkInfo();
                counter++;
            }
        }
        // The result comes from a fresh query, not from the last polled value.
        return !(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected());
    }

    public static String getMainActivityClassName(Context context) {
        return "com.teltetia.qeep.client.android.MainActivity";
    }

    /**
     * Returns null when the key is absent or the package lookup fails.
     */
    public static String getPropertyFromMetaData(Context context, String propertyName) {
        String result = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = applicationInfo.metaData.getString(propertyName);
        } catch (PackageManager.NameNotFoundException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
        return result;
    }

    public static Integer getPropertyFromMetaDataAsInt(Context context, String propertyName) {
        Integer result = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 for a missing key, so the result is 0 in that case; null
            // comes back only when the package lookup fails.
            result = applicationInfo.metaData.getInt(propertyName);
        } catch (PackageManager.NameNotFoundException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
        return result;
    }

    public static void sendException(String message, Exception ex, String errorPath, Context context) {
        StringBuilder descriptionBuilder = new StringBuilder();
        descriptionBuilder.append("self generated report: ").append(message);
        if (errorPath != null) {
            descriptionBuilder.append(", errorPath: " + errorPath);
        }
    }

    /**
     * display a bundle from a push message as notification
     *
     * @param context   the caller
     * @param extras    the extras of a push message
     * @param silentSum whether the notification is a bundled one
     */
    public static void displayRichNotification(Context context, Bundle extras, boolean silentSum) {

        // check if the message is meant for the current user
        boolean ignore = (extras.getString(BundleKey.notificationType.name()) == null);
        // A push without a notification type is dropped. A push naming a target user is dropped
        // unless that id equals the stored "uid", which defaults to "0". A push without a target
        // is shown to whoever is logged in.
        if (!ignore && extras.containsKey(BundleKey.targetUserId.name())) {
            String targetUid = extras.getString(BundleKey.targetUserId.name());
            if (!Registry.get().get("uid", "0").equals(targetUid)) {
                ignore = true;
            }
        }

        if (!ignore) {
            NotificationFactory notificationFactory = new NotificationFactory(context);
            String typeString = extras.getString(BundleKey.notificationType.name());
            boolean qmsNotification = NotificationFactory.NotificationType.QmsReceived.name().equals(typeString);
            boolean friendZooSellerNotification = NotificationFactory.NotificationType.FriendZooPetBought.name().equals(typeString);
            Notification notification = notificationFactory.create(extras);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int oldIdent = GENERAL_NOTIFICATION;
            int notificationIdent;
            // Silent summaries and message notifications share id 1 and pet-bought notifications
            // use id 2, so each new one replaces the previous one. All other types take a fresh id
            // from the persistent counter, so they stack.
            if (silentSum || qmsNotification) {
                notificationIdent = oldIdent;
            } else if (friendZooSellerNotification) {
                notificationIdent = FRIENDZOO_PET_BOUGHT_NOTIFICATION;
            } else {
                notificationIdent = getNextNotificationIdent(context);
            }
            notificationManager.notify(notificationIdent, notification);

            // Only message and pet-bought notifications vibrate, for 300 ms, and VibrationUtil
            // skips this when the stored vibration setting is off.
            if (qmsNotification || friendZooSellerNotification) {
                VibrationUtil.vibrate(context,300);
            }
        }
    }


    @SuppressWarnings("MagicNumber")
    private static int getNextNotificationIdent(Context context) {
        // This is the only helper here that initializes Registry itself when it is missing.
        if (Registry.get() == null) {
            Registry.init(context);
        }
        // The counter starts at "2" and the incremented value is stored before returning, so the
        // first call returns 2 and stores "3", and the next call returns 3.
        String strIdent = Registry.get().get("nextNotificationIdent", "2");
        int ident = Integer.valueOf(strIdent);
        Registry.get().set("nextNotificationIdent", String.valueOf(ident + 1));
        return ident;
    }


    /**
     * Retrieves the version code of the given package through the package manager.
     *
     * @param context     the context
     * @param packageName the package to look up
     * @return the version code, or 99999 if it cannot be retrieved
     */
    @SuppressWarnings("MagicNumber")
    public static int getVersionCode(Context context, String packageName) {
        // Any lookup failure, and any version code of 0 or less, yields 99999.
        int version = 99999;
        try {
            version = (context.getPackageManager().getPackageInfo(packageName, 0)).versionCode;
        } catch (Exception ex) {
            LOGGER.error("cannot retrieve version code", ex);
        }
        if (version <= 0) {
            version = 99999;
        }
        return version;
    }


    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled;
        try {
            // The package lookup throws NameNotFoundException for packages that are not installed,
            // and that exception becomes false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }


    public static boolean isIntentHandlerAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity can resolve the intent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return (list.size() > 0);
    }

    public static String getUUID() {
        // The id is generated once and persisted, so later calls, including calls after a restart,
        // return the same value.
        String uuid = Registry.get().get("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Registry.get().set("uuid", uuid);
        }
        return uuid;
    }


    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Retrieves the advertising id, or null if it is not available.
     */
    public static String retrieveAdvertisingID(Context mContext) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // Only the three listed exceptions are swallowed and turned into null; any other
            // exception propagates to the caller.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
        } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ex) {
            //ignore exception
        }
        return adInfo != null ? adInfo.getId() : null;
    }

    public static String getUrlForKey(int key, Context context) {
        String res = context.getString(key);
        // Replaces every "${userId}" with the stored uid, or with an empty string when none is
        // stored: "/u/${userId}" with uid 42 becomes "/u/42".
        if (res != null && res.contains("${userId}")) {
            res = res.replace("${userId}", Registry.get().get("uid", ""));
        }
        return res;
    }

    public static String loadRawString(Context context, int resId) {
        InputStream rawResource = context.getResources().openRawResource(resId);
        return convertStreamToString(rawResource);
    }

    public static String convertStreamToString(java.io.InputStream is) {
        String str = null;
        try {
            StringBuilder buf = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            // readLine drops line terminators, so the lines are joined with nothing between them:
            // "a\nb" becomes "ab".
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            str = buf.toString();
            in.close();
        } catch (IOException ex) {
            LOGGER.error("cannot convert stream to string", ex);
        } finally {
            // The caller's stream is closed here as well, whether or not reading succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    LOGGER.error("cannot convert stream to string", ex);
                }
            }
        }

        return str;
    }

    public static String getStringResourceByName(Context context, String aString) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return context.getString(resId);
    }


    public static boolean isAuthenticated(Context context) {
        // Any stored "key" value counts as authenticated; only its presence is checked.
        String key = Registry.get().get("key", null);
        return key != null;
    }
}
