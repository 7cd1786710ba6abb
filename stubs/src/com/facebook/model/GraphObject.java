/*
 * Stand-in for com.facebook.model.GraphObject of the Facebook SDK 3.x (not in the served SDK 12).
 */
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    JSONObject getInnerJSONObject();
}
