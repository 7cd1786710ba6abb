/*
 * Stand-in for com.facebook.Request of the Facebook SDK 3.x (not in the served SDK 12). Sessions of
 * SDK 3 never open, so a request completes with an error response instead of calling the Graph API.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.OpenGraphObject;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private Callback callback;
    private String batchEntryName;

    public Request(Session session, String graphPath) {
        this(session, graphPath, null, HttpMethod.GET, null);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static Request newPostOpenGraphObjectRequest(Session session, OpenGraphObject openGraphObject, Callback callback) {
        return new Request(session, "me/objects/" + openGraphObject.getType(), null, HttpMethod.POST, callback);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setBatchEntryName(String batchEntryName) {
        this.batchEntryName = batchEntryName;
    }

    /** Runs the request: without an open session it fails at once. */
    Response execute() {
        FacebookRequestError error = new FacebookRequestError(-1, "OAuthException",
                "no open session for " + graphPath + (batchEntryName != null ? " (" + batchEntryName + ")" : ""));
        Response response = new Response(null, error);
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }
}
