package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.teltetia.qeep.client.android.events.FirebaseNewTokenEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.AppUserModel;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Class for storing values in the shared preferences {@link SharedPreferences} of the application.
 */
public class Storage {

    /**
     * The tag for the debug log line written when a new push token is stored.
     */
    private static final String TAG = Storage.class.getSimpleName();
    private static final String PREFERENCES_NAME = "qeep";

    private static final String KEY_FIREBASE_PUSH_TOKEN = "KEY_FIREBASE_PUSH_TOKEN";
    private static final String KEY_OAUTH2_TOKEN = "KEY_OAUTH2_TOKEN";

    public static final String KEY_PHOTO_SIZE_THUMB = "KEY_PHOTO_SIZE_THUMB";
    public static final String KEY_PHOTO_SIZE_FULL = "KEY_PHOTO_SIZE_FULL";
    public static final String KEY_PHOTO_SIZE_SMALL = "KEY_PHOTO_SIZE_SMALL";
    public static final String KEY_PHOTO_SIZE_MEDIUM = "KEY_PHOTO_SIZE_MEDIUM";
    public static final String KEY_PHOTO_PROFILE_SMALL = "KEY_PHOTO_PROFILE_SMALL";

    public static final String KEY_STATUS_BAR_HEIGHT = "KEY_STATUS_BAR_HEIGHT";
    public static final String KEY_LAST_KNOWN_PROVIDER = "KEY_LAST_KNOWN_PROVIDER";

    public static final String KEY_SHOW_COUNT_PLUS_STORE_OPTION = "KEY_MIN_PLUS_STORE_OPTION_VISITS";
    public static final String KEY_SHOW_COUNT_ADVANCED_FILTER_SETTINGS = "KEY_MIN_ADVANCED_FILTER_SETTINGS_VISITS";
    public static final String KEY_SHOW_COUNT_OWN_ACCOUNT_PAGE = "KEY_MIN_OWN_PROFILE_VISITS";

    public static final String KEY_REGISTRATION_FINISHED_SUCCESSFULLY = "KEY_REGISTRATION_FINISHED_SUCCESSFULLY";

    public static final String KEY_SETTINGS_NOTIFICATION_DISABLE_VIBRATION = "KEY_SETTINGS_NOTIFICATION_DISABLE_VIBRATION";
    public static final String KEY_SETTINGS_NOTIFICATION_DISABLE_SOUND = "KEY_SETTINGS_NOTIFICATION_DISABLE_SOUND";

    public static final String AD_PROBABILITY_START_INTERSTITIAL = "AD_PROBABILITY_START_INTERSTITIAL";
    public static final String AD_PROBABILITY_NAVIGATION_BANNER = "AD_PROBABILITY_NAVIGATION_BANNER";
    public static final String AD_PROBABILITY_TOP_BANNER_ACTIVITY = "AD_PROBABILITY_TOP_BANNER_ACTIVITY";
    public static final String AD_PROBABILITY_TOP_BANNER_MESSAGES = "AD_PROBABILITY_TOP_BANNER_MESSAGES";

    public static final String CHAT_HINT_FLAG = "CHAT_HINT_FLAG";

    public static final String KEY_START_CONSENT_FORM_DELAYED = "KEY_START_CONSENT_FORM_DELAYED";
    public static final String KEY_PERMISSION_FIRST_REQUEST_STORAGE = "KEY_PERMISSION_FIRST_REQUEST_STORAGE";

    public static final String SKU_SUFFIX_ORDER_ID = "_SKU_SUFFIX_ORDER_ID";
    public static final String SKU_SUFFIX_PURCHASE_TOKEN = "_SKU_SUFFIX_PURCHASE_TOKEN";
    public static final String SKU_SUFFIX_PURCHASE_TIME = "_SKU_SUFFIX_PURCHASE_TIME";
    public static final String SKU_SUFFIX_SIGNATURE = "_SKU_SUFFIX_SIGNATURE";
    public static final String KEY_VERIFICATION_CODE_EMAIL_TRIGGERED = "KEY_VERIFICATION_CODE_EMAIL_TRIGGERED";

    private final SharedPreferences preferences;
    /**
     * Stays null until init() runs; every static accessor goes through getStorage(), which throws
     * until then.
     */
    private static Storage INSTANCE;
    private static AppUserModel appUser;

    /**
     * Singleton pattern, but you have to call init() once.
     */
    private Storage(final Context context) {
        // All keys share one private preferences file, so the key constants must not collide with
        // each other.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Init Storage, e.g. in Application.onCreate()
     *
     * @param context this application Context
     */
    public static void init(final Context context) {
        // Only the first call creates the instance; later calls are ignored, along with their
        // context.
        if (INSTANCE == null) {
            INSTANCE = new Storage(context);
            // This must come after INSTANCE is assigned, because hasValue and setValue go through
            // getStorage(). The flag is seeded only when absent, so an existing value survives
            // restarts.
            if (!hasValue(Storage.KEY_PERMISSION_FIRST_REQUEST_STORAGE)) {
                Storage.setValue(Storage.KEY_PERMISSION_FIRST_REQUEST_STORAGE, "true");
            }
            // The bus is registered once, so storeFirebasePushToken receives token events.
            EventBus.register(INSTANCE);
        }
    }

    /**
     * Returns if there is a value for the given key (!= -1)
     *
     * @param key as the key.
     * @return true, if there is an int value, false otherwise
     */
    public static boolean hasIntValue(final String key) {
        // -1 is the default for a missing key, so a stored -1 also counts as absent.
        return getIntValue(key) != -1;
    }

    /**
     * Returns if there is a value for the given key.
     *
     * @param key as the key.
     * @return true, if there is a value, false otherwise
     */
    public static boolean hasValue(final String key) {
        final String value = getValue(key);
        // getValue returns "" for a missing key, so a stored empty string also counts as absent.
        return (value != null) && !value.equals("");
    }

    public static void unregisterEventBus() {
        EventBus.unregister(INSTANCE);
    }

    /**
     * Singleton.
     *
     * @return Instance of the {@link Storage}
     */
    public static Storage getStorage() {
        if (INSTANCE == null) {
            throw new RuntimeException("init() not called");
        }
        return INSTANCE;
    }

    /**
     * Sets value for a given key, if value is null or "null", the existing key will be deleted.
     *
     * @param key   as the key
     * @param value as the value to be stored
     * @return true, if store was successful, false otherwise (also if key is null)
     */
    public static boolean setValue(final String key, final String value) {
        if (key == null) {
            return false;
        }

        final SharedPreferences.Editor editor = getStorage().preferences.edit();
        // Any casing of "null" (for example "NULL") removes the key, so that literal text can
        // never be stored.
        if ((value == null) || value.toLowerCase().equals("null")) {
            //if value is obsolete "null", delete instead
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }

        // commit() writes synchronously and reports success. clear() uses apply() instead.
        return editor.commit();
    }

    /**
     * Sets value for a given key.
     *
     * @param key   as the key
     * @param value as the value to be stored
     * @return true, if store was successful, false otherwise (also if key is null)
     */
    public static boolean setValue(final String key, final int value) {
        if (key == null) {
            return false;
        }

        final SharedPreferences.Editor editor = getStorage().preferences.edit();
        editor.putInt(key, value);

        return editor.commit();
    }

    /**
     * Clears all values except the Firebase push token (due to e.g. logout).
     */
    public static void clear() {
        // The token is read before clearing, since clear() erases it too.
        final String pushTokenFire = getFireBasePushToken();

        final SharedPreferences.Editor editor = getStorage().preferences.edit();
        editor.clear();
        // apply() updates the in-memory values at once, so the setValue below sees the cleared
        // state. A missing token is written back as "", which hasValue still treats as absent.
        editor.apply();

        setValue(KEY_FIREBASE_PUSH_TOKEN, pushTokenFire);
    }

    /**
     * Returns value for the given key, an empty String if there is no such key
     *
     * @param key as the key.
     * @return value as the String value for the key
     */
    public static String getValue(final String key) {
        if (key == null) {
            return Strings.EMPTY;
        }

        return getStorage().preferences.getString(key, Strings.EMPTY);
    }

    public static int getIntValue(final String key) {
        if (key == null) {
            return -1;
        }

        return getStorage().preferences.getInt(key, -1);
    }

    /**
     * Stores oAuth2Token given by parameter. Existing values are overwritten.
     *
     * @param oAuthToken to set, if null is passed, the token will be deleted.
     * @return true, if sync was successful, false otherwise
     */
    public static boolean setOAuth2Token(final OauthToken oAuthToken) {
        if (oAuthToken == null) {
            // Passing null goes through setValue's null rule, which removes the key.
            return setValue(KEY_OAUTH2_TOKEN, null);
        }
        // The token is persisted in its toString() form.
        return setValue(KEY_OAUTH2_TOKEN, oAuthToken.toString());
    }

    /**
     * Returns the oAuth2Token if it exists, an empty String otherwise.
     *
     * @return that token
     */
    public static String getOAuth2Token() {
        return getValue(KEY_OAUTH2_TOKEN);
    }

    /**
     * This method returns the value of AppUserModel {@link Storage#getAppUser()}
     *
     * @return appUser a stored instance of {@link AppUserModel}
     */
    public static AppUserModel getAppUser() {
        // Returns the static field as held; this class sets no value itself, so it may be null.
        return appUser;
    }

    /**
     * Returns whether there is an oAuth2 token.
     *
     * @return boolean true, if token exists, false otherwise
     */
    public static boolean hasOAuth2Token() {
        return hasValue(KEY_OAUTH2_TOKEN);
    }

    /**
     * Otto delivers this to the instance registered in init(); it stops after
     * unregisterEventBus().
     */
    @Subscribe
    public void storeFirebasePushToken(final FirebaseNewTokenEvent event) {
        String token = event.getToken();
        // A null token removes the stored key instead of storing it.
        setValue(KEY_FIREBASE_PUSH_TOKEN, token);
        Log.d(TAG, "storeFirebasePushToken");
    }

    /**
     * Returns Firebase Push identification to use for push notifications
     *
     * @return firebase push identifier
     */
    public static String getFireBasePushToken() {
        return getValue(KEY_FIREBASE_PUSH_TOKEN);
    }

    /**
     * Gets notification history.
     *
     * @return all received notifications
     */
    public static ArrayList<String> getNotificationHistory() {
        // The value is a JSON array of strings. A missing or empty value yields a new empty list.
        String json = getValue("notification_history");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * Sets notification history.
     *
     * @param notificationObject the notification object
     */
    public static void setNotificationHistory(ArrayList<String> notificationObject) {
        // A null or empty list leaves the stored history unchanged; clearNotificationHistory()
        // removes it.
        if (notificationObject != null && !notificationObject.isEmpty()) {
            String json = new Gson().toJson(notificationObject);
            setValue("notification_history", json);
        }
    }

    /**
     * Clear notification history.
     */
    public static void clearNotificationHistory() {
        setValue("notification_history", null);
    }
}
