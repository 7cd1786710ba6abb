package com.teltetia.qeep.client.android.model.base;

import com.teltetia.qeep.client.android.model.PhotoSize;

/**
 * Implemented by items that can give a photo URL for each PhotoSize.Size.
 */
public interface HotlistItem {

    /**
     * Returns the image URL for the given size.
     *
     * @return Image URL
     */
    String getPhotoURL(PhotoSize.Size size);

}
