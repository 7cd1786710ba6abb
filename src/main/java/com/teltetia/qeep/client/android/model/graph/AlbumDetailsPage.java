/*
 * Collects ImageInfoItem entries in insertion order; getImageInfos returns the live list, so
 * callers' changes affect this page.
 */
package com.teltetia.qeep.client.android.model.graph;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailsPage {

    List<ImageInfoItem> images = new ArrayList<>();

    public void addImageInfo(ImageInfoItem imageInfo) {
        images.add(imageInfo);
    }

    public List<ImageInfoItem> getImageInfos() {
        return images;
    }

}
