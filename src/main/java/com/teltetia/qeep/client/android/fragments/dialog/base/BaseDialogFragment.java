/*
 * Base for dialogs that subclasses build in setupDialog from the fragment arguments, with
 * screen-history bookkeeping. onCreateDialog saves the screen that was current and adds this
 * class's simple name to the history. onDismiss adds the saved screen back and then calls an
 * optional dismiss listener.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.utils.LocalPersistent;

public abstract class BaseDialogFragment extends AppCompatDialogFragment implements QueueableDialog {

    protected DialogInterface.OnDismissListener onDismissListener;
    protected String previousScreen;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Log.d("AlertDialogFragment", "onCreateDialog()");
        final LocalPersistent lp = LocalPersistent.getInstance();
        previousScreen = lp.getScreenHistory(1, false);
        lp.addScreenToHistory(this.getClass().getSimpleName());
        Bundle args = getArguments();
        // setupDialog runs only when arguments were set; otherwise the default
        // AppCompatDialogFragment dialog is used. The subclasses here return null from setupDialog
        // when there is no activity.
        if (args != null) {
            return setupDialog(args);
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    protected abstract Dialog setupDialog(final Bundle args);

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        LocalPersistent.getInstance().addScreenToHistory(previousScreen);
        if (onDismissListener != null)
            onDismissListener.onDismiss(dialog);
        super.onDismiss(dialog);
    }

    @Override
    public int getChannels() {
        // Every subclass reports all channels and very high priority unless it overrides these
        // methods.
        return QueueableDialog.ChannelFlag.ALL;
    }

    @Override
    public int getPriority() {
        return QueueableDialog.Priority.PRIORITY_VERY_HIGH;
    }
}
