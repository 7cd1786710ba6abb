/*
 * Extends the base list binding: super binds the recycler and empty views, then eight display
 * strings are read from the layout's resources into the fragment. No unbind override exists, so
 * unbind clears only the base view fields and these strings stay set.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsFragment_ViewBinding extends BaseRecyclerApiFragment_ViewBinding {
    public GeneralSettingsFragment_ViewBinding(GeneralSettingsFragment target, View source) {
        super(target, source);

        // The strings are resolved once here; later resource changes do not update the fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleFirstName = res.getString(R.string.sign_up_first_name_title);
        target.titleBirthday = res.getString(R.string.sign_up_birthday_title);
        target.titleGender = res.getString(R.string.sign_up_gender_title);
        target.titleEmail = res.getString(R.string.sign_up_email_title);
        target.titlePassword = res.getString(R.string.settings_general_change_password_title);
        target.genderMale = res.getString(R.string.sign_up_gender_male);
        target.genderFemale = res.getString(R.string.sign_up_gender_female);
        target.verifyEmailMessage = res.getString(R.string.dialog_verify_email_message);
    }
}
