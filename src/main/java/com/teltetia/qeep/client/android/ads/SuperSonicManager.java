/*
 * Opens the SuperSonic offer wall for a user. showSuperSonicWall shows a loading toast unless an
 * application-state flag is already "true", then sets that flag. It reads the application key from
 * manifest metadata and passes the key, the user id and an empty parameter map to the publisher,
 * logging each wall callback. Failures while opening are logged and sent through
 * Tools.sendException rather than thrown. Two private helpers convert the Registry's stored gender
 * and age into the wall's value formats.
 */
package com.teltetia.qeep.client.android.ads;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.QeepApplication;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.listeners.OnOfferWallListener;

import java.util.HashMap;
import java.util.Map;

/**
 * manages the superSonic OfferWall advertisement call
 * 
 */
public class SuperSonicManager {
    private final Logger LOGGER = new Logger(SuperSonicManager.class);

    public void showSuperSonicWall(SSAPublisher mSSAPublisher, final AbstractActivity activity, final String userId) {
        try {
            QeepApplication qeepApplication = (QeepApplication) activity.getApplication();
            // The flag lives in application state, so the toast shows only while the flag is not
            // yet "true"; calling equals on the literal also handles a null state.
            if (!("true".equals(qeepApplication.getState(QeepApplication.SessionKeys.SUPERSONIC_OW_STARTED.name())))) {
                Toast.makeText(activity, R.string.currently_loading, Toast.LENGTH_LONG).show();
                qeepApplication.putState(QeepApplication.SessionKeys.SUPERSONIC_OW_STARTED.name(), "true");
            }
            // The key comes from the manifest meta-data entry named SUPERSONIC_KEY.
            String applicationKey = Tools.getPropertyFromMetaData(activity, "SUPERSONIC_KEY");

            Map<String, String> extraParams = new HashMap<String, String>();

            mSSAPublisher.showOfferWall(applicationKey, userId, extraParams, new OnOfferWallListener() {

                @Override
                public void onOWShowSuccess() {
                    LOGGER.info("supersonic onOWShowSuccess");
                }

                @Override
                public void onOWShowFail(String detail) {
                    LOGGER.info("supersonic onOWShowFail " + detail);
                }

                @Override
                public boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                    LOGGER.info("supersonic onOWAdCredited ");
                    // Every credit event returns true after it is logged.
                    return true;
                }

                @Override
                public void onGetOWCreditsFailed(String description) {
                    LOGGER.info("supersonic onGetOWCreditsFailed ");
                }

                @Override
                public void onOWAdClosed() {
                    LOGGER.info("supersonic onOWAdClosed ");
                }

                @Override
                public void onOWGeneric(String name, String value) {
                    LOGGER.info("supersonic onOWGeneric ");
                }
            });
        } catch (Exception ex) {
            Tools.sendException("cannot open supersonic offerwall", ex, "", activity);
            LOGGER.error("cannot open supersonic offerwall", ex);
        }
    }

    public static boolean isSuperSonicSupported() {
        // True from API level 11 upward, because GINGERBREAD_MR1 is API level 10.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1);
    }

    private String getSuperSonicGender(Context context) {
        // gender - possible values are male / female
        String gender = Registry.get(context).get("gender", null);
        String superSonicGender = null;
        if (gender != null) {
            // Only "f", in either case, maps to female; any other stored value becomes male, and a
            // missing value stays null.
            if (gender.toLowerCase().equals("f")) {
                superSonicGender = "female";
            } else {
                superSonicGender = "male";
            }
        }
        return superSonicGender;
    }

    private String getSuperSonicAgeCode(Context context) {
        String ageString = Registry.get(context).get("age", null);
        int superSonicAgeCode = 0;
        if (ageString != null) {
            // A stored age that is not a number makes Integer.valueOf throw NumberFormatException
            // to the caller.
            int age = Integer.valueOf(ageString);

            // Ages fall into fixed buckets: 22 is in 21–24 and gives "3", 70 gives "8", and 12 or
            // a negative age reaches the else branch and gives "0".
            if (age >= 13 && age <= 17) {
                superSonicAgeCode = 1;
            } else if (age >= 18 && age <= 20) {
                superSonicAgeCode = 2;
            } else if (age >= 21 && age <= 24) {
                superSonicAgeCode = 3;
            } else if (age >= 25 && age <= 34) {
                superSonicAgeCode = 4;
            } else if (age >= 35 && age <= 44) {
                superSonicAgeCode = 5;
            } else if (age >= 45 && age <= 54) {
                superSonicAgeCode = 6;
            } else if (age >= 55 && age <= 64) {
                superSonicAgeCode = 7;
            } else if (age >= 65) {
                superSonicAgeCode = 8;
            } else {
                superSonicAgeCode = 0;
            }
        }
        // A missing age also gives "0", because the code starts at 0.
        return String.valueOf(superSonicAgeCode);
    }
}
