// Stand-in for the not-served firebase-auth library: signs in locally, with no network. The user
// is built from what the credential carries: the claims of a Google ID token (a JWT), or for an
// opaque token (Facebook) only an id derived from it. Results come as completed play-services Tasks.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Like the real one, a new listener is told the current state at once. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final Map<String, Object> profile = new HashMap<>();
        final FirebaseUser user;
        try {
            if (credential.idToken != null) {
                // claims are the middle, base64url-coded part of the JWT
                String[] parts = credential.idToken.split("\\.");
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1],
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
                for (Iterator<String> keys = claims.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    profile.put(key, claims.get(key));
                }
                String picture = claims.optString("picture", null);
                user = new FirebaseUser(claims.getString("sub"), credential.providerId, claims.optString("name", null),
                        picture != null ? Uri.parse(picture) : null, claims.optString("email", null),
                        claims.optBoolean("email_verified", false));
            } else if (credential.accessToken != null && !credential.accessToken.isEmpty()) {
                String uid = UUID.nameUUIDFromBytes((credential.providerId + ":" + credential.accessToken)
                        .getBytes(StandardCharsets.UTF_8)).toString();
                user = new FirebaseUser(uid, credential.providerId, null, null, null, false);
            } else {
                return Tasks.forException(new IllegalArgumentException("The credential holds no token."));
            }
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("The ID token is malformed.", e));
        }
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult(user, new AdditionalUserInfo(profile)));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
