/*
 * Keeps client settings in a private SharedPreferences file named "qeep" behind a single
 * process-wide instance. Values are read and written by string key or by the Key enum, whose
 * constant name serves as the key, and each write commits immediately. loadSystemSettings fetches
 * system settings from a REST service on a background task and stores each entry through setAll,
 * so later reads return the server's values.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.SettingsService;
import com.teltetia.qeep.client.android.rest.model.UserIdent;

import java.util.Map;

public class Registry {

	private static Logger LOGGER = new Logger(Registry.class);
	/**
	 * volatile so that the double-checked locking in get(Context) sees a fully constructed
	 * instance.
	 */
	private static volatile Registry registry = null;

    public static final String COMMUNITY_PROFILE_GALLERY_SIZE_KEY = "community-profile-gallery-size";
	public static final String COMMUNITY_OFFENSIVE_WORDS_IN_PROFILE_BLACKLIST_KEY = "community-offensive-words-in-profile-blacklist";
	public static final String COMMUNITY_FRIEND_INVITE_DAILY_LIMIT = "community-friend-invite-daily-limit";
	public static final String SOCIALGAMES_FRIENDZOO_PROTECTION_PRICE = "socialgames-friendzoo-protection-price";
	public static final String SOCIALGAMES_FRIENDZOO_PROTECTION_DAYS = "socialgames-friendzoo-protection-days";
	public static final String USER_SPECIFIC_SOCIALGAMES_FRIENDZOO_STATUS = "user-specific-socialgames-friendzoo-status";
	public static final String USER_SPECIFIC_SOCIALGAMES_FLIRTORAMA_STATUS = "user-specific-socialgames-flirtorama-status";
	public static final String ADVERTISING_ANDROID_CLIENT_NATIVE_AD_PROBABILITY = "advertising-android-native-ad-probability";

	private boolean needsCameraHack = false;

    private SharedPreferences prefs;


    /**
     * Each constant's name() is the preference key, so renaming a constant loses access to its
     * stored value.
     */
    public static enum Key {
        oauthToken
    }

	private Registry(Context context) {
		prefs = context.getSharedPreferences("qeep", Context.MODE_PRIVATE);
	}

	/**
	 * init always builds a new instance, replacing any existing one, and takes no lock.
	 */
	public static void init(Context context) {
		registry = new Registry(context);
	}

	public static Registry get(Context context) {
		if (registry == null) {
			synchronized (Registry.class) {
				if (registry == null) {
					registry = new Registry(context);
				}
			}
		}

		return registry;
	}

	/**
	 * Returns null until init or get(Context) has run once.
	 */
	public static Registry get() {
		return registry;
	}

	public String get(Key key, String defaultValue) {
		return get(key.name(), defaultValue);
	}

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

	public boolean getBoolean(Key key, boolean defaultValue) {
		return getBoolean(key.name(), defaultValue);
	}


	public boolean getBoolean(String key , boolean defaultValue){
		return prefs.getBoolean(key, defaultValue);
	}

	public void set(Key key, String value) {
		set(key.name(), value);
	}

    public void set(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Each entry goes through set and is committed on its own, so a map of n settings causes n
     * separate writes.
     */
    public void setAll(Map<String,String> settings){
        for(String key: settings.keySet()){
            set(key, settings.get(key));
        }
    }

	public void set(Key key, boolean value) {
		set(key.name(), value);
	}

	public void set(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void remove(Key key) {
		remove(key.name());
	}

    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

	/**
	 * A stored "startpath" takes precedence; otherwise the path is built from "lang". For example,
	 * lang "de" gives "/navigation/init/qeep/de", and no lang gives "/navigation/init/qeep".
	 */
	public String getStartpath() {
		String startPath = get("startpath", null);
		if (startPath == null) {
			StringBuilder path = new StringBuilder("/navigation/init/qeep");
			String lang = get("lang", null);
			if (lang != null) {
				path.append('/');
				path.append(lang);
			}
			startPath = path.toString();
		}
		return startPath;
	}
	
	/**
	 * Returns null when no "uid" is stored; a stored value that is not a decimal long makes
	 * parseLong throw NumberFormatException.
	 */
	public UserIdent getOwnUserIdent(){
		String sUid = get("uid", null);
		UserIdent userIdent = null;
		if (sUid != null) {
			Long uid = Long.parseLong(sUid);
			userIdent = new UserIdent(uid);
		}
		return userIdent;
	}

	public void loadSystemSettings() {
		new LoadSystemSettingsAsyncTask().execute();
	}

	private class LoadSystemSettingsAsyncTask extends AsyncTask<Void,Void,Map<String,String>> {

		private SettingsService settingsService;

		/**
		 * The RestFactory and service are created when the task is constructed, which happens on
		 * the thread that calls loadSystemSettings.
		 */
		private LoadSystemSettingsAsyncTask() {
			super();
			RestFactory restFactory = new RestFactory();
			settingsService = restFactory.getSettingsService();
		}


		@Override
		protected Map<String, String> doInBackground(Void... params) {
			Map<String,String> result = null;
			// Exceptions are logged and swallowed. A failed fetch leaves stored settings unchanged
			// and returns null, while a failure during storing returns the map with only some
			// entries saved.
			try {
				result = settingsService.getSystemSettings();
				if(result != null){
					setAll(result);
				}
			}catch(Exception ex){
				LOGGER.error("error: " + ex.getMessage(), ex);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
		}
	}
}
