/*
 * Stand-in for com.facebook.model.OpenGraphObject of the Facebook SDK 3.x (not in the served SDK
 * 12): an Open Graph object held as JSON.
 */
package com.facebook.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps an Open Graph object as one JSONObject: createForPost stores the type, each setter writes
 * its key into that same object (image URLs as an array), and put rethrows JSONException as
 * IllegalArgumentException.
 */
public interface OpenGraphObject extends GraphObject {

    String getType();

    void setTitle(String title);

    void setDescription(String description);

    void setUrl(String url);

    void setImageUrls(List<String> urls);

    final class Factory {
        private Factory() {
        }

        public static OpenGraphObject createForPost(final String type) {
            final JSONObject json = new JSONObject();
            put(json, "type", type);
            return new OpenGraphObject() {
                @Override
                public JSONObject getInnerJSONObject() {
                    return json;
                }

                @Override
                public String getType() {
                    return json.optString("type");
                }

                @Override
                public void setTitle(String title) {
                    put(json, "title", title);
                }

                @Override
                public void setDescription(String description) {
                    put(json, "description", description);
                }

                @Override
                public void setUrl(String url) {
                    put(json, "url", url);
                }

                @Override
                public void setImageUrls(List<String> urls) {
                    JSONArray images = new JSONArray();
                    for (String url : urls) {
                        images.put(url);
                    }
                    put(json, "image", images);
                }
            };
        }

        static void put(JSONObject json, String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
