/*
 * Connects MyProfileFragment's fields to the views of the profile overview layout and routes taps
 * on its entries to the fragment's methods. Every lookup is required, so a layout missing any of
 * these ids fails in the constructor. Several entries share a handler: the profile image and
 * edit_profile both call openProfileEditor, while the primary button, the campaign expire button
 * and the shimmer view all call onPrimaryButton. Each clickable view is kept in its own field so
 * unbind can detach its listener, and unbind throws if called twice.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.ProfileOptionLabelView;
import com.teltetia.qeep.client.android.view.widget.ProfileOptionView;
import com.teltetia.qeep.client.android.view.widget.ProfileTextOptionView;
import com.teltetia.qeep.client.android.view.widget.QPlusExpireButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MyProfileFragment_ViewBinding implements Unbinder
{

    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were cleared.
     */
    private MyProfileFragment target;
    /**
     * The ten view fields below pair one to one with the listeners set in the constructor and
     * exist only so unbind can detach them.
     */
    private View              viewProfileImage;
    private View              viewProfileOptionsBalance;
    private View              viewProfileOptionsPreferences;
    private View              viewProfileOptionsComplete;
    private View              viewPrimaryButton;
    private View              viewCampaignExpireButton;
    private View              viewShimmerView;
    private View              viewEditProfile;
    private View              viewProfileOptionsSettings;
    private View              viewProfileOptionsFavorites;

    public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source)
    {
        this.target = target;

        // The scroll container is bound as a field only, with no listener.
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scroll,
                "field 'scrollView'",
                NestedScrollView.class);

        View view;
        view = Utils.findRequiredView(source,
                R.id.profile_image,
                "field 'profileImage' and method 'openProfileEditor'");

        // The same view is stored typed as SimpleDraweeView for the fragment and untyped in
        // viewProfileImage for unbind.
        target.profileImage = Utils.castView(view,
                R.id.profile_image,
                "field 'profileImage'",
                SimpleDraweeView.class);
        this.viewProfileImage = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openProfileEditor();
            }
        });

        // Name and age are separate text views, bound without listeners.
        target.nameAndAgeUsername = Utils.findRequiredViewAsType(source,
                R.id.name,
                "field 'nameAndAgeUsername'",
                TextView.class);
        target.nameAndAgeAge = Utils.findRequiredViewAsType(source,
                R.id.age,
                "field 'nameAndAgeAge'",
                TextView.class);

        view = Utils.findRequiredView(source,
                R.id.profile_options_balance,
                "field 'balanceEntry' and method 'openBalance'");

        // The balance and preference entries share the ProfileOptionLabelView type but call
        // different methods, openBalance and openPreferences.
        target.balanceEntry = Utils.castView(view,
                R.id.profile_options_balance,
                "field 'balanceEntry'",
                ProfileOptionLabelView.class);
        this.viewProfileOptionsBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openBalance();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.profile_options_preferences,
                "field 'preferenceEntry' and method 'openPreferences'");

        target.preferenceEntry = Utils.castView(view,
                R.id.profile_options_preferences,
                "field 'preferenceEntry'",
                ProfileOptionLabelView.class);
        this.viewProfileOptionsPreferences = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openPreferences();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.profile_options_complete,
                "field 'completeProfileView' and method 'completeProfile'");

        // Typed as ProfileTextOptionView, unlike the two label entries above.
        target.completeProfileView = Utils.castView(view,
                R.id.profile_options_complete,
                "field 'completeProfileView'",
                ProfileTextOptionView.class);
        this.viewProfileOptionsComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.completeProfile();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.PrimaryButton,
                "field 'primaryButton' and method 'onPrimaryButton'");

        // First of three views that all call onPrimaryButton. No argument is passed, so the
        // handler cannot tell which of the three was tapped.
        target.primaryButton = Utils.castView(view,
                R.id.PrimaryButton,
                "field 'primaryButton'",
                Button.class);
        this.viewPrimaryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onPrimaryButton();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.campaign_expire_button,
                "field 'expireButton' and method 'onPrimaryButton'");

        // The expire button is a QPlusExpireButton and shares onPrimaryButton with the primary
        // button.
        target.expireButton = Utils.castView(view,
                R.id.campaign_expire_button,
                "field 'expireButton'",
                QPlusExpireButton.class);
        this.viewCampaignExpireButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onPrimaryButton();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.shimmer_view,
                "method 'onPrimaryButton'");

        // Besides getting the click handler, the view is also stored in shimmerView, typed as
        // ShimmerFrameLayout.
        target.shimmerView = Utils.castView(view,
                R.id.shimmer_view,
                "field 'shimmerView'",
                ShimmerFrameLayout.class);
        this.viewShimmerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onPrimaryButton();
            }
        });
        // A second route to openProfileEditor next to the profile image; edit_profile is
        // click-only and gets no fragment field.
        view = Utils.findRequiredView(source, R.id.edit_profile, "method 'openProfileEditor'");
        this.viewEditProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openProfileEditor();
            }
        });
        // Settings and favorites are click-only as well; only the view reference is kept, for
        // unbind.
        view = Utils.findRequiredView(source,
                R.id.profile_options_settings,
                "method 'openSettings'");
        this.viewProfileOptionsSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openSettings();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.profile_options_favorites,
                "method 'openMyFavorites'");
        this.viewProfileOptionsFavorites = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.openMyFavorites();
            }
        });
    }

    @Override
    public void unbind()
    {
        MyProfileFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this.target first makes any later unbind call throw, even if a step below
        // fails.
        this.target = null;

        // Drops all ten view references the constructor placed on the fragment.
        target.scrollView = null;
        target.profileImage = null;
        target.nameAndAgeUsername = null;
        target.nameAndAgeAge = null;
        target.balanceEntry = null;
        target.preferenceEntry = null;
        target.completeProfileView = null;
        target.primaryButton = null;
        target.expireButton = null;
        target.shimmerView = null;

        // Listeners are detached before the references are dropped. Each anonymous listener holds
        // the fragment through target, so a listener left in place would keep the fragment
        // reachable from its view.
        this.viewProfileImage.setOnClickListener(null);
        this.viewProfileImage = null;

        this.viewProfileOptionsBalance.setOnClickListener(null);
        this.viewProfileOptionsBalance = null;

        this.viewProfileOptionsPreferences.setOnClickListener(null);
        this.viewProfileOptionsPreferences = null;

        this.viewProfileOptionsComplete.setOnClickListener(null);
        this.viewProfileOptionsComplete = null;

        this.viewPrimaryButton.setOnClickListener(null);
        this.viewPrimaryButton = null;

        this.viewCampaignExpireButton.setOnClickListener(null);
        this.viewCampaignExpireButton = null;
        // No null checks are needed, because every view here came from a required lookup in the
        // constructor.
        this.viewShimmerView.setOnClickListener(null);
        this.viewShimmerView = null;
        this.viewEditProfile.setOnClickListener(null);
        this.viewEditProfile = null;
        this.viewProfileOptionsSettings.setOnClickListener(null);
        this.viewProfileOptionsSettings = null;
        this.viewProfileOptionsFavorites.setOnClickListener(null);
        this.viewProfileOptionsFavorites = null;
    }

}
