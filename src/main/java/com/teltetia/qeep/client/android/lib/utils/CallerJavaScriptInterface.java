package com.teltetia.qeep.client.android.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.FacebookConnector;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;

/**
 * These methods are called from JavaScript in the web view, not on the UI thread, so dialog work
 * is posted with runOnUiThread.
 */
public class CallerJavaScriptInterface {

    private static final Logger LOGGER = new Logger(CallerJavaScriptInterface.class);
    private SoundPool soundPool;
    private int spinButtonSound = -1;
    private Vibrator vibrator;
    AbstractQeepActivity context;

    public CallerJavaScriptInterface(AbstractQeepActivity context) {
        this.context = context;
        // At most two sounds play at once, on stream type 3 (music), with quality 0.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        spinButtonSound = soundPool.load(context, R.raw.buttonsound, 1);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * called by java script run on browser
     */
    public void pickDate() {
        context.runOnUiThread(new Runnable() {

            public void run() {
                // Dialogs are identified by the ordinal of their factory type, so reordering that
                // enum changes the ids.
                context.showDialog(DialogFactory.Type.DATEPICKER_DIALOG.ordinal());
            }
        });
    }

    /**
     * called by java script run on browser
     */
    public void saveDatePickerData(String date) {
        context.setDatePickerData(date);
    }

    /**
     * opens facebook login activity
     */
    public void facebookLogin() {
        new FacebookConnector().ssoLogin(context);
    }

    /**
     * opens dialog to add a new photo
     *
     * @param postUrl url the photo is posted to
     */
    public void newPhoto(final String postUrl) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // The post target is stored before the dialog is shown, and both steps run on the
                // UI thread.
                ConnectionService.get().setPostMedia(postUrl);
                context.showDialog(DialogFactory.Type.NEWPHOTO_DIALOG.ordinal());
            }
        });
    }

    /**
     * shares a given photo
     *
     * @param href link to photo
     */
    public void sharePhoto(String href) {
        try {
            new DownloadSharePhotoTask(href, context).execute();
        } catch (Exception e) {
            LOGGER.error("ERROR: cannot share photo" + e, e);
            Tools.sendException("cannot share photo", e, null);
        }
    }

    /**
     * vibrate for a specified duration
     *
     * @param ms milliseconds to vibrate
     */
    public void vibrate(long ms) {
        // The vibrator is null when the device offers no vibrator service, and then the call does
        // nothing.
        if (null != vibrator) {
            vibrator.vibrate(ms);
        }
    }

    /**
     * vibrate with a given pattern
     */
    public void vibrate(long[] pattern, int repeat) {
        if (null != vibrator) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * play sound in js context
     */
    public void playSpinButtonSound() {
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(spinButtonSound, 1, 1, 0, 0, 1);
    }

    /**
     * stores the given content under the key of the current page
     */
    public void updateContentInHistory(String contentInHistory) {
        // The content is saved under whatever page is current at the moment this runs.
        String currentPageKey = ConnectionService.get().getCurrentRenderedData().getCurrentPageKey();
        ConnectionService.get().getCurrentRenderedData().setCurrentPage(contentInHistory, currentPageKey);
    }
}
