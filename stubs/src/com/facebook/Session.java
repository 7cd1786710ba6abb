/*
 * Stand-in for com.facebook.Session of the Facebook SDK 3.x (not in the served SDK 12). The SDK 3
 * login (Graph API v1 sessions) no longer exists, so opening a session fails: the callbacks get
 * CLOSED_LOGIN_FAILED with an exception, and the session never becomes opened.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        StatusCallback callback;
        List<String> permissions = Collections.emptyList();
        SessionLoginBehavior loginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
            this.loginBehavior = loginBehavior;
            return this;
        }
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    /** No token cache survives: there is never a session to restore. */
    public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
        return null;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public List<String> getPermissions() {
        // Always empty here, where the SDK returns the permissions granted to the open session.
        return Collections.emptyList();
    }

    public void addCallback(StatusCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void openForRead(OpenRequest request) {
        if (request != null && request.callback != null) {
            addCallback(request.callback);
        }
        // Unlike the SDK 3 session, which starts a login activity, this fails at once: the state
        // becomes CLOSED_LOGIN_FAILED and every registered callback, the request's included, is
        // called synchronously on the calling thread with an UnsupportedOperationException.
        fail("Facebook SDK 3 login is not available");
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        fail("Facebook SDK 3 publish permissions are not available");
    }

    private void fail(String message) {
        state = SessionState.CLOSED_LOGIN_FAILED;
        List<StatusCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<StatusCallback>(callbacks);
        }
        Exception exception = new UnsupportedOperationException(message);
        for (StatusCallback callback : copy) {
            callback.call(this, state, exception);
        }
    }
}
