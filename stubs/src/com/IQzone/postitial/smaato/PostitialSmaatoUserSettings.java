/*
 * Stand-in for com.IQzone.postitial.smaato.PostitialSmaatoUserSettings of the IQzone postitial SDK
 * (not served): the Smaato targeting its ads would use.
 */
package com.IQzone.postitial.smaato;

import com.smaato.soma.internal.requests.settings.UserSettings;

public final class PostitialSmaatoUserSettings {

    private static final UserSettings SETTINGS = new UserSettings();
    private static boolean locationUpdateEnabled;

    private PostitialSmaatoUserSettings() {
    }

    public static UserSettings getSettings() {
        return SETTINGS;
    }

    public static void setLocationUpdateEnabled(boolean enabled) {
        locationUpdateEnabled = enabled;
    }
}
