/*
 * Downloads an image from a URL into one fixed file in the app's external cache on a background
 * thread, then opens the system share chooser for that file as a JPEG. doInBackground streams the
 * bytes through downloadPhotoToCache and keeps the file URI in the uri field. onPostExecute then
 * runs on the UI thread and passes that field to share. Cancellation, whether from the dialog's
 * onCancel or from a failure, is checked between read chunks and again before the chooser starts.
 * Each run overwrites the same cache file name.
 */
package com.teltetia.qeep.client.android.media;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadSharePhotoTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

    private static final Logger LOGGER = new Logger(DownloadSharePhotoTask.class);

    /**
     * Set in doInBackground only when the download finished without cancellation, and read later
     * by onPostExecute.
     */
    private Uri uri;
    private Dialog dialog;
    private AbstractActivity activity;
    private String downloadUrl;

    /**
     * The activity is used for the error toast, the exception report, the chooser strings and
     * starting the chooser.
     */
    public DownloadSharePhotoTask(final String downloadUrl, final AbstractActivity activity) {
        this.downloadUrl = downloadUrl;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Returns null when external storage is not mounted or when cancellation is seen
            // during the copy.
            final File file = downloadPhotoToCache(downloadUrl);
            if (!isCancelled()) {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            // Marking the task cancelled makes AsyncTask skip onPostExecute, so no chooser follows
            // a failure. The toast is posted to the UI thread because this code runs on the worker
            // thread.
            cancel(true);
            LOGGER.error("ERROR: cannot process downloadshare task" + e, e);
            Tools.sendException("cannot process downloadshare task", e, null, activity);
            if(dialog != null) {
                dialog.dismiss();
            }
            showErrorToast();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
        if (dialog != null) {
            dialog.dismiss();
        }
        share(uri);
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        // Cancels with interruption. The copy loop sees isCancelled at its next chunk and returns
        // null.
        cancel(true);
    }

    private void showErrorToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.photo_share_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Wraps an ACTION_SEND intent carrying the file URI as EXTRA_STREAM in a chooser titled by the
     * share string. It starts the chooser only if the task was not cancelled meanwhile.
     */
    private void share(final Uri uri) {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        if (!isCancelled()) {
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
        }
    }

    /**
     * Opens the connection stream before checking storage, then copies it in 1024-byte chunks into
     * "sharedphotofile.jpeg" in the cache directory. IOExceptions from the connection, the cache
     * path check or the writes propagate to doInBackground.
     */
    private File downloadPhotoToCache(final String spec) throws IOException {
        InputStream is = null;
        final URL url = new URL(spec);
        final URLConnection connection = url.openConnection();
        try {
            is = connection.getInputStream();

            final String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {

                File file = LocalStorage.get().createCacheElem("sharedphotofile.jpeg");
                OutputStream os = new FileOutputStream(file);

                try {
                    byte[] buffer = new byte[1024];
                    int count;

                    // read returns -1 at end of stream, which ends the loop. A count of 0 writes
                    // nothing and keeps reading.
                    while ((count = is.read(buffer, 0, buffer.length)) >= 0) {
                        if (isCancelled()) {
                            is.close();
                            os.close();
                            return null;
                        }

                        os.write(buffer, 0, count);
                    }
                } finally {
                    os.close();
                }

                return file;
            }

            return null;
        } finally {
            // Runs on every exit, including the not-mounted and cancelled returns, so the
            // connection stream is closed each time.
            if (is != null) {
                is.close();
            }
        }
    }
}
