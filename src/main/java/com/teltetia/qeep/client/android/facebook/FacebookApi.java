/*
 * Fetches the logged-in user's profile fields from the Facebook Graph /me endpoint and hands them,
 * parsed into FacebookUserData, to a FacebookApiCallback. graphRequest sends the request
 * asynchronously with this object as its callback, and onCompleted runs when the response arrives,
 * reporting either data or the request error. The callback is read at completion time, so one set
 * through setCallback after the request is sent still receives the result.
 */
package com.teltetia.qeep.client.android.facebook;

import android.os.Bundle;

import com.teltetia.qeep.client.android.domain.rto.register.FacebookUserData;
import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FacebookApi implements GraphRequest.GraphJSONObjectCallback {

    private FacebookApiCallback callback;

    public static final String[] FACEBOOK_GRAPH_PERMISSIONS = new String[]{
            "email",
            "public_profile",
            "user_gender",
            "user_birthday"
    };


    public static final String DEFAULT_USER_PROFILE_FIELDS = "id,name,email,link,birthday,picture.width(1024).height(1024),gender,hometown,first_name";


    public static final String FIELDS = "fields";


    public FacebookApi(FacebookApiCallback callback) {
        this.callback = callback;
    }

    public void setCallback(FacebookApiCallback callback) {
        this.callback = callback;
    }

    public void graphRequest(final AccessToken accessToken) {
        graphRequest(accessToken, DEFAULT_USER_PROFILE_FIELDS);
    }

    public void graphRequest(final AccessToken accessToken, final String fields) {

        GraphRequest request = GraphRequest.newMeRequest(accessToken, this);
        Bundle params = new Bundle();
        params.putString(FIELDS, fields);
        // Fixes the response locale to en_US regardless of the device settings.
        params.putString("locale", "en_US");
        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        FacebookRequestError error = response.getError();
        FacebookUserData userData = null;
        if (error == null) {
            AccessToken accessToken = response.getRequest().getAccessToken();
            // Gson maps the Graph JSON onto FacebookUserData, and the token string is then copied
            // in from the request's AccessToken.
            userData = new Gson().fromJson(object.toString(), FacebookUserData.class);
            userData.setAccessToken(accessToken.getToken());
        }

        // With no callback, the result, including any error, is discarded.
        if (callback == null) {
            return;
        }

        callback.onFacebookUserFieldsCompleted(userData, error);
    }
}
