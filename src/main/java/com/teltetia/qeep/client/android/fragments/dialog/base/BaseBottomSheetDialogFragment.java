/*
 * Base for bottom sheet dialogs that inflate a subclass layout and report option clicks to a
 * listener. onCreateView runs setup, inflates layoutRes, binds the shared views and then calls
 * setupLayout, so setupLayout runs with the views already bound. setup saves the screen that was
 * current in the history and adds this class's simple name. onDismiss adds the saved screen back
 * before calling an optional external dismiss listener. The click listener is resolved in onAttach
 * and cleared in onDetach.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements QueueableDialog {
    protected static final String DIALOG_DATA = "dialog-data";
    /**
     * Set to the target fragment when it implements the interface, otherwise to the host context;
     * null after onDetach.
     */
    protected DialogItemClickListener mListener;
    protected SimpleDraweeView profileImage;
    protected TextView headlineTitle;
    protected TextView headineDesc;
    protected ImageView imageView;
    protected PrimaryButton button;

    protected DialogInterface.OnDismissListener onDismissListener;
    protected String previousScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The order matters: views can only be bound after inflation, and setupLayout must come
        // after bindViews.
        setup();
        View view = inflater.inflate(layoutRes(), container, false);
        bindViews(view);
        setHasOptionsMenu(false);
        setupLayout();
        return view;
    }

    /* override if needed, do not forget super() */
    protected void setup() {
        final LocalPersistent lp = LocalPersistent.getInstance();
        // Saved before this class is added to the history; onDismiss adds this entry back.
        previousScreen = lp.getScreenHistory(1, false);
        lp.addScreenToHistory(this.getClass().getSimpleName());
    }

    /* override if needed, do not forget super() */
    protected void bindViews(final View view) {
        // Any of these ids that is missing from a subclass layout leaves its field null, because
        // findViewById returns null.
        headineDesc = view.findViewById(R.id.headline);
        headlineTitle = view.findViewById(R.id.headline_title);
        profileImage = view.findViewById(R.id.profile_image);
        imageView = view.findViewById(R.id.image_view);
        button = view.findViewById(R.id.PrimaryButton);
    }

    protected abstract int layoutRes();

    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    protected abstract void setupLayout();

    protected void onOptionClick(final int actionId) {
        if (mListener != null)
            mListener.onDialogItemClick(getTargetRequestCode(), actionId, null);
        dismiss();
    }

    public String tag() {
        return getClass().getSimpleName();
    }

    protected String getLogTag() {
        String name = getClass().getSimpleName();
        // Names of up to 23 characters are returned whole; a 30-character name is cut to its first
        // 22.
        if (name.length() > 23) {
            name = name.substring(0, 22);
        }
        return name;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            Fragment fragment = getTargetFragment();
            // A target fragment that implements the listener takes precedence; otherwise the
            // context must implement it.
            if (fragment instanceof DialogItemClickListener) {
                mListener = (DialogItemClickListener) fragment;
            } else {
                mListener = (DialogItemClickListener) context;
            }
        } catch (ClassCastException e) {
            // Rethrown with the context's string so the host that lacks the interface can be
            // identified.
            throw new ClassCastException(context.toString() + " must implement ItemClickListener");
        }
    }

    protected Bundle arguments() {
        Bundle args = getArguments();
        // Never returns null. Without arguments, a new empty bundle is returned and is not stored
        // on the fragment.
        if (args == null) args = new Bundle();
        return args;
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onOptionClick stops reporting once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Restores the screen saved in setup before notifying the external listener.
        LocalPersistent.getInstance().addScreenToHistory(previousScreen);
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public int getChannels() {
        // Reported through the QueueableDialog interface: all channels and very high priority,
        // unless a subclass overrides them.
        return QueueableDialog.ChannelFlag.ALL;
    }

    @Override
    public int getPriority() {
        return QueueableDialog.Priority.PRIORITY_VERY_HIGH;
    }

    public interface DialogItemClickListener {
        void onDialogItemClick(final int requestCode, final int actionId, final Bundle args);
    }
}
