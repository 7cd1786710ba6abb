/*
 * Builds a UserRegistrationRto from a Google sign-in account and its Google+ profile: the account
 * supplies email, id and the fallback name, the profile supplies given name, birthday, gender and
 * image, and the result is always marked as having accepted the terms.
 */
package com.teltetia.qeep.client.android.login;

import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.plus.model.people.Person;

public class GooglePersonFactory {
    public UserRegistrationRto parsePerson(GoogleSignInAccount account, Person person) {
        UserRegistrationRto userRegistrationRto = new UserRegistrationRto();

        userRegistrationRto.email = account.getEmail();
        // The given name is preferred over the display name; whitespace is then removed, e.g.
        // "Anna Maria" becomes "AnnaMaria".
        if (person.hasName() && person.getName().hasGivenName()) {
            userRegistrationRto.username = person.getName().getGivenName();
        } else {
            userRegistrationRto.username = account.getDisplayName();
        }

        if (userRegistrationRto.username != null) {
            userRegistrationRto.username = userRegistrationRto.username.replaceAll("\\s+", "");
        }

        userRegistrationRto.googleId = account.getId();

        if (person.isPlusUser()) {
            if (person.hasBirthday()) {
                // A birthday string containing "0000" is dropped, leaving birthdate null.
                if (!person.getBirthday().contains("0000")) {
                    userRegistrationRto.birthdate = person.getBirthday();
                }
            }

            if (person.hasGender()) {
                // Only FEMALE and MALE are mapped; any other gender leaves the field null.
                if (Person.Gender.FEMALE == person.getGender()) {
                    userRegistrationRto.gender = UserRegistrationRto.Gender.FEMALE;
                } else if (person.getGender() == Person.Gender.MALE) {
                    userRegistrationRto.gender = UserRegistrationRto.Gender.MALE;
                }
            }
        }

        if (person.hasImage()) {
            // Forces the size parameter to 240, e.g. "...?sz=50" becomes "...?sz=240"; URLs
            // without it stay unchanged.
            userRegistrationRto.googleProfileImageLink = person.getImage().getUrl()
                    .replaceAll("\\?sz=[\\d]*", "?sz=240");
        }

        userRegistrationRto.agbAccepted = true;
        return userRegistrationRto;
    }
}
