/*
 * Abstract base for full-screen payment dialogs. bindViews looks up the shared views, and
 * setupLayout tints the progress spinner, labels the primary button and routes its click through
 * onPrimaryButtonClicked to the subclass's onPrimaryAction. Subclasses build three QeepPlusTabView
 * tabs through initTabs, which preselects the second tab and logs each selection through a hook
 * they may override. setProcessingEnabled locks the primary button and shows its spinner while
 * work runs. Every bundle from getDialogData carries the paymentSuccessful flag, including the
 * BUTTON_NEGATIVE result sent on cancel.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.QeepPlusTabView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * This abstract class is used as basis for dialogs that implement payment flows.
 */
public abstract class PaymentDialogFragment extends FullscreenDialogFragment implements TabLayout.OnTabSelectedListener {

    protected static final String DIALOG_REQUEST_CODE = "dialog-data-request-code";

    private static final String PAYMENT_SUCCESSFUL = "payment-successful";

    /**
     * Holds white as a color int, filled in bindViews only when a context is available and
     * otherwise left at 0.
     */
    int white;

    /**
     * True while a payment step runs; it is set through setProcessingEnabled and read through
     * isNotProcessing.
     */
    boolean processing;

    protected CardView card;

    protected TabLayout tabLayout;

    protected Button btnPrimary;

    protected ProgressBar btnProgress;

    protected View errorContainer;

    protected View loadingContainer;

    private boolean paymentSuccessful;

    /**
     * Views are looked up by id, so any view missing from the subclass's layoutRes stays null;
     * initTabs and setProcessingEnabled check for that before use.
     */
    @Override
    protected void bindViews(View mainLayout) {
        super.bindViews(mainLayout);
        Context context = getContext();
        if (context != null) {
            white = ContextCompat.getColor(context, android.R.color.white);
        }
        tabLayout = mainLayout.findViewById(R.id.tabs);
        btnPrimary = mainLayout.findViewById(R.id.PrimaryButton);
        btnProgress = mainLayout.findViewById(R.id.sign_up_button_primary_progress);
        errorContainer = mainLayout.findViewById(R.id.error_container);
        loadingContainer = mainLayout.findViewById(R.id.loading_container);
        card = mainLayout.findViewById(R.id.cardDialog);
    }

    @Override
    protected void setupLayout() {
        FragmentActivity activity = getActivity();
        // The button setup runs only when both an activity and the progress view exist, but
        // prepareFadeIn below runs in either case.
        if (activity != null && this.btnProgress != null) {
            this.btnProgress.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(activity, android.R.color.white), PorterDuff.Mode.SRC_IN);

            btnPrimary.setText(R.string.qeep_plus_btn_continue);
            btnPrimary.setOnClickListener(view -> onPrimaryButtonClicked());
        }
        prepareFadeIn();
    }

    @Override
    protected abstract int layoutRes();

    protected void setupTabLayout() {
        // implemented by subclasses
    }

    /**
     * Returns the nested "dialog-data" bundle when the arguments have one, otherwise the arguments
     * themselves, otherwise a fresh bundle, and writes the flag into whichever it returns, so a
     * stored bundle is itself changed. Example: arguments {"dialog-data": {x}} return {x,
     * payment-successful: false} while paymentSuccessful is false.
     */
    @Override
    protected Bundle getDialogData() {
        Bundle data = getArguments();
        if (data != null) {
            Bundle dialogData = data.getBundle("dialog-data");
            if (dialogData != null) {
                data = dialogData;
            }
        } else {
            data = new Bundle();
        }
        data.putBoolean(PAYMENT_SUCCESSFUL, paymentSuccessful);
        return data;
    }

    /**
     * Does nothing without a tab layout; tabs already present are removed first, so a repeat call
     * still leaves exactly three tabs.
     */
    protected void initTabs(QeepPlusTabView firstTabView, QeepPlusTabView secondTabView, QeepPlusTabView thirdTabView) {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab firstTab = tabLayout.newTab().setCustomView(firstTabView);
        TabLayout.Tab secondTab = tabLayout.newTab().setCustomView(secondTabView);
        TabLayout.Tab thirdTab = tabLayout.newTab().setCustomView(thirdTabView);

        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        tabLayout.addTab(firstTab);
        tabLayout.addTab(secondTab);
        tabLayout.addTab(thirdTab);
        // The listener is added after the tabs, so selecting the second tab below goes through
        // onTabUnselected and onTabSelected, the latter with position 1.
        tabLayout.addOnTabSelectedListener(this);
        secondTab.select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        logSelectedContent(tab.getPosition());
        View customView = tab.getCustomView();
        // The custom view's selected state is set here and cleared in onTabUnselected, so only the
        // current tab's view stays selected.
        if (customView instanceof QeepPlusTabView) {
            customView.setSelected(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView instanceof QeepPlusTabView) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // nothing to do
    }

    protected abstract void onPrimaryAction();

    /**
     * Leaves a Crashlytics breadcrumb with the concrete class name (a subclass named X logs
     * "X:onPrimaryButtonClicked") before handing off to the subclass.
     */
    public void onPrimaryButtonClicked() {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onPrimaryButtonClicked");
        onPrimaryAction();
    }

    boolean isNotProcessing() {
        return !this.processing;
    }

    /**
     * Passing true makes the primary button unclickable and shows the spinner, and false restores
     * both; each view is touched only if it was found.
     */
    protected void setProcessingEnabled(boolean processingEnabled) {
        this.processing = processingEnabled;
        if (btnPrimary != null) {
            btnPrimary.setClickable(!processingEnabled);
        }
        if (btnProgress != null) {
            btnProgress.setVisibility(processingEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Logs only when the subclass supplies a name for the position and the activity is a
     * BaseActivity; the default lookup returns null, so nothing is logged unless it is overridden.
     */
    private void logSelectedContent(final int tabPosition) {
        String firebaseSelectContentName = getFirebaseSelectContentNameByPosition(tabPosition);
        if (firebaseSelectContentName != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).logAnalyticsSelectContentEvent(new FirebaseSelectContentEvent(firebaseSelectContentName));
            }
        }
    }

    /**
     * Subclasses map tab positions to analytics content names here, and null means no event is
     * sent.
     */
    protected String getFirebaseSelectContentNameByPosition(int tabPosition) {
        return null;
    }

    /**
     * The card is returned as the container that the fade applies to.
     */
    @Override
    protected View getFadableContainer() {
        return card;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling reports BUTTON_NEGATIVE under REQUEST_CODE_QEEP_PLUS_DIALOG whatever request
        // code the arguments hold, with the payment flag included, and the listener is called
        // before super.onCancel.
        if (mListener != null) {
            mListener.onDialogResult(RequestCode.REQUEST_CODE_QEEP_PLUS_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
        }
        super.onCancel(dialog);
    }

}
