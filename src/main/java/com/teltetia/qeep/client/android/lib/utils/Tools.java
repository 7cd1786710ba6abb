package com.teltetia.qeep.client.android.lib.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.gaming.Game;
import com.teltetia.qeep.client.android.lib.rendering.ScaleFactors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.UUID;

import org.acra.ErrorReporter;

/**
 * Class holding diverse common helper methods.
 * 
 */
public class Tools {

	/**
	 * The WebView database file names are opened directly so that they exist before any WebView
	 * uses them.
	 */
	private static final String CACHE_DATABASE_FILE = "webviewCache.db";
	private static final String DATABASE_FILE = "webview.db";
	private static double density = 0;
	private static int width = 0;
	private static MediaPlayer mp = null;
	static Logger LOGGER = new Logger(Tools.class);
	private static final long MIN_SIZE_INTERNAL_MEM_CACHE = 768 * 1024 * 1024;

	// id used for the notification shown by displayNotification
	public static final int GENERAL_NOTIFICATION = 1;

	/**
	 * Retrieve timestamp for current date plus time in local time zone.
	 * 
	 * @return returns the timestamp using the pattern "yyyy-M-d H:m".
	 */
	public static String getLocalTimestamp() {
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1 that follows.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);

		// The fields are not zero-padded: hour 9 and minute 5 give "9:5".
		return year + "-" + month + "-" + day + " " + hour + ":" + minutes;
	}

	/**
	 * Read all incoming data into a byte array.
	 * 
	 * @param aInStream
	 *            the data input stream
	 * @return a freshly allocated byte array containing the read data or null,
	 *         if the stream is null
	 * @throws IOException
	 *             if an I/O error has occurred during reading from stream.
	 */
	public static byte[] readData(InputStream aInStream) throws IOException {
		ByteArrayOutputStream dataArray = new ByteArrayOutputStream(4096);
		try {
			byte[] array = new byte[4096];

			// A null stream skips the loop and returns null. A read of 0 or less ends the loop.
			// The stream is always closed.
			while (aInStream != null) {
				int read = aInStream.read(array);
				if (read <= 0) {
					break;
				}

				dataArray.write(array, 0, read);
			}

		} finally {
			if (aInStream != null) {
				aInStream.close();
			}
		}
		boolean dataCompleteRead = dataArray != null && aInStream != null;
		return dataCompleteRead ? dataArray.toByteArray() : null;
	}

	/**
	 * Let current thread sleep
	 * 
	 * @param aMillis
	 *            number of milliseconds to sleep.
	 */
	public static void sleep(long aMillis) {
		try {
			Thread.sleep(aMillis);
		} catch (InterruptedException e) {
			LOGGER.debug(e.getMessage(), e);
		}
	}

	/**
	 * Clip integer between min and max
	 * @param aVal value to clip
	 * @param aMin minimum value
	 * @param aMax maximum value
	 * @return the clipped value.
	 */
	public static int clipRange(int aVal, int aMin, int aMax) {
		// The maximum is checked first. For example, clipRange(15, 0, 10) gives 10 and
		// clipRange(-3, 0, 10) gives 0.
		int val = aVal > aMax ? aMax : aVal < aMin ? aMin : aVal;

		return val;
	}

	/**
	 * Play the given sound
	 * 
	 * @param aUrl
	 *            url to the sound; an empty value plays at a lower volume
	 * @param aSoundData
	 *            the sound to play
	 * @param aMimeType
	 *            not used
	 */
	public static void playSound(Context aContext, String aUrl,
			byte[] aSoundData, String aMimeType) {
		LOGGER.debug("playing sound: " + aUrl);
		if (mp == null) {
			mp = new MediaPlayer();
		}

		FileInputStream inFS = null;
		File f = null;
		try {
			f = File.createTempFile("qeep", "sounds", aContext
					.getCacheDir());
			// The temp file is deleted in the finally block below once the player has its
			// descriptor; it is also marked for removal when the VM exits.
			f.deleteOnExit();
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(f);
				fos.write(aSoundData);
				fos.flush();
			} finally {
				if (fos != null) {
					fos.close();
				}
			}
			inFS = new FileInputStream(f);
			// The single static player is reset before each use, which stops any sound still
			// playing. Only one sound plays at a time.
			mp.reset();
			mp.setOnErrorListener(new MediaPlayerErrorHandler());
			// MediaPlayer lets the caller close the descriptor once setDataSource returns, so
			// closing inFS in the finally block does not cut off playback.
			mp.setDataSource(inFS.getFD());
			// A null aUrl throws here; the exception is logged by the catch below and no sound
			// plays.
			if (aUrl.equals("")) {
				mp.setVolume(0.705f, 0.705f);
			} else {
				mp.setVolume(0.89f, 0.89f);
			}

			mp.prepare();
			mp.start();
		} catch (Exception e) {
			LOGGER.error(e.toString(), e);
		} finally {
			if (inFS != null) {
				try {
					inFS.close();
				} catch (IOException e) {
					LOGGER.error(e.toString(), e);
				}
			}
			if (f != null) {
				f.delete();
			}
		}
	}

	/**
	 * These checks compare the cached density exactly against the standard factors, so a density
	 * in between matches none of them.
	 */
	public static boolean isMdpi(Activity aActivity) {
		return getScreenDensity(aActivity) == ScaleFactors.MDPI;
	}

	public static boolean isLdpi(Activity aActivity) {
		return getScreenDensity(aActivity) == ScaleFactors.LDPI;
	}

	public static boolean isHdpi(Activity aActivity) {
		return getScreenDensity(aActivity) == ScaleFactors.HDPI;
	}

	public static boolean isXhdpi(Activity aActivity) {
		return getScreenDensity(aActivity) == ScaleFactors.XHDPI;
	}

	public static boolean isXxhdpi(Activity aActivity) {
		return getScreenDensity(aActivity) == ScaleFactors.XXHDPI;
	}

	/**
	 * Converts density pixel to real pixel.
	 * 
	 * @param aDip
	 *            pixel value measured in density pixels
	 * @return pixel value measured in real pixels
	 */
	public static int dipToPixel(int aDip, DisplayMetrics aMetrics) {
		// The result is truncated: 3 dip at density 1.5 is 4.5, which gives 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, aDip, aMetrics);
	}

	/**
	 * Determine and return the screen width in pixels (avoid potential scaling
	 * effects). The width is always measured with the active device in portrait
	 * mode, i.e. if in landscape mode the method returns height instead of
	 * width.<br/>
	 * <b> This method returns always the same value if called more than once
	 * (i.e., the value is retrieved only once)</b>
	 * 
	 * @param aActivity
	 *            reference to current activity.
	 * @return the screen width in portrait mode.
	 */
	public static int getScreenWidth(Activity aActivity) {
		return getScreenWidth(aActivity.getWindowManager());
	}

	/**
	 * Determine and return the screen width in pixels (avoid potential scaling
	 * effects). The width is always measured with the active device in portrait
	 * mode, i.e. if in landscape mode the method returns height instead of
	 * width.<br/>
	 * <b> This method returns always the same value if called more than once
	 * (i.e., the value is retrieved only once)</b>
	 * 
	 * @param aManager
	 *            reference to a window manager.
	 * @return the screen width in portrait mode.
	 */
	public static int getScreenWidth(WindowManager aManager) {
		// The value is cached on first call as the shorter side, so it is the portrait width in
		// either orientation. For example, 1920x1080 or 1080x1920 both give 1080. Later calls
		// ignore the argument.
		if (width == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			aManager.getDefaultDisplay().getMetrics(metrics);

			width = metrics.heightPixels > metrics.widthPixels ? metrics.widthPixels
					: metrics.heightPixels;
		}
		return width;
	}

	/**
	 * 
	 * @param aActivity
	 *            reference to current activity.
	 * @return the current screen width also in orientation change should happen
	 */
	public static int getScreenWidthOrientationAware(Activity aActivity) {
		DisplayMetrics metrics = new DisplayMetrics();
		aActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 
	 * @param aActivity
	 *            reference to current activity.
	 * @return the current screen height also in orientation change should
	 *         happen
	 */
	public static int getScreenHeightOrientationAware(Activity aActivity) {
		DisplayMetrics metrics = new DisplayMetrics();
		aActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * Determine and return the screen density factor (the scale factor for the
	 * display).<br/>
	 * <b> This method returns always the same value if called more than once
	 * (i.e., the value is retrieved only once)</b>
	 * 
	 * @param aActivity
	 *            reference to current activity.
	 * @return the screen density factor.
	 */
	public static double getScreenDensity(Activity aActivity) {
		return getScreenDensity(aActivity.getWindowManager());
	}

	/**
	 * Determine and return the screen density factor (the scale factor for the
	 * display).<br/>
	 * <b> This method returns always the same value if called more than once
	 * (i.e., the value is retrieved only once)</b>
	 * 
	 * @param aManager
	 *            reference to a window manager.
	 * @return the screen density factor.
	 */
	public static double getScreenDensity(WindowManager aManager) {
		// The density is cached after the first lookup. A metrics density of 0 would be looked up
		// again on every call.
		if (density == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			aManager.getDefaultDisplay().getMetrics(metrics);

			density = metrics.density;
		}
		return density;
	}

	/**
	 * Produce a stacktrace dump of the given exception.
	 * 
	 * @param e
	 *            exception to be dumped.
	 * @return the stacktrace as a string.
	 */
	public static String getStackTrace(Throwable e) {
		StringWriter result = new StringWriter();
		PrintWriter writer = new PrintWriter(result);
		e.printStackTrace(writer);
		return result.toString();
	}

	/**
	 * Present toast message to user.<br/>
	 * Unless forced into one toast, each line of the message is shown as its
	 * own toast.
	 * 
	 * @param aActivity
	 *            the current activity.
	 * @param aMsg
	 *            message to display to the user.
	 * @param aDuration
	 *            duration either Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 * @param forceOnePopup
	 *            force the popup notification to be shown as one toast.
	 */
	public static void popup(final Activity aActivity, final String aMsg,
			final int aDuration, final boolean forceOnePopup) {
		aActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//prepare the message list to show
				String[] listMessage = new String[] { aMsg };
				// Splitting on newlines shows "a\nb" as two toasts. Trailing empty lines are
				// dropped, and an empty message still shows one empty toast.
				if (!forceOnePopup) {
					listMessage = aMsg.split("\n");
				}
				//prepare each single message to show
				for (String str : listMessage) {
					Toast toast = prepareToast(aActivity, str, aDuration);
					toast.show();
				}
			}
		});
	}

	/**
	 * Present toast message to user for an extended duration by showing it
	 * again every second.
	 * 
	 * @param aActivity
	 *            the current activity.
	 * @param aMsg
	 *            message to display to the user.
	 * @param aDuration
	 *            duration to display the message
	 */
	public static void popupDurationExtended(final Activity aActivity,
			final String aMsg, final int aDuration) {
		aActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The timer is created inside runOnUiThread so that its callbacks run on the main
				// looper.
				final Toast toast = prepareToast(aActivity, aMsg,
						Toast.LENGTH_SHORT);
				// The short toast is shown again about once per second for aDuration ms. For
				// example, 5000 gives about five shows.
				new CountDownTimer(aDuration, 1000) {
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

	/**
	 * Prepare standard toast message to user.<br/>
	 * 
	 * @param aContext
	 *            the current Context.
	 * @param aMsg
	 *            message to display to the user.
	 * @param aDuration
	 *            duration either Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 * @return toast Object.
	 */
	static Toast prepareToast(Context aContext, String aMsg, int aDuration) {

		Toast toast = Toast.makeText(aContext, aMsg, aDuration);
		// The toast is centered while a game is running, instead of using the default position.
		if (Game.hasRunningGame()) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		return toast;
	}

	/**
	 * Helper method to convert a Bitmap object into its byte[] representation.
	 * 
	 * @param aBitmap
	 *            the image represented as a Bitmap object.
	 * @return the data of the picture as a byte[] array.
	 * @throws IOException
	 *             thrown in case of error in bitmap to byte[] conversion
	 */
	public static byte[] bitmapToByteArray(Bitmap aBitmap) throws IOException {
		byte[] picture = null;
		ByteArrayOutputStream pictureOut = null;
		try {
			// encode the bitmap as JPEG with quality 75
			pictureOut = new ByteArrayOutputStream();
			// JPEG at quality 75 is lossy, so the bytes are smaller than the bitmap but will not
			// decode to identical pixels.
			aBitmap.compress(Bitmap.CompressFormat.JPEG, 75, pictureOut);
			picture = pictureOut.toByteArray();
			pictureOut.flush();
		} finally {
			// explicitly release picture and close stream
			if (aBitmap != null) {
				aBitmap.recycle();
			}
			if (pictureOut != null) {
				pictureOut.close();
			}
		}

		return picture;
	}

	/**
	 * Helper method to convert a String object representing a dotted IPv4
	 * address into its int representation.
	 * 
	 * @param aIP
	 *            the IP represented as a String object.
	 * @return the IP as an int value.
	 */
	public static int convertIPtoInt(String aIP) {
		String ip[] = aIP.split("\\."); //$NON-NLS-1$
		int retVal = (Integer.parseInt(ip[0]) << 24)
				+ (Integer.parseInt(ip[1]) << 16)
				+ (Integer.parseInt(ip[2]) << 8) + Integer.parseInt(ip[3]);
		return retVal;
	}

	/**
	 * Wait until the active network is connected.
	 * 
	 * @param aMaxWaitFor500MS
	 *            maximum number of 500 ms waits.
	 * @return true, if the network is up and usable.
	 */
	public static boolean waitNetworkConnection(Context aContext,
			int aMaxWaitFor500MS) {
		ConnectivityManager connectivity = (ConnectivityManager) aContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			// The wait stops early once the network is neither missing nor
			// available-but-connecting. The longest wait is aMaxWaitFor500MS * 500 ms, so 10 gives
			// 5 s.
			for (int i = 0; i < aMaxWaitFor500MS; i++) {
				if (info == null
						|| (info.isAvailable() && !info.isConnected())) {
					Tools.sleep(500);
				} else {
					break;
				}
				info = connectivity.getActiveNetworkInfo();
			}
		}
		// The state is read again so that the result reflects the network after the last sleep.
		info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Force WebView implementation to create its browser databases (to be ready
	 * to use)
	 * 
	 * @param aContext
	 *            the android application context.
	 */
	public static void initializeWebViewDatabase(Context aContext) {
		try {
			// webview
			SQLiteDatabase database = null;
			try {
				database = aContext.openOrCreateDatabase(DATABASE_FILE,
						Context.MODE_PRIVATE, null);
			} catch (SQLiteException e2) {
				if (aContext.deleteDatabase(DATABASE_FILE)) {
					database = aContext.openOrCreateDatabase(DATABASE_FILE,
							Context.MODE_PRIVATE, null);
				}
			} finally {
				// The database is closed straight away because it only needs to exist on disk.
				if (database != null) {
					database.close();
				}
			}

			// webviewCache
			database = null;
			try {
				database = aContext.openOrCreateDatabase(
						CACHE_DATABASE_FILE, Context.MODE_PRIVATE, null);
			} catch (SQLiteException e1) {
				if (aContext.deleteDatabase(CACHE_DATABASE_FILE)) {
					database = aContext.openOrCreateDatabase(
							CACHE_DATABASE_FILE, Context.MODE_PRIVATE, null);
				}
			} finally {
				if (database != null) {
					database.close();
				}
			}

		} catch (Exception e) {
			LOGGER.error(
					"fatal exception during creation of web view database", e);
		}
	}

	/**
	 * Retrieve application class name of main activity (of type {@link Activity}
	 * ). Each application is responsible to provide main activity class name as a
	 * meta_data entry named "MAIN_ACTIVITY" in its manifests application tag.
	 * 
	 * @param aContext the android application context.
	 * @return the full qualified class name of main activity.
	 * 
	 */
	public static String getMainActivityClassName(Context aContext) {
		return getPropertyFromMetaData(aContext, "MAIN_ACTIVITY");
	};

	/**
	 * Retrieve property from application meta data section.
	 * 
	 * @param aContext
	 *            the android application context.
	 * @param aKey
	 *            the name of the meta data entry.
	 * @return the value associated with this key
	 */
	public static String getPropertyFromMetaData(Context aContext, String aKey) {
		String result = null;
		try {
			result = aContext
					.getPackageManager()
					.getApplicationInfo(aContext.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString(aKey);

		} catch (PackageManager.NameNotFoundException e) {

			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Retrieve property from application meta data section.
	 * 
	 * @param aContext
	 *            the android application context.
	 * @param aKey
	 *            the name of the meta data entry.
	 * @return the value associated with this key
	 */
	public static Integer getPropertyFromMetaDataAsInt(Context aContext,
			String aKey) {
		Integer result = null;
		try {
			result = aContext
					.getPackageManager()
					.getApplicationInfo(aContext.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getInt(aKey);

		} catch (PackageManager.NameNotFoundException e) {

			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Retrieve property from application meta data section.
	 * 
	 * @param aContext
	 *            the android application context.
	 * @param aKey
	 *            the name of the meta data entry.
	 * @return the value associated with this key
	 */
	public static Long getPropertyFromMetaDataAsLong(Context aContext,
			String aKey) {
		Long result = null;
		try {
			result = aContext
					.getPackageManager()
					.getApplicationInfo(aContext.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getLong(aKey);

		} catch (PackageManager.NameNotFoundException e) {

			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Helper method to assemble a self defined ACRA report.
	 * 
	 * @param msg
	 *            the message to display in report.
	 * @param e
	 *            the exception to report.
	 * @param errorPath
	 *            the path where the error occured
	 */
	public static void sendException(String msg, Exception e, String errorPath) {
		ErrorReporter.getInstance().putCustomData("messagePrefix",
				"self generated report: " + msg);
		// The error path is cleared first so that a path from an earlier report is not attached to
		// this one.
		ErrorReporter.getInstance().removeCustomData("errorPath");
		if (errorPath != null) {
			ErrorReporter.getInstance().putCustomData("errorPath", errorPath);
		}
		ErrorReporter.getInstance().handleException(e);
	}

	/**
	 * Display standard notification in notification area.
	 * 
	 */
	public static void displayNotification(Context aContext,
			String aTickerText, String aUrl) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) aContext
				.getSystemService(ns);

		int icon = R.drawable.notification_icon;
		String tickerText = aTickerText;
		long when = System.currentTimeMillis();

		String contentTitle = "qeep";
		String contentText = aTickerText;

		Intent iStartVaffStatusApp = new Intent().setClassName(aContext,
				getMainActivityClassName(aContext));
		iStartVaffStatusApp.putExtra("introAnimation", "false");

		// FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so the
		// newest url extra is delivered. SINGLE_TOP hands the intent to an existing top instance.
		PendingIntent contentIntent = PendingIntent
				.getActivity(
						aContext,
						0,
						iStartVaffStatusApp
								.setFlags(
										Intent.FLAG_ACTIVITY_SINGLE_TOP)
								.putExtra("url", aUrl),
						PendingIntent.FLAG_CANCEL_CURRENT);
		{
			NotificationCompat.Builder builder = new NotificationCompat.Builder(aContext);
			builder.setSmallIcon(icon);
			builder.setTicker(tickerText);
			builder.setContentTitle(contentTitle);
			builder.setContentText(contentText);
			builder.setWhen(when);
			builder.setContentIntent(contentIntent);

			Notification notification = builder.build();
			// The id is fixed, so each call replaces the previous notification instead of adding
			// another one.
			mNotificationManager.notify(GENERAL_NOTIFICATION, notification);
		}
	}

	/**
	 * @param aContext
	 *            the android application context.
	 * @return true, in case then current application is a social games app and
	 *         the notification has to be suspended
	 */
	public static boolean isSocialGamesNotificationSuspended(Context aContext) {
		boolean result = false;
		// Notifications are suspended only for social games during the first 24 h after
		// registration. A missing timestamp means they are not suspended.
		if (Tools.isSocialGames(aContext)) {
			Registry registry = Registry.get();
			// The registry is initialized here on demand if it has not been set up yet.
			if (registry == null) {
				Registry.init(aContext);
				registry = Registry.get();
			}
			String registrationTimestamp = registry.get("registrationTs", null);
			if (registrationTimestamp != null) {
				// The stored timestamp must be numeric milliseconds; otherwise Long.valueOf throws
				// NumberFormatException.
				result = !elapsedFromRegistration24h(Long
						.valueOf(registrationTimestamp));
			}
		}
		return result;
	}

	/**
	 * @param aRegistrationTime
	 *            the registration time in UTC
	 * @return true, in case more than 24 hours elapsed since registration
	 */
	private static boolean elapsedFromRegistration24h(long aRegistrationTime) {
		// 24 * 60 * 60 * 1000 = 86,400,000 ms. Exactly 24 h still counts as not elapsed.
		boolean result = System.currentTimeMillis() > aRegistrationTime
				+ (24l * 60l * 60l * 1000l);
		return result;
	}

	public static int getVersionCode(Context context, String packageName) {
		// The method returns 0 when the package is not installed or the lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
			LOGGER.error("cannot retrieve version code", e);
		}
		return versionCode;
	}

	public static int getQeepVersionCode(Context context) {
		String packageName = context.getPackageName();
		return getVersionCode(context, packageName);
	}

	/**
	 * 
	 * @param aContext
	 *            the android application context.
	 * @return the social game name
	 */
	public static String getCurrentSocialGamesName(Context aContext) {
		String packageName = aContext.getPackageName();
		String value = null;
		// Packages not listed here, including the game app, get null.
		if (packageName.equals("com.teltetia.qeep.client.android.darkville")) {
			value = "Darkville";
		} else if (packageName
				.equals("com.teltetia.qeep.client.android.areaeight")) {
			value = "Area 8";
		} else if (packageName
				.equals("com.teltetia.qeep.client.android.dragontale")) {
			value = "Dragon Tale";
		}
		return value;
	}

	/**
	 * 
	 * @param aContext
	 *            the android application context.
	 * @return the social games sender ID for Nokia messaging service
	 */
	public static String getNokiaSenderId(Context aContext) {
		String senderId = "qeep-app-nokia-cloud-message";
		String packageName = aContext.getPackageName();
		if (packageName.equals("com.teltetia.qeep.client.android.darkville")) {
			senderId = "darkville-app-nokia-cloud-message";
		} else if (packageName
				.equals("com.teltetia.qeep.client.android.areaeight")) {
			senderId = "areaeight-app-nokia-cloud-message";
		} else if (packageName
				.equals("com.teltetia.qeep.client.android.dragontale")) {
			senderId = "dragontale-app-nokia-cloud-message";
		} else if (packageName.equals("com.teltetia.qeep.client.android.gameapp")) {
			senderId = "game-app-nokia-cloud-message";
		}
		return senderId;
	}

	/**
	 * Method to separate social games and qeep instances.
	 * 
	 * @param aContext
	 *            the android application context.
	 * @return true in case the current application is a social games.
	 */
	public static boolean isSocialGames(Context aContext) {
		String packageName = aContext.getPackageName();
		// This list must match the names in getCurrentSocialGamesName.
		return packageName.equals("com.teltetia.qeep.client.android.darkville")
				|| packageName.equals("com.teltetia.qeep.client.android.areaeight")
				|| packageName
						.equals("com.teltetia.qeep.client.android.dragontale");
	}

	/**
	 * Return the application name derived from the main activity class name.
	 * 
	 * @param aContext
	 *            the android application context.
	 * @return the application name, "qeep" if no known main activity matches
	 */
	public static String getQeepAppName(Context aContext) {
		String mainActivityClassName = Tools.getMainActivityClassName(aContext);
		String result = "qeep";
		// The first matching class-name fragment wins. A null or unmatched name gives "qeep".
		if (mainActivityClassName != null
				&& mainActivityClassName.contains(".QeepMainActivity")) {
			result = "qeep";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".GameAppActivity")) {
			result = "qeepgameapp";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".DarkVilleAppActivity")) {
			result = "qeepdarkville";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".AreaEightAppActivity")) {
			result = "qeepareaeight";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".DragonTaleAppActivity")) {
			result = "qeepdragontale";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".Tictactoe")) {
			result = "tictactoe";
		} else if (mainActivityClassName != null
				&& mainActivityClassName.contains(".Crazy")) {
			result = "crazy8s";
		}
		return result;
	}

	public static class MediaPlayerErrorHandler implements MediaPlayer.OnErrorListener {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			LOGGER.warn("onError while playing sound (what= " + what
					+ ", extra=" + extra + ")");
			// Returning false lets MediaPlayer go on to call its completion listener, if one is
			// set.
			return false;
		}
	}

	/**
	 * Retrieve the phone device ID.
	 * 
	 * @param aContext
	 *            the android application context.
	 */
	public static String getDeviceId(Context aContext) {
		TelephonyManager telephonyService = (TelephonyManager) aContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		if (telephonyService != null) {
			deviceId = telephonyService.getDeviceId();
		}
		return deviceId;
	}

	public static String getUUID() {
		// This assumes Registry has already been initialized. The id is created once and then
		// reused from the registry.
		String result = Registry.get().get("uuid", null);
		if (result == null) {
			result = UUID.randomUUID().toString();
			Registry.get().set("uuid", result);
		}
		return result;
	}

	public static boolean isMainThread() {
		Looper mainLooper = Looper.getMainLooper();
		// A thread without a looper has a null myLooper, so this returns false on it.
		return Looper.myLooper() == mainLooper;
	}

}
