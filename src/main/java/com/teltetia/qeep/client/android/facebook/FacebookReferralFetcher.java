/*
 * Asks the Facebook SDK once for deferred app-link data and copies the recruitment and qeepertoken
 * query parameters of its target URI into Registry. The once-only rule rests on the
 * facebookReferralFetch flag. That flag is set as soon as the request starts, so a fetch that
 * brings nothing back is not repeated.
 */
package com.teltetia.qeep.client.android.facebook;

import android.app.Activity;

import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.facebook.applinks.AppLinkData;

import java.net.URLDecoder;

public class FacebookReferralFetcher {

    private static final Logger LOGGER = new Logger(FacebookReferralFetcher.class);

    public void fetchOnce(Activity context) {
        boolean tried = Registry.get().getBoolean("facebookReferralFetch", false);

        if (!tried) {
            AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    //process app link data
                    LOGGER.debug(LogTag.FACEBOOK, "facebook: appLinkData=" + appLinkData);
                    if (appLinkData != null && appLinkData.getTargetUri() != null) {
                        LOGGER.debug(LogTag.FACEBOOK, "appLinkData.getTargetUri=" + appLinkData.getTargetUri());
                        setTokensFromReferrer(appLinkData.getTargetUri().toString());
                    }
                }
            });
            // The flag is set right away, without waiting for the asynchronous result.
            Registry.get().set("facebookReferralFetch", true);
        }
    }

    /**
     * Decodes percent escapes only when a % is present, then takes the text after the first ? and
     * splits it on &. For example, ...?recruitment=abc&x=1 stores recruitment as abc. A URI
     * without a query makes splitted[1] throw, and the catch turns that into a log entry.
     */
    private void setTokensFromReferrer(String referrer) {
        try {
            if (referrer.contains("%")) {
                referrer = URLDecoder.decode(referrer);
            }
            String[] splitted = referrer.split("\\?");
            String[] values = splitted[1].split("&");
            for (String value : values) {
                if (value.startsWith("recruitment")) {
                    // Limit -1 keeps an empty value, so recruitment= stores an empty string.
                    String[] recSplit = value.split("=", -1);
                    Registry.get().set("recruitment", recSplit[1]);
                    LOGGER.debug(LogTag.FACEBOOK, "setting recruitment " + recSplit[1]);
                } else if (value.startsWith("qeepertoken")) {
                    String[] recSplit = value.split("=", -1);
                    Registry.get().set("qeepertoken", recSplit[1]);
                }
            }
        } catch (Exception ex) {
            LOGGER.error(LogTag.FACEBOOK, "failed reading recruitment from referrer, " + ex.getMessage(), ex);
        }
    }
}
