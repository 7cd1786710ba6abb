/*
 * Holds an image id and its URLs keyed by numeric size strings. A TreeMap keeps the sizes largest
 * first, with null and empty keys sorted ahead of the numbers. getImageUrl picks the smallest size
 * that still reaches the requested edge, and getLargeImageUrl takes the first entry.
 */
package com.teltetia.qeep.client.android.model.graph;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ImageInfoItem {

    private String id;

    // Quality as Key, sorted from the largest to the smallest
    private Map<String, String> qualities = new TreeMap<>(new Comparator<String>() {
        @Override public int compare(String lhs, String rhs) {
            if (lhs == null) return -1;
            if (rhs == null) return 1;
            if (lhs.equals(rhs)) return 0;
            if (TextUtils.isEmpty(lhs)) return -1;
            if (TextUtils.isEmpty(rhs)) return 1;

            // Numeric comparison, so "1080" sorts before "720" even though it would come later as
            // text.
            return Integer.valueOf(lhs) > Integer.valueOf(rhs)? -1 : 1;
        }
    });

    public ImageInfoItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addImageQuality(String quality, String url) {
        qualities.put(quality, url);
    }

    public Uri getImageUrl(String minBoundingBoxEdgeSize) {
        String qualityKey = resolveQualityKey(minBoundingBoxEdgeSize);
        return Uri.parse(qualities.get(qualityKey));
    }

    private String resolveQualityKey(String minBoundingBoxEdgeSizeString) {
        // Starts at the largest entry; an empty map throws NoSuchElementException here.
        Map.Entry<String, String> temp = qualities.entrySet().iterator().next();
        int minBoundingBoxEdgeSize = Integer.valueOf(minBoundingBoxEdgeSizeString);

        for(Map.Entry<String, String> entry : qualities.entrySet()){
            String key = entry.getKey();
            int keyValue = Integer.valueOf(key);
            // With keys 1080, 720 and 320 and a request of 500, the loop stops at 320 and returns
            // 720. A request of 2000 returns 1080, and a request of 100 returns 320.
            if (minBoundingBoxEdgeSize > keyValue) {
                return temp.getKey();
            } else {
                temp = entry;
            }
        }
        return temp.getKey();
    }

    public Uri getLargeImageUrl() {
        return Uri.parse(qualities.entrySet().iterator().next().getValue());
    }
}
