package com.teltetia.qeep.client.android.model;

import com.teltetia.qeep.client.android.App;
import com.teltetia.qeep.client.android.utils.Storage;

public class PhotoSize {

    /**
     * Size of the image. THUMB is the smallest version, FULL is the biggest file.
     * The actual sizes are read from Storage.
     */
    public enum Size {THUMB, SMALL, MEDIUM, FULL}

    /**
     * Returns the stored size value for the requested size. In low-memory mode every size except
     * THUMB is served one step smaller.
     */
    public static String getSize(final Size size) {
        App.checkLowMemory();

        if (App.LOW_MEMORY_MODE) {
            // small image is as small as possible
            switch (size) {
                case THUMB:
                    return Storage.getValue("KEY_PHOTO_SIZE_THUMB");
                case SMALL:
                // SMALL and MEDIUM both use the small size here.
                case MEDIUM:
                    return Storage.getValue("KEY_PHOTO_SIZE_SMALL");
                case FULL:
                // FULL, and any other value, is capped at the medium size.
                default:
                    return Storage.getValue("KEY_PHOTO_SIZE_MEDIUM");
            }
        } else {
            // normal memory mode
            switch (size) {
                case THUMB:
                    return Storage.getValue("KEY_PHOTO_SIZE_THUMB");
                case SMALL:
                    return Storage.getValue("KEY_PHOTO_SIZE_SMALL");
                case MEDIUM:
                    return Storage.getValue("KEY_PHOTO_SIZE_MEDIUM");
                case FULL:
                // Any value not matched above gets the largest size.
                default:
                    return Storage.getValue("KEY_PHOTO_SIZE_FULL");
            }
        }
    }

}
