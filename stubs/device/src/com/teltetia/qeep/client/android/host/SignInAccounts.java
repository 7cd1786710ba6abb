/*
 * Stand-in for the device's sign-in apps: Google's account picker (Play services) and the Facebook
 * app, answering the app's sign-in for the person the host command `account` named.
 */
package com.teltetia.qeep.client.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

/**
 * The person signed in on this device (host command `account NAME EMAIL`), for the sign-in services
 * the app asks: Google's account picker (Play services, behind the library's SignInHubActivity) and
 * the Facebook app (which the Facebook login hands the person over to). Neither runs here: each
 * answers the app as after the person picked their account / logged in and allowed the app. Plain
 * stand-ins that trust the person named: no real tokens (the Firebase Auth and backend stand-ins
 * trust what they get).
 */
public final class SignInAccounts {
    private static String name, email;

    private SignInAccounts() {
    }

    /** `account NAME EMAIL`: that person is signed in with Google and Facebook on the device. */
    static void signIn(String nameAndEmail) {
        int at = nameAndEmail.lastIndexOf(' ');
        if (at < 0) throw new IllegalArgumentException("account NAME EMAIL");
        name = nameAndEmail.substring(0, at).trim();
        email = nameAndEmail.substring(at + 1);
    }

    /** The app asked another app for a sign-in; answered as that app would for the device's person: true, else false. */
    static boolean answer(Activity asking, Intent intent) {
        if (email == null) return false;
        if (asking.getClass().getSimpleName().equals("SignInHubActivity")) {
            googleAccountPicked(asking, email, name);
        } else if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.facebook.katana")) {
            facebookLoggedIn(asking, email, name);
        } else {
            return false;
        }
        System.out.println("(" + email + " signed in for the app)");
        return true;
    }

    /**
     * The Google sign-in hub answers the app as it does after the person picked an account, with the
     * account and its ID token (a JWT whose claims Firebase reads).
     */
    public static void googleAccountPicked(Activity hub, String email, String givenName) {
        if (!hub.getClass().getSimpleName().equals("SignInHubActivity")) throw new IllegalStateException("no Google sign-in: " + hub);
        String sub = String.valueOf(Math.abs(email.hashCode()));
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"email_verified\":true,\"name\":\""
                + givenName + " Test\",\"given_name\":\"" + givenName + "\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, idToken, email, givenName + " Test", givenName, "Test",
                null, Long.MAX_VALUE / 1000, sub, new HashSet<>());
        hub.setResult(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        hub.finish();
    }

    /**
     * The Facebook login (the library's FacebookActivity) handed the person over to the Facebook app,
     * which answers as after the person logged in and allowed the app; the Graph stand-in
     * (ShadowGraphRequest) then knows the person by the new access token.
     */
    public static void facebookLoggedIn(Activity login, String email, String firstName) {
        if (!login.getClass().getSimpleName().equals("FacebookActivity")) throw new IllegalStateException("no Facebook login: " + login);
        String id = String.valueOf(Math.abs(email.hashCode())), token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        ShadowGraphRequest.people.put(token, new JSONObject(Map.of("id", id, "name", firstName + " Test", "first_name", firstName,
                "email", email, "birthday", "05/14/1990", "gender", "female")));
        Bundle answer = new Bundle();
        answer.putString("access_token", token);
        answer.putString("expires_in", "5183999");
        answer.putString("granted_scopes", "email,public_profile,user_gender,user_birthday");
        answer.putString("signed_request", "signature." + Base64.getEncoder().encodeToString(("{\"user_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8)));
        shadowOf(login).receiveResult(new Intent().setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth"),
                Activity.RESULT_OK, new Intent().putExtras(answer));
    }
}
