/*
 * Stand-in for Facebook's Graph API, answering the app's /me request (see SignInAccounts).
 */
package com.teltetia.qeep.client.android.host;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Facebook's Graph API on this device (Facebook can't be reached here): the app's own request for
 * the person who logged in ("/me") gets that person's fields, asked for by the access token they
 * hold (see SignInAccounts); any other request is refused as with an unknown token.
 */
@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
public class ShadowGraphRequest {
    static final Map<String, JSONObject> people = new HashMap<>();
    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() throws Exception {
        JSONObject person = request.getAccessToken() == null ? null : people.get(request.getAccessToken().getToken()), me = new JSONObject();
        for (String f : request.getParameters().getString("fields", "id").split(",")) {
            String key = f.split("[.(]")[0];
            if (person != null && person.has(key)) me.put(key, person.get(key));
        }
        GraphResponse answer = person == null || !"me".equals(request.getGraphPath())
                ? new GraphResponse(request, null, new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."))
                : new GraphResponse(request, null, me.toString(), me);
        new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(answer));
        return null;
    }
}
