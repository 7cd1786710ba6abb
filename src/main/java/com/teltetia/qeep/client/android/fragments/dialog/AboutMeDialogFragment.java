/*
 * Opens the text-input alert dialog with the current about-me text, stored under the
 * "initial-text" argument key; reading that key is left to TextInputAlertDialogFragment.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.os.Bundle;

/**
 * Dialog to change the about me text.
 */
public class AboutMeDialogFragment extends TextInputAlertDialogFragment {

    public static AboutMeDialogFragment newInstance(String currentAboutMeText) {
        final Bundle params = new Bundle();
        params.putString("initial-text", currentAboutMeText);
        AboutMeDialogFragment fragment = new AboutMeDialogFragment();
        fragment.setArguments(params);
        return fragment;
    }
}
