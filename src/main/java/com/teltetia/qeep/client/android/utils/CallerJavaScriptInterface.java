/*
 * Gives web content callbacks for picking dates, uploading and sharing photos, vibration, a button
 * sound and updating the cached page. WebView calls these methods off the UI thread, so the ones
 * that open dialogs post their work through runOnUiThread, while the rest act directly. The
 * constructor prepares the sound pool, button sound and vibrator that later calls rely on. Page
 * and upload state goes through the ConnectionService singleton.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.media.DownloadSharePhotoTask;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.ui.DialogFactory;

/**
 * JavaScriptInterface class exposed to the web content
 */
public class CallerJavaScriptInterface {

	private static final Logger LOGGER = new Logger(CallerJavaScriptInterface.class);

	private final AbstractActivity context;
	private final SoundPool soundPool;
	private int spinButtonSound = -1;
	private final Vibrator vibrator;

	public CallerJavaScriptInterface(final AbstractActivity context) {
		this.context = context;

		// At most two sounds play at once on the music stream; the id returned by load is what
		// playSpinButtonSound plays.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		spinButtonSound = soundPool.load(context, R.raw.buttonsound, 1);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@JavascriptInterface
	public void pickDate() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog id is the enum ordinal, so reordering DialogFactory.Type changes the
				// ids passed here.
				context.showDialog(DialogFactory.Type.DATEPICKER_DIALOG.ordinal());
			}
		});
	}

	@JavascriptInterface
	public void saveDatePickerData(String data) {
		context.setDatePickerData(data);
	}

	@JavascriptInterface
	public void newPhoto(final String postUrl) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ConnectionService.get().setPostMedia(postUrl);

				// The profile photo URL from resources selects the profile photo dialog; any other
				// URL gets the general photo dialog.
				if (postUrl.equals(Tools.getUrlForKey(R.string.profile_photo_post_url, context))) {
					context.showDialog(DialogFactory.Type.NEWPROFILEPHOTO_DIALOG.ordinal());
				} else {
					context.showDialog(DialogFactory.Type.NEWPHOTO_DIALOG.ordinal());
				}
			}
		});
	}

	@JavascriptInterface
	public void sharePhoto(final String photoUrl) {
		try {
			// Failures creating or starting the task are logged and reported, never thrown back to
			// the page.
			DownloadSharePhotoTask downloadTask = new DownloadSharePhotoTask(photoUrl, context);
			downloadTask.execute();
		} catch (Exception e) {
			LOGGER.error("cannot share photo: " + e, e);
			Tools.sendException("cannot share photo", e, null, context);
		}
	}

	@JavascriptInterface
	public void vibrate(final long miliSecond) {
		// A device without a vibrator service leaves this null, and both vibrate calls then do
		// nothing.
		if (vibrator != null) {
			vibrator.vibrate(miliSecond);
		}
	}

	@JavascriptInterface
	public void vibrate(final long[] pattern, final int repeat) {
		if (vibrator != null) {
			vibrator.vibrate(pattern, repeat);
		}
	}

	@JavascriptInterface
	public void playSpinButtonSound() {
		// Full volume on both channels, priority 0, no loop, normal rate.
		soundPool.play(spinButtonSound, 1, 1, 0, 0, 1);
	}

	@JavascriptInterface
	public void updateContentInHistory(String html) {
		// Keeps the current page key and replaces only its HTML, so the history entry stays under
		// the same key.
		String key = ConnectionService.get().getContext().getCurrentRenderedData().getCurrentPageKey();
		ConnectionService.get().getContext().getCurrentRenderedData().setCurrentPage(html, key);
	}

	@JavascriptInterface
	public void scrollToEnd() {
		ConnectionService.get().getContext().scrollContentToEnd();
	}
}
