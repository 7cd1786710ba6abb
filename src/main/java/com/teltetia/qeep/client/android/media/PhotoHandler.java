/*
 * Takes a photo from a pick, share or camera intent, works out where to decode it from and where
 * its EXIF data lives, scales it and passes it to ConnectionService for upload. IO and runtime
 * failures are reported and show the upload-failed dialog on the UI thread; other exceptions are
 * reported without a dialog. After a camera shot, a background thread compares the gallery's image
 * count with a count saved in Registry before shooting. It may then delete a gallery row that
 * duplicates the shot file. Shot photos rely on MediaGallery's current filename being set.
 */
package com.teltetia.qeep.client.android.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.utils.BitmapScaler;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class PhotoHandler {

    private static final Logger LOGGER = new Logger(PhotoHandler.class);

    /**
     * The data intent may be null; viaShooting marks a camera shot and is the only case that
     * triggers the gallery clean-up at the end.
     */
    public void handlePhotoIntent(final Activity context, Intent data, boolean viaShooting) {

        Uri uri = null;

        try {
            // a shared stream takes precedence over the data uri
            if (data != null) {
                Bundle b = data.getExtras();
                // A share intent's EXTRA_STREAM is checked first, so getData() is only used when
                // the extras lack that key.
                if ((b != null) && (b.containsKey(Intent.EXTRA_STREAM))) {
                    uri = (Uri) b.getParcelable(Intent.EXTRA_STREAM);
                }
                else if (data.getData() != null) {
                    uri = data.getData();
                }
            }

            // retrieve file for selected photo

            String path, realPathFromURI = "";

            // Two values are kept: path is what the scaler decodes, and realPathFromURI is a
            // filesystem path that ExifInterface can open.
            if (uri != null) {
                // resolve the actual file path for the uri; it is used for looking up the exif data
                realPathFromURI = "file".equals(uri.getScheme()) ? uri.getPath() : MediaGallery.get().getPathForUri(uri);

                // file: and content: uris are used directly for decoding the photo
                if (uri.toString().startsWith("file://") || uri.toString().startsWith("content://")) {

                    path = uri.toString();
                    LOGGER.debug("using uri " + uri);
                } else {
                    path = realPathFromURI;
                }
            }
            else {
                // no selection, photo was directly shot
                realPathFromURI = path = MediaGallery.get().getCurrentFilename();
            }

            LOGGER.debug("path: " + path);

            // create scaler for selected photo
            BitmapScaler sc;
            if (path.startsWith("content://")) {
                sc = new BitmapScaler(uri, context.getContentResolver(), BitmapScaler.DEFAULT_WIDTH);
            }
            else if (!path.startsWith("/")) {
                sc = new BitmapScaler(new URL(path), BitmapScaler.DEFAULT_WIDTH);
            }
            else {
                sc = new BitmapScaler(new File(path), BitmapScaler.DEFAULT_WIDTH);
            }

            // An EXIF failure is only reported, and the upload still goes ahead with a null exif.
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(realPathFromURI);
            } catch (Exception ex) {
                Tools.sendException("(exception while retrieving exif data)", ex, uri != null ? uri.toString() : "null", context);
            }

            ConnectionService.get().uploadPhoto(sc.getScaled(), exif, viaShooting);

        } catch (IOException ioe) {

            Tools.sendException("(exception while posting photo (error-dialog))", ioe, uri != null ? uri.toString() : "null", context);

            // The handler may run off the main thread, so showDialog is posted to the UI thread.
            context.runOnUiThread(new Runnable() {// must run in ui-thread
                @Override
                public void run() {
                    context.showDialog(DialogFactory.Type.PHOTO_UPLOAD_FAILED.ordinal());
                }
            });
        } catch (RuntimeException re) {

            Tools.sendException("(exception while posting photo (error-dialog))", re, uri != null ? uri.toString() : "null", context);

            context.runOnUiThread(new Runnable() {// must run in ui-thread
                @Override
                public void run() {
                    context.showDialog(DialogFactory.Type.PHOTO_UPLOAD_FAILED.ordinal());
                }
            });
        } catch (Exception e) {

            // Other checked exceptions are reported without a uri and without a dialog.
            Tools.sendException("(exception while posting photo (silent))", e, null, context);
            // do nothing: can't/won't upload photo if it cannot be read/accessed
        }

        // The clean-up runs whether or not the upload succeeded.
        String currentFileName = MediaGallery.get().getCurrentFilename();
        if (viaShooting && currentFileName != null)
            postPhotoShootingCleanUp(new File(MediaGallery.get().getCurrentFilename()), context.getContentResolver());
    }

    /**
     * Reads the gallery cursor and the pre-shot count on the calling thread, then does the
     * comparison and any deletion on a new thread.
     */
    private void postPhotoShootingCleanUp(final File explicitFile, final ContentResolver contentResolver) {
        final Cursor lastImage = MediaGallery.get().getLastImage();
        if (lastImage != null) {
            final int imageCountBeforeShooting;
            // A missing key yields -2, which the >= 0 check in the thread treats as "no count
            // known", so nothing is deleted.
            imageCountBeforeShooting = Integer.valueOf(Registry.get().get("imageCountBeforeShooting", "-2"));
            final int imageCountAfterShooting = lastImage.getCount();

            Runnable cleanUpRunner = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: a count of 10 before and 11 after means a new gallery image
                        // exists and the row is examined; 10 and 10 skips deletion.
                        if ((imageCountBeforeShooting >= 0) && (imageCountAfterShooting >= 0)) {

                            // has a new photo been added?
                            if (imageCountAfterShooting > imageCountBeforeShooting) {

                                final int dataColumnId = lastImage.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                final int idColumnId = lastImage.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                // getColumnIndex returns -1 when SIZE is absent, so getLong then
                                // throws and the catch below skips the deletion.
                                final int sizeColumnId = lastImage.getColumnIndex(MediaStore.Images.Media.SIZE);
                                final String path = lastImage.getString(dataColumnId);
                                final String originalFilePath = explicitFile.getAbsolutePath();
                                // should we try to delete explicitFile?
                                if (!originalFilePath.equalsIgnoreCase(path)) {
                                    // makes further sure the file to be deleted is the same size as the one in the gallery
                                    if (explicitFile.length() == lastImage.getLong(sizeColumnId)) {
                                        // The row is deleted only when the gallery entry has a
                                        // different path from the shot file but the same byte
                                        // length, treating it as a second copy. It is removed by
                                        // its _ID.
                                        contentResolver.delete(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                MediaStore.Images.Media._ID + "=" + lastImage.getString(idColumnId),
                                                null);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        LOGGER.error("ERROR: cannot clean up file after shooting photo " + ex, ex);
                        // simply let the file collect in the album
                    }
                } //run
            };

            // The cursor is used from this thread after the method returns, and any failure there
            // is only logged.
            new Thread(cleanUpRunner, "postPhotoShootingCleanUp").start();
        }
    }

}
