// Stand-in for the not-served firebase-auth library: makes a credential from a Google ID token
// and/or access token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken, accessToken);
    }
}
