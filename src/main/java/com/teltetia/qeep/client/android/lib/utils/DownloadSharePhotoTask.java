/*
 * Downloads a photo in the background to a cache file and then opens the system share chooser for
 * it as a JPEG. onPreExecute creates a loading dialog whose cancel cancels the task.
 * doInBackground fetches the photo through downloadPhotoToCache, sending the WebView's cookies for
 * the URL. onPostExecute dismisses the dialog and calls share. The uri field carries the result
 * from the background thread to share. isCancelled is checked during the copy and again before the
 * chooser starts.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadSharePhotoTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

    private static final Logger LOGGER = new Logger(DownloadSharePhotoTask.class);

    private Uri uri;
    private String downloadUrl;
    private Dialog dialog;
    AbstractQeepActivity activity;

    public DownloadSharePhotoTask(String downloadUrl, AbstractQeepActivity activity) {
        this.downloadUrl = downloadUrl;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = DialogFactory.get().create(DialogFactory.Type.LOADING_CIRCLE_DIALOG, activity);
        // Cancelling the dialog routes to onCancel, which cancels this task.
        dialog.setOnCancelListener(this);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            File file = downloadPhotoToCache(downloadUrl);
            // After a cancellation during the download, uri stays null and no share is prepared.
            if (!isCancelled()) {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the dialog
            // is dismissed here rather than there. The error toast is posted to the UI thread.
            cancel(true);
            LOGGER.error("ERROR: cannot process downloadshare task" + e, e);
            Tools.sendException("cannot process downloadshare task", e, null);

            if (null != dialog) {
                dialog.dismiss();
            }
            showErrorToast();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (null != dialog) {
            dialog.dismiss();
        }
        share(uri);
    }

    public void onCancel(DialogInterface dialog) {
        // The copy loop stops at its next isCancelled check, and onPostExecute is skipped.
        cancel(true);
    }

    private void showErrorToast() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast t = Toast.makeText(activity, R.string.photo_share_error, Toast.LENGTH_SHORT);
                t.show();
            }
        });
    }

    private void share(Uri uri) {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        // Checked again because the dialog can be cancelled after the download has finished.
        if (!isCancelled()) {
            activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share)));
        }
    }

    private File downloadPhotoToCache(String href) throws IOException {
        InputStream is = null;
        File file = null;
        try {

            URL url = new URL(href);
            // Sends the cookies that the WebView's CookieManager holds for this URL, so the
            // request carries the same cookies as the browser.
            String cookieStr = CookieManager.getInstance().getCookie(url.toString());

            URLConnection con = url.openConnection();
            con.setRequestProperty("Cookie", cookieStr);
            is = con.getInputStream();
            // Copies only when external storage is mounted; otherwise file stays null and null is
            // returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The same file name is used for every share, and FileOutputStream truncates the
                // file, so each download replaces the previous one.
                file = LocalStorage.get().createCacheElem("sharedphotofile.jpeg");
                OutputStream os = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int l;
                    // read returns -1 at end of stream. The photo is copied in 1024-byte chunks,
                    // with a cancellation check before each write.
                    while ((l = is.read(buf, 0, buf.length)) >= 0) {
                        if (isCancelled()) {
                            is.close();
                            os.close();
                            // Returning null on cancel leaves uri unset in doInBackground.
                            return null;
                        }
                        os.write(buf, 0, l);
                    }
                } finally {
                    os.close();
                }
            }
            return file;
        } finally {
            if (null != is) {
                is.close();
            }
        }
    }
}
