/*
 * A process-wide singleton that names new photos and queries the device's external image store.
 * init creates it once and afterwards only swaps the Activity. The first init also picks the
 * directory for new images from where the media store keeps existing ones, falling back to DCIM.
 * Filenames use a counter persisted in the Registry, and the last name handed out is kept both in
 * memory and in the Registry so it survives a restart. The queries use the current Activity, so
 * init must come first.
 */
package com.teltetia.qeep.client.android.media;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;

import java.io.File;

public class MediaGallery {

    /**
     * Null until the first init.
     */
    private static MediaGallery mediaGallery = null;

    private static final String MEDIA_GALLERY_ID = "media.gallery.id";

    private static final Logger LOGGER = new Logger(MediaGallery.class);

    private Activity context;

    private String pathPrefix;

    private String currentFilename;

    public static void init(final Activity context) {
        if (mediaGallery == null) {
            mediaGallery = new MediaGallery();
        }
        mediaGallery.setContext(context);
    }

    public static MediaGallery get() {
        return mediaGallery;
    }

    private MediaGallery() {
    }

    private void setContext(final Activity context) {
        this.context = context;
        // Resolved only once, so later inits keep the first directory.
        if (pathPrefix == null) {
            pathPrefix = convertMediaUriToPath();
            final File extDir = new File(pathPrefix);
            if (!extDir.exists()) {
                extDir.mkdirs();
            }
            LOGGER.info("using " + pathPrefix + " for storing images.");
        }
    }

    /**
     * Increments the stored counter and zero-pads it to four digits: a stored "41" yields "0042"
     * and stores "42". Past 9999 the full number is printed. A non-numeric stored value makes
     * parseInt throw.
     */
    private String getNextId() {
        int currentId = Integer.parseInt(Registry.get().get(MEDIA_GALLERY_ID, "0"));
        Registry.get().set(MEDIA_GALLERY_ID, String.valueOf(++currentId));
        return String.format("%04d", currentId);
    }

    public String getNextFilename() {
        // Also records the name as current, so getCurrentFilename returns it after the picture is
        // taken.
        String fileName = pathPrefix + "/IMG_" + getNextId() + ".JPG";
        setCurrentFilename(fileName);
        return fileName;
    }

    /**
     * -1 means the query returned no cursor. Otherwise the value is the number of external images.
     */
    public int getImageCount() {
        final String[] imageColumns = {MediaStore.Images.Media._ID};
        final Cursor cursor = context.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null,
                        null, null);

        int result = -1;

        if (cursor != null) {
            result = cursor.getCount();
        }

        return result;
    }

    /**
     * Sorting by _ID descending puts the newest insert first. The result is null for a missing
     * cursor or an empty result, and otherwise a cursor already on that row.
     */
    public Cursor getLastImage() {
        final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE};
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";

        Cursor imageCursor = context.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null,
                        null, imageOrderBy);
        if ((imageCursor != null) && (imageCursor.moveToFirst() == false)) {
            imageCursor = null;
        }

        return imageCursor;
    }

    /**
     * The query yields the DATA path of an image file, so its parent directory is used. The DCIM
     * fallback is already a directory and is used as is.
     */
    private String convertMediaUriToPath() {
        File dir = new File(getPathForUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        return dir.isDirectory() ? dir.toString() : dir.getParent().toString();
    }

    /**
     * Takes the DATA column of the first row. A null cursor, a missing column or an empty result
     * leaves result null, and the method then returns external DCIM, creating it if absent.
     */
    public String getPathForUri(final Uri uri) {
        String result = null;

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }

            LOGGER.debug("result is " + result);
        } catch (Exception e) {
            LOGGER.error("Couldn't determine image gallery directory, using fallback, " + e, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if ((result == null) || (result.trim().length() == 0)) {
            result = Environment.getExternalStorageDirectory().toString() + "/DCIM/";
            File path = new File(result);
            if (path.exists() == false) {
                path.mkdirs();
            }
        }

        return result;
    }

    /**
     * Falls back to the Registry copy when the field is empty, for example after the process
     * restarted between handing out a name and reading it back.
     */
    public String getCurrentFilename() {
        if (currentFilename == null) {
            currentFilename = Registry.get().get("media.currentFilename", null);
        }
        return currentFilename;
    }

    private void setCurrentFilename(final String currentFilename) {
        Registry.get().set("media.currentFilename", currentFilename);
        this.currentFilename = currentFilename;
    }
}
