/*
 * Shows a full-screen error page chosen by a failure reason, which newInstance stores in the
 * arguments as the enum's ordinal. setupLayout reads that ordinal back and picks one of three
 * layouts. A host that cannot be reached gets a no-connection page with retry. Backend maintenance
 * gets the button hidden. Any other value, including a missing one read as -1, gets an
 * unknown-error page with retry. Retry pops the back stack when the activity's view pager has
 * children and otherwise restarts at WelcomeActivity, and an isPaused flag kept by
 * onPause/onResume makes a click while paused do nothing.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.WelcomeActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

import java.util.Locale;

public class BlockingErrorFragment extends BaseBusFragment implements BackStackPopper, NoBottomNavigation, BackStackEntry, NoToolbar {

    /**
     * Arguments key for the reason's ordinal; setupLayout and getReason both read it with -1 as
     * the fallback.
     */
    private static final String BUNDLE_KEY_NO_CONNECTION_REASON = "BUNDLE_KEY_NO_CONNECTION_REASON";

    protected TextView txtTitle;
    protected TextView txtDetails;
    protected PrimaryButton btnRetry;
    ImageView iconImageView;

    /**
     * Set in onPause and cleared in onResume; actionRetryApiCall ignores clicks while it is true.
     */
    private boolean isPaused;

    public static BlockingErrorFragment newInstance(final ApiCallFailureEvent.Reason noConnectionReason) {
        Bundle args = new Bundle();
        // Stores the ordinal rather than the enum, so the mapping back depends on the order of the
        // Reason constants; a null reason throws here.
        args.putInt(BUNDLE_KEY_NO_CONNECTION_REASON, noConnectionReason.ordinal());

        BlockingErrorFragment fragment = new BlockingErrorFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_blocking_error;
    }

    @Override
    protected void bindViews(final View root) {
        super.bindViews(root);
        txtTitle = root.findViewById(R.id.txt_connection_problem_title);
        txtDetails = root.findViewById(R.id.txt_connection_problem_details);
        btnRetry = root.findViewById(R.id.NoConnectionRetryApiCall);
        iconImageView = root.findViewById(R.id.blocking_error_icon);
    }

    @Override
    protected void setupLayout() {
        setToolbarTitle("");
        // -1 when no reason was passed; it matches neither constant below and falls through to the
        // unknown-error branch.
        int reason = arguments().getInt(BUNDLE_KEY_NO_CONNECTION_REASON, -1);

        String country = null;
        if (Locale.getDefault() != null) {
            if (Locale.getDefault().getCountry() != null) {
                country = Locale.getDefault().getCountry();
            }
        }

        BaseActivity activity = activity();
        // Without an activity the drawables can't be loaded, so the views keep their layout
        // defaults and no retry listener is attached.
        if (activity == null) {
            return;
        }

        if (reason == ApiCallFailureEvent.Reason.HOST_COULD_NOT_BE_REACHED.ordinal()) {
            txtTitle.setText(R.string.no_internet_connection_title);
            txtDetails.setText(R.string.no_internet_connection_description);
            btnRetry.setText(R.string.no_internet_connection_try_again);
            btnRetry.setVisibility(View.VISIBLE);
            iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_error_no_connection));
        } else {
            iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_error_unknown));
            if (reason == ApiCallFailureEvent.Reason.BACKEND_IN_MAINTENANCE.ordinal()) {
                txtTitle.setText(R.string.blocking_error_maintenance_title);
                txtDetails.setText(R.string.blocking_error_maintenance_description);
                // Maintenance offers no retry, so the button is hidden and its text is left unset.
                btnRetry.setVisibility(View.GONE);
            } else {
                txtTitle.setText(R.string.blocking_error_unknown_title);
                txtDetails.setText(R.string.blocking_error_unknown_description);
                btnRetry.setText(R.string.error_button_retry);
                btnRetry.setVisibility(View.VISIBLE);
            }
        }
        // Attached on every branch, though in the maintenance case the button is gone and can't be
        // tapped.
        btnRetry.setOnClickListener(view -> actionRetryApiCall());
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Posts a GONE ProgressCircleEvent on each resume so no progress circle stays visible over
        // this page.
        hideProgressIndicator();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    private void hideProgressIndicator() {
        EventBus.post(new ProgressCircleEvent(View.GONE));
    }

    public void actionRetryApiCall() {
        BaseActivity activity = activity();
        if (activity != null && !isPaused) {
            // A pager with children means earlier content sits behind this page, so popping
            // returns to it; otherwise the activity is replaced by a fresh WelcomeActivity.
            if (activity.findViewById(R.id.BaseViewPager) != null
                    && ((ViewPager) activity.findViewById(R.id.BaseViewPager)).getChildCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();
            } else {
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                activity.finish();
            }
        }
    }

    public ApiCallFailureEvent.Reason getReason() {
        final int pos = arguments().getInt(BUNDLE_KEY_NO_CONNECTION_REASON, -1);
        // The bounds check turns the -1 fallback or any out-of-range ordinal into null instead of
        // an ArrayIndexOutOfBoundsException.
        if (pos >= 0 && pos < ApiCallFailureEvent.Reason.values().length) {
            return ApiCallFailureEvent.Reason.values()[pos];
        }
        return null;
    }
}
