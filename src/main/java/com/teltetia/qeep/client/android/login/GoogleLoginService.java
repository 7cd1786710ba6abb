/*
 * Handles Google sign-in with the server. loginWithGoogle posts the new-account form through
 * ConnectionService on a new thread, then exchanges the display name, stored Google id token and
 * Google id for an OAuth token. checkAndRetrieveOauth2Token repeats that exchange for a known uid
 * when no token is stored. Both store the result in Registry under oauthToken, and a lazily
 * created singleton gives access.
 */
package com.teltetia.qeep.client.android.login;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.PostData;
import com.teltetia.qeep.client.android.rest.RegistrationService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class GoogleLoginService {

	/**
	 * volatile so that a thread reading it outside the lock sees a fully built instance.
	 */
	private static volatile GoogleLoginService instance;
	public static String GPLUS_TAG = GoogleLoginService.class.getSimpleName();
	private static final Logger LOGGER = new Logger(GoogleLoginService.class);


	private GoogleLoginService(){
		//private Constructor
	}

	/**
	 * Double-checked locking: the second check inside the lock stops two threads that both passed
	 * the first check from each creating an instance.
	 */
	public static GoogleLoginService getInstance() {
		if (instance == null) {
			synchronized (GoogleLoginService.class) {
				if (instance == null)
					instance = new GoogleLoginService();
			}
		}
		return instance;		
	}

	public void loginWithGoogle(final UserRegistrationRto registrationRto) {
		LOGGER.info(GPLUS_TAG + " loginWithGoogle");
		// Runs the network calls on a new thread and returns at once; callers get no result or
		// callback.
		new Thread(new Runnable() {

			public void run() {
				PostData data = new PostData();
				data.put("selected", "postUrl");
				data.put("postUrl", "/navigation/newAccountFormGooglePlus");
				data.put("googlePlusId", registrationRto.googleId);
				data.put("googleDisplayName", registrationRto.username);

				if (registrationRto.gender != null) {
					// The enum name is lowercased, e.g. FEMALE becomes "female".
					data.put("gender", registrationRto.gender.toString().toLowerCase());
				}

				if (registrationRto.birthdate != null) {
					// Converts the stored yyyy-MM-dd birthdate to dd/MM/yyyy, e.g. "1990-03-05"
					// becomes "05/03/1990"; an unparsable value is logged and the birthday left
					// out of the post.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						data.put("birthday", sdf.format(sourceSdf.parse(registrationRto.birthdate)));
					} catch (ParseException e) {
						LOGGER.error("couldn't parse birthdate: " + registrationRto.birthdate);
					}
				}

				// The post data is set on the shared ConnectionService before load.
				ConnectionService.get().setPostData(data);
				ConnectionService.get().load("/navigation/newAccountFormGooglePlus", null, null, false, false);

				try {
					// The login name joins the display name and the stored Google id token with
					// "@@googleId:"; the Google id serves as the password.
					String username = registrationRto.username + "@@googleId:" + Registry.get().get("googleIdToken", null);
					String password = registrationRto.googleId;
					RestFactory restFactory = new RestFactory();
					RegistrationService.LoginResult result = restFactory.getRegistrationServiceInstance().
							login(username, password);
					Registry.get().set(Registry.Key.oauthToken, result.oauthToken);
				} catch (IOException ioe) {
					LOGGER.error("couldn't retrieve oauth token for google login: " + ioe, ioe);
				}

			}
		}).start();
	}
	
    /**
     * Only acts when no OAuth token is stored but Registry holds both googleId and uid, and it
     * calls login directly on the calling thread, unlike loginWithGoogle.
     */
    public void checkAndRetrieveOauth2Token() {
        if (Registry.get().get(Registry.Key.oauthToken, null) == null && Registry.get().get("googleId", null) != null && Registry.get().get("uid", null) != null) {
            try {
                String uid = Registry.get().get("uid", null);
                // Same scheme as loginWithGoogle, but keyed by uid, e.g. "uid:" plus the uid, then
                // "@@googleId:" and the token.
                String username = "uid:" + uid + "@@googleId:" + Registry.get().get("googleIdToken", null);
                String password = Registry.get().get("googleId", null);
                RestFactory restFactory = new RestFactory();
                RegistrationService.LoginResult result = restFactory.getRegistrationServiceInstance().
                        login(username, password);
                Registry.get().set(Registry.Key.oauthToken, result.oauthToken);
            } catch (IOException ioe) {
                LOGGER.error("couldn't retrieve oauth token for google login: " + ioe, ioe);
            }
        }
    }

}
