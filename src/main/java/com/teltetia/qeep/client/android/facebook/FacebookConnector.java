/*
 * Connects the app's signup, login and badge features to the Facebook SDK. postBadge makes sure
 * the current access token holds publish_actions, asking for it through LoginManager when missing,
 * and then publishStory sends one Graph batch that creates a badge object and publishes an unlock
 * action pointing at it. The triggerAppEventAsync overloads log app events, each call on its own
 * new thread. loginWithFacebook loads the Facebook registration form through ConnectionService and
 * then trades a composite username and the Facebook id for an OAuth token kept in Registry.
 * checkAndRetrieveOauth2Token repeats that trade later from the stored uid and facebookId while no
 * token is stored.
 */
package com.teltetia.qeep.client.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.PostData;
import com.teltetia.qeep.client.android.rest.RegistrationService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class FacebookConnector {

    private static final Logger LOGGER = new Logger(FacebookConnector.class);

    /**
     * Intent extra key under which RegisterWithFacebookAsyncTask hands the registration data to
     * MainActivity.
     */
    public static final String FACEBOOK_REGISTRATION_DATA = "facebookRegistrationData";

    public static final String FACEBOOK_PACKAGENAME = "com.facebook.katana";

    /**
     * Publishes at once when the current token already holds publish_actions. Otherwise it
     * registers a callback on callbackManager and starts a publish-permission login, so the story
     * is published only from onSuccess. The caller has to forward its activity results to
     * callbackManager or that callback never runs.
     */
    public void postBadge(Activity context, final BadgeStory story, CallbackManager callbackManager) {
        if (!AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    publishStory(story);
                }

                @Override
                public void onCancel() {
                    LOGGER.error(LogTag.FACEBOOK, "canceled giving publish actions permission");
                }

                @Override
                public void onError(FacebookException error) {
                    LOGGER.error(LogTag.FACEBOOK, "error during fetching publish actions permission: " + error.getMessage(), error);
                }
            });
            LoginManager.getInstance().logInWithPublishPermissions(context, Arrays.asList("publish_actions"));
        } else {
            publishStory(story);
        }

    }

    /**
     * Both requests go into one batch so the action can refer to the object the first request
     * creates. The batch runs asynchronously, and each callback only logs errors, so the caller
     * learns nothing of a failure.
     */
    private void publishStory(BadgeStory story) {
        LOGGER.debug("publish " + story.getTitle());
        GraphRequestBatch requestBatch = new GraphRequestBatch();
        Bundle params = new Bundle();
        // Open Graph object of type qeepapp:badge whose URL, title, description and image all come
        // from the story.
        params.putString("object", "{" +
                "\"og:type\":\"qeepapp:badge\"," +
                "\"og:url\":\"" + story.getLinkingUrl() + "\"," +
                "\"og:title\":\"" + story.getTitle() + "\"," +
                "\"og:description\":\"" + story.getDescription() + "\"," +
                "\"og:image\":\"" + story.getImageUrl() + "\"" +
                "}");
        GraphRequest.Callback objectCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                if (error != null) {
                    LOGGER.error(LogTag.FACEBOOK, "facebook object callback error: " + error.getErrorMessage() +
                            "(" + error.getErrorCode() + ", " + error.getSubErrorCode() + ")");
                }
            }
        };
        GraphRequest objectRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/objects/qeepapp:badge", params, HttpMethod.POST);
        objectRequest.setCallback(objectCallback);
        // The entry name lets the second request refer to this response as objectCreate.
        objectRequest.setBatchEntryName("objectCreate");
        requestBatch.add(objectRequest);

        Bundle actionParams = new Bundle();
        // Batch reference that the Graph API replaces with the id returned by objectCreate, which
        // is why both requests share one batch and keep this order.
        actionParams.putString("badge", "{result=objectCreate:$.id}");
        // Marks the unlock action as explicitly shared by the user.
        actionParams.putString("fb:explicitly_shared", "true");

        GraphRequest.Callback actionCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                if (error != null) {
                    LOGGER.error(LogTag.FACEBOOK, "publish unlock_action error: " + error.getErrorMessage() +
                            "(" + error.getErrorCode() + ", " + error.getSubErrorCode() + ")");
                }
            }
        };

        GraphRequest actionRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/qeepapp:unlock", actionParams, HttpMethod.POST);
        actionRequest.setCallback(actionCallback);
        requestBatch.add(actionRequest);

        requestBatch.executeAsync();
    }

    /**
     * Only when a facebookId is stored does it send a background request for the current user's
     * "me" profile.
     */
    public static void facebookSilentRequest(Bundle icicle, Activity activity) {
        if (Registry.get().get("facebookId", null) != null) {
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me");
            GraphRequestAsyncTask task = new GraphRequestAsyncTask(request);
            task.execute();
        }
    }

    /**
     * Same as the three-argument overload with no parameters.
     */
    public void triggerAppEventAsync(final Context context, final String eventName) {
        triggerAppEventAsync(context, eventName, null);
    }

    /**
     * A new thread per call keeps the caller from waiting on the SDK. Any exception is logged and
     * passed to Tools.sendException rather than thrown to the caller.
     */
    public void triggerAppEventAsync(final Context context, final String eventName, final Bundle params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    if (params == null) {
                        logger.logEvent(eventName);
                    } else {
                        logger.logEvent(eventName, params);
                    }

                } catch (Exception ex) {
                    LOGGER.error("cannot track " + eventName + " event for facebook", ex);
                    Tools.sendException("cannot track " + eventName + " event for facebook", ex, "", context);
                }


            }
        }).start();

    }

    /**
     * Value-summing variant. A null name or null params is only logged and nothing is tracked.
     * Otherwise eventName and valueToSum are logged on a new thread.
     */
    public void triggerAppEventAsync(final Context context, final String eventName, final double valueToSum, final Bundle params) {
        if (eventName == null || params == null) {
            LOGGER.error("event name or params cannot be null");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppEventsLogger logger = AppEventsLogger.newLogger(context);
                        logger.logEvent(eventName, valueToSum, params);
                    } catch (Exception ex) {
                        LOGGER.error("cannot track " + eventName + " event for facebook", ex);
                        Tools.sendException("cannot track " + eventName + " event for facebook", ex, "", context);
                    }
                }
            }).start();
        }

    }


    /**
     * Runs two steps in order: first the registration form is loaded with the Facebook data as
     * post data, then an OAuth token is requested synchronously. facebookId is stored before
     * either step, and facebookSilentRequest and checkAndRetrieveOauth2Token depend on it.
     */
    public void loginWithFacebook(UserRegistrationRto userRegistrationRto) {
        PostData data = new PostData();
        data.put("selected", "postUrl");
        data.put("postUrl", "/navigation/register/newAccountFormFacebook");
        Registry.get().set("facebookId", userRegistrationRto.facebookId);
        data.put("fb_id", userRegistrationRto.facebookId);
        // gender has to be non-null here or toString throws; the form gets it in lower case, e.g.
        // MALE becomes male.
        data.put("gender", userRegistrationRto.gender.toString().toLowerCase());
        // Converts the ISO date produced by FacebookJsonFactory to day-first form, e.g. 1990-03-25
        // becomes 25/03/1990.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd");
        // A Facebook profile without a birthday leaves birthdate null; no birthday is sent then.
        if (userRegistrationRto.birthdate != null) {
            try {
                data.put("birthday", sdf.format(sourceSdf.parse(userRegistrationRto.birthdate)));
            } catch (ParseException e) {
                // A bad date only drops the birthday field, and registration goes on without it.
                LOGGER.error("couldn't parse birthdate: " + userRegistrationRto.birthdate);
            }
        }

        // The post data is set on the shared ConnectionService before load is called with the same
        // URL as postUrl.
        ConnectionService.get().setPostData(data);
        ConnectionService.get().load("/navigation/register/newAccountFormFacebook", null, null, false, false);
        try {
            // The service expects a composite username: the Facebook-derived name, then
            // @@facebookId:, then the access token, e.g. Anna@@facebookId: followed by the token.
            // The Facebook id serves as password.
            String username = userRegistrationRto.username + "@@facebookId:" + AccessToken.getCurrentAccessToken().getToken();
            String password = userRegistrationRto.facebookId;
            RestFactory restFactory = new RestFactory();
            RegistrationService.LoginResult result = restFactory.getRegistrationServiceInstance().login(username, password);
            Registry.get().set(Registry.Key.oauthToken, result.oauthToken);
        } catch (IOException ioe) {
            // On I/O failure no token is stored, so a later checkAndRetrieveOauth2Token call can
            // still run the exchange.
            LOGGER.error("couldn't retrieve oauth token for facebook login: " + ioe, ioe);
        }

    }


    public void checkAndRetrieveOauth2Token() {
        if (Registry.get().get(Registry.Key.oauthToken, null) == null &&
                Registry.get().get("facebookId", null) != null && Registry.get().get("uid", null) != null) {
            try {
                String uid = Registry.get().get("uid", null);
                String username = "uid:" + uid + "@@facebookId:" + AccessToken.getCurrentAccessToken().getToken();
                String password = Registry.get().get("facebookId", null);
                RestFactory restFactory = new RestFactory();
                RegistrationService.LoginResult result = restFactory.getRegistrationServiceInstance().login(username, password);

                Registry.get().set(Registry.Key.oauthToken, result.oauthToken);
            } catch (IOException ioe) {
                LOGGER.error("couldn't retrieve oauth token for facebook login: " + ioe, ioe);
            }
        }
    }
}
