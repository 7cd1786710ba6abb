/*
 * Adds result reporting to the dialog base. onAttach resolves an OnDialogResultListener from the
 * target fragment or the host context, and getDialogData picks the bundle that subclasses send
 * back with their results.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseResultDialogFragment extends BaseDialogFragment {
    public static final String DIALOG_RESULT = "dialog-result";
    protected static final String DIALOG_DATA = "dialog-data";
    protected static final String DIALOG_REQUEST_CODE = "dialog-data-request-code";
    protected OnDialogResultListener mListener;

    /**
     * Arguments holding a bundle under DIALOG_DATA yield that bundle, arguments without it yield
     * the arguments themselves, and no arguments yield a new empty bundle.
     */
    protected Bundle getDialogData() {
        Bundle args = getArguments();
        if (args == null) return new Bundle();
        Bundle dialogData = args.getBundle(DIALOG_DATA);
        return (dialogData != null) ? dialogData : args;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            Fragment fragment = getTargetFragment();
            if (fragment instanceof OnDialogResultListener) {
                mListener = (OnDialogResultListener) fragment;
            } else {
                mListener = (OnDialogResultListener) context;
            }
        } catch (ClassCastException e) {
            // Thrown when neither the target fragment nor the context implements the listener.
            throw new ClassCastException(context.toString() + " must implement DialogResultListener");
        }
    }
}
