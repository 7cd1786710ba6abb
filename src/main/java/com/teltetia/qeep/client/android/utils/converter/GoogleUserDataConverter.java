/*
 * Builds a GoogleUserData from a Firebase user profile, the Google sign-in account and the
 * Firebase sign-in result. Uid, display name, photo URL and email come from the profile, the ID
 * token comes from the account, and the given name comes from the additional profile of the
 * sign-in result when it holds one.
 */
package com.teltetia.qeep.client.android.utils.converter;

import com.teltetia.qeep.client.android.domain.rto.register.GoogleUserData;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.UserInfo;

/**
 * Utilities class
 */
public class GoogleUserDataConverter {

    public static GoogleUserData toGoogleUserData(final UserInfo providerInformation, GoogleSignInAccount providerAccount, AuthResult authenticationResult) {

        String userId = providerInformation.getUid();
        String name = providerInformation.getDisplayName();
        // The display name is the fallback given name, kept when the sign-in result's profile has
        // no String "given_name" entry.
        String givenName = providerInformation.getDisplayName();
        // A missing photo URL leaves imageUrl as a null reference.
        String imageUrl = providerInformation.getPhotoUrl() != null ? providerInformation.getPhotoUrl().toString() : null;
        String email = providerInformation.getEmail();
        Object googleGivenName = authenticationResult.getAdditionalUserInfo().getProfile().get("given_name");
        // Only a String value replaces the fallback, so a missing key (null) or a value of another
        // type leaves the display name in place.
        if (googleGivenName instanceof String) {
            givenName = (String) googleGivenName;
        }
        String idToken = providerAccount.getIdToken();

        return new GoogleUserData(userId, name, givenName, imageUrl, email, idToken);

    }

}
