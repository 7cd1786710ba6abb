package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Adds a result listener on top of the item click listener. Because super.onAttach still requires
 * DialogItemClickListener, the host must implement both interfaces.
 */
public abstract class BaseBottomSheetResultDialogFragment extends BaseBottomSheetDialogFragment {
    protected OnDialogResultListener mResultListener;

    /**
     * Setter to provide an alternative listener per dialog instead a common listener per parent activity
     *
     * @param resultListener the listener that receives the dialog results
     */
    public void setResultListener(final OnDialogResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    @Override
    public void onAttach(final Context context) {
        // A listener passed to setResultListener before attach is kept; otherwise it is resolved
        // from the target fragment or the context.
        super.onAttach(context);
        if (mResultListener != null) {
            return;
        }
        try {
            Fragment fragment = getTargetFragment();
            if (fragment instanceof OnDialogResultListener) {
                mResultListener = (OnDialogResultListener) fragment;
            } else {
                mResultListener = (OnDialogResultListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ItemClickListener");
        }
    }
}
