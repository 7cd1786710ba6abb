/*
 * Decides whether an in-app URL path can be shown by a native screen instead of a web view, and
 * opens that screen. The constructor fills a fixed table from normalized paths to classes. Each
 * lookup first strips the query string and one trailing slash. Paths mapped to an Activity become
 * an Intent carrying an optional numeric userId extra. The one path mapped to the dialog fragment
 * instead starts a background fetch of the pet and, back on the UI thread, shows the dialog over
 * the activity passed to the constructor.
 */
package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.teltetia.qeep.client.android.flirtorama.FlirtORamaActivity;
import com.teltetia.qeep.client.android.friendzoo.FriendZooActivity;
import com.teltetia.qeep.client.android.friendzoo.PetDetailDialogFragment;
import com.teltetia.qeep.client.android.friendzoo.UsersZooActivity;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.UserIdent;

import java.util.HashMap;
import java.util.Map;

public class UrlToNativeTranslationHelper {

    private static Logger LOGGER = new Logger(UrlToNativeTranslationHelper.class);

    /**
     * Keys are bare paths. Lookup is an exact match, so a URL that still carries a scheme and host
     * does not match any entry.
     */
    private Map<String, Class> translations = new HashMap<>();

    private AppCompatActivity activity;

    private FriendZooService friendZooService;

    public UrlToNativeTranslationHelper(AppCompatActivity activity) {
        translations.put("/im/friendZooMainView", FriendZooActivity.class);
        translations.put("/im/friendZooMyZoo", FriendZooActivity.class);
        translations.put("/im/friendZooBuyPetView", PetDetailDialogFragment.class);
        translations.put("/im/friendZooUsersZoo", UsersZooActivity.class);
        translations.put("/im/matchGameMain", FlirtORamaActivity.class);
        translations.put("/im/matchGameReqPhoto", FlirtORamaActivity.class);
        translations.put("/im/matchGameAdmirers", FlirtORamaActivity.class);


        this.activity = activity;
        RestFactory restFactory = new RestFactory();
        this.friendZooService = restFactory.getFriendZooServiceInstance();
    }

    public boolean urlHasNativeView(String url) {
        url = getCheckUrl(url);
        return translations.containsKey(url);
    }

    /**
     * Example: "/im/matchGameMain/?a=1" becomes "/im/matchGameMain/" and then "/im/matchGameMain";
     * only a single trailing slash is removed.
     */
    private String getCheckUrl(String url) {
        String checkUrl = url;
        if(checkUrl.contains("?")) {
            checkUrl = checkUrl.split("\\?")[0];
        }
        if(checkUrl.endsWith("/")) {
            checkUrl = checkUrl.substring(0, checkUrl.length() - 1);
        }
        return checkUrl;
    }

    public Intent getActivityIntentForUrl(String url) {
        Class clazz = translations.get(getCheckUrl(url));
        Intent intent = null;
        // Only Activity subclasses produce an Intent, so the path mapped to the dialog fragment
        // returns null here and is handled by openDialogFragmentForUrl.
        if(clazz != null && Activity.class.isAssignableFrom(clazz)) {
            intent = new Intent(this.activity, clazz);
            // REORDER_TO_FRONT brings an existing instance of these two activities forward instead
            // of stacking a new one.
            if(clazz == FriendZooActivity.class || clazz == FlirtORamaActivity.class) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            String sUid = getParamValueFromUrl("userId", url);
            if(sUid != null) {
                // The value is parsed as a long, so a non-numeric userId throws
                // NumberFormatException.
                intent.putExtra("userId", Long.parseLong(sUid));
            }

        }
        return intent;
    }

    public boolean openDialogFragmentForUrl(String url) {
        boolean result = true;
        Class clazz = translations.get(getCheckUrl(url));
        // Returns true whenever the path maps to the dialog fragment, even if no userId is present
        // and therefore nothing is shown; every other path returns false.
        if(clazz != null && PetDetailDialogFragment.class.isAssignableFrom(clazz)) {
            String sUid = getParamValueFromUrl("userId", url);
            if(sUid != null) {
                UserIdent userIdent = new UserIdent(Long.parseLong(sUid));
                new ShowPetDetailAsyncTask().execute(userIdent);
            }
        } else {
            result = false;
        }
        return result;
    }

    private String getParamValueFromUrl(String paramName, String url) {
        if(url.contains("?")) {
            String[] tokens = url.split("\\?", -1);
            String[] paramTokens = tokens[1].split("&");
            for(String param : paramTokens) {
                // Parameters are matched by name prefix and the first match wins: "?a=1&userId=7"
                // gives "7", and "userId" without "=" gives null.
                if (param.startsWith(paramName)) {
                    String[] keyValue = param.split("=");
                    return keyValue.length > 1 ? keyValue[1] : null;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the pet off the UI thread; a failed fetch is logged and yields null, and a null
     * result shows no dialog. The dialog is skipped if the activity is finishing, and an
     * IllegalStateException from show is logged instead of crashing.
     */
    private class ShowPetDetailAsyncTask extends AsyncTask<UserIdent, Void, FriendZooPetRto> {

        @Override
        protected FriendZooPetRto doInBackground(UserIdent... params) {

            FriendZooPetRto friendZooPetRto = null;
            try {
                friendZooPetRto = friendZooService.getPet(params[0]);
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }

            return friendZooPetRto;

        }

        @Override
        protected void onPostExecute(FriendZooPetRto result) {
            super.onPostExecute(result);

            if (result != null && !activity.isFinishing()) {
                try {
                    PetDetailDialogFragment detailDialogFragment = PetDetailDialogFragment.newInstance(result);
                    detailDialogFragment.show(activity.getSupportFragmentManager(), "pet_detail");

                } catch (IllegalStateException ex) {
                    LOGGER.warn("ex: " + ex.getMessage(), ex);
                }
            }

        }
    }
}
