// Stand-in for the not-served firebase-auth library: the tokens of one provider sign-in, handed to
// FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

    final String providerId;
    final String idToken;
    final String accessToken;

    AuthCredential(String providerId, String idToken, String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
