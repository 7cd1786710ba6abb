/*
 * Maps the JSON of a Facebook "me" request to a UserRegistrationRto for signup.
 */
package com.teltetia.qeep.client.android.facebook;

import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookJsonFactory {

    /**
     * If id, first_name or gender is missing, the result is an empty object rather than an
     * exception. Any gender but "male" maps to FEMALE, terms are marked accepted, and whitespace
     * is stripped from the first name, e.g. Mary Ann becomes MaryAnn.
     */
    public UserRegistrationRto parseMeDataForRegistration(JSONObject json) throws JSONException, ParseException {
        UserRegistrationRto userRegistrationRto = new UserRegistrationRto();
        if (json.has("id") && json.has("first_name") && json.has("gender")) {
            String facebookId = json.getString("id");
            userRegistrationRto.facebookId = facebookId;
            userRegistrationRto.gender = "male".equals(json.getString("gender")) ? UserRegistrationRto.Gender.MALE : UserRegistrationRto.Gender.FEMALE;
            userRegistrationRto.agbAccepted = true;
            userRegistrationRto.email = json.optString("email", null);
            userRegistrationRto.username = json.getString("first_name").replaceAll("\\s+", "");
            if (json.has("birthday")) {
                // Facebook gives the birthday month-first, e.g. 03/25/1990 becomes 1990-03-25. A
                // malformed value throws ParseException to the caller.
                DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                DateFormat qeepFormatter = new SimpleDateFormat("yyyy-MM-dd");
                userRegistrationRto.birthdate = qeepFormatter.format(formatter.parse(json.getString("birthday")));
            }
        }
        return userRegistrationRto;
    }
}
