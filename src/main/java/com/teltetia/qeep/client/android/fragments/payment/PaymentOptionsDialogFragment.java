/*
 * Abstract base for payment option screens with a three-tab strip and a primary button that has a
 * progress spinner. bindViews finds the views and resolves white, and setupLayout then tints the
 * spinner with that colour and wires the button, so bindViews must run first. Button clicks reach
 * the subclass's onPrimaryAction, and subclasses build their tabs with initTabs.
 * setProssessingEnabled shows the spinner and blocks clicks while work runs. A CloseFragmentEvent
 * from the bus pops the back stack.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.CloseFragmentEvent;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.view.QeepPlusTabView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

public abstract class PaymentOptionsDialogFragment extends BaseApiFragment implements NoBottomNavigation, NoToolbar, BackStackEntry {
    protected TabLayout tabLayout;
    Button btnPrimary;
    ProgressBar btnProgress;
    /**
     * Stays 0, a fully transparent colour, if no context was attached at bind time, so the spinner
     * tint would then be invisible.
     */
    int white;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        tabLayout = root.findViewById(R.id.tabs);
        btnPrimary = root.findViewById(R.id.PrimaryButton);
        btnProgress = root.findViewById(R.id.sign_up_button_primary_progress);

        Context context = getContext();
        if (context != null) {
            white = ContextCompat.getColor(context, android.R.color.white);
        }
    }

    @Override
    protected void setupLayout() {
        if (btnProgress != null) {
            // Before Lollipop the drawable is wrapped with DrawableCompat to tint it, while later
            // versions use an SRC_IN colour filter that keeps the drawable's alpha but paints it
            // white.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = DrawableCompat.wrap(btnProgress.getIndeterminateDrawable());
                DrawableCompat.setTint(drawable, white);
                btnProgress.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
            } else {
                btnProgress.getIndeterminateDrawable().setColorFilter(white, PorterDuff.Mode.SRC_IN);
            }
        }

        // Clicks go through onPrimaryButtonClicked, so subclasses supply only onPrimaryAction.
        btnPrimary.setOnClickListener(v -> PaymentOptionsDialogFragment.this.onPrimaryButtonClicked());
    }

    @Override
    public void reloadData() {
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        // Every subclass reports this same content name unless it overrides the method.
        return FirebaseSelectContentEvent.CONTENT_NAME.MY_QEEP_PLUS;
    }

    @Subscribe
    public void handleCloseFragmentEvent(CloseFragmentEvent event) {
        BaseActivity activity = activity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Builds exactly three tabs at positions 0, 1 and 2 from the given custom views, replacing any
     * earlier tabs and listener, then selects the middle one; it does nothing if no tab layout was
     * found.
     */
    protected void initTabs(QeepPlusTabView qeepPlusTabView, QeepPlusTabView qeepPlusTabView2, QeepPlusTabView qeepPlusTabView3) {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab1 = tabLayout.newTab().setCustomView(qeepPlusTabView);
        final TabLayout.Tab tab2 = tabLayout.newTab().setCustomView(qeepPlusTabView2);
        TabLayout.Tab tab3 = tabLayout.newTab().setCustomView(qeepPlusTabView3);
        // Clearing first lets repeated calls leave three tabs rather than adding three more each
        // time.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }

        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);

        // Dropping the old listener keeps repeated calls from stacking listeners that would each
        // log every selection again.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String contentName = getFirebaseSelectContentNameByPosition(position);
                BaseActivity activity = activity();
                // Positions for which getFirebaseSelectContentNameByPosition returns null, as the
                // default does, log nothing.
                if (activity != null && contentName != null) {
                    activity.logAnalyticsSelectContentEvent(new FirebaseSelectContentEvent(contentName));
                }

                View view = tab.getCustomView();
                // The instanceof check also skips tabs without a custom view.
                if (view instanceof QeepPlusTabView) {
                    view.setSelected(true);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof QeepPlusTabView) {
                    view.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The listener is attached before this, so it marks the middle tab's view selected and can
        // log position 1.
        tab2.select();
    }

    abstract void onPrimaryAction();

    public void onPrimaryButtonClicked() {
        onPrimaryAction();
    }

    /**
     * True shows the spinner and makes the button unclickable while leaving it visible; false
     * hides the spinner and restores clicks. Any view not found is skipped.
     */
    protected void setProssessingEnabled(boolean processingEnabled) {
        if (btnProgress != null) {
            btnProgress.setVisibility(processingEnabled ? View.VISIBLE : View.GONE);
        }
        if (btnPrimary != null) {
            btnPrimary.setClickable(!processingEnabled);
        }
    }

    /**
     * Returning null turns off tab analytics; subclasses override this to map positions 0 to 2 to
     * content names.
     */
    protected String getFirebaseSelectContentNameByPosition(int position) {
        return null; // default value for subclasses
    }
}
