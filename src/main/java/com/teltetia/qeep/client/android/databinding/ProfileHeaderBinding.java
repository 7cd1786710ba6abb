/*
 * Binds the profile_header layout, whose root is a CollapsingMotionLayout holding header images, a
 * locked-photo panel with its title, text and button, the name-and-age view, an overlay, the photo
 * view pager and the toolbar. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves ten children by id in a fixed order and uses the root itself as motionLayout. The
 * first absent id aborts binding with a NullPointerException naming that resource, so a returned
 * instance always has every field set.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.CantTouchThisToolbar;
import com.teltetia.qeep.client.android.view.widget.CollapsingMotionLayout;
import com.teltetia.qeep.client.android.view.widget.EllipsizedNameAgeView;
import com.teltetia.qeep.client.android.view.widget.ProfilePhotoIndicatorViewPager;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public final class ProfileHeaderBinding implements ViewBinding {
    /**
     * The inflated root; motionLayout refers to this same object.
     */
    @NonNull
    private final CollapsingMotionLayout rootView;

    @NonNull
    public final ImageView headerBackground;

    @NonNull
    public final ImageView headerSlider;

    @NonNull
    public final LinearLayout itemLockedScreen;

    /**
     * Filled from the root view by a cast rather than a child lookup, so it always equals
     * getRoot().
     */
    @NonNull
    public final CollapsingMotionLayout motionLayout;

    @NonNull
    public final EllipsizedNameAgeView nameAndAge;

    /**
     * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final PrimaryButton photoLockedButton;

    @NonNull
    public final TextView photoLockedText;

    @NonNull
    public final TextView photoLockedTitle;

    @NonNull
    public final ProfilePhotoIndicatorViewPager profileViewPager;

    @NonNull
    public final CantTouchThisToolbar toolbar;

    /**
     * Private, so bind is the only way to build an instance; it passes all eleven views non-null.
     */
    private ProfileHeaderBinding(@NonNull CollapsingMotionLayout rootView,
            @NonNull ImageView headerBackground, @NonNull ImageView headerSlider,
            @NonNull LinearLayout itemLockedScreen, @NonNull CollapsingMotionLayout motionLayout,
            @NonNull EllipsizedNameAgeView nameAndAge, @NonNull View overlay,
            @NonNull PrimaryButton photoLockedButton, @NonNull TextView photoLockedText,
            @NonNull TextView photoLockedTitle, @NonNull ProfilePhotoIndicatorViewPager profileViewPager,
            @NonNull CantTouchThisToolbar toolbar) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.headerSlider = headerSlider;
        this.itemLockedScreen = itemLockedScreen;
        this.motionLayout = motionLayout;
        this.nameAndAge = nameAndAge;
        this.overlay = overlay;
        this.photoLockedButton = photoLockedButton;
        this.photoLockedText = photoLockedText;
        this.photoLockedTitle = photoLockedTitle;
        this.profileViewPager = profileViewPager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CollapsingMotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent but
        // leaves attaching to the addView call below, so bind always sees the layout's own root.
        View root = inflater.inflate(R.layout.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the error path after this block. Because id is set before each
        // lookup, the thrown message always names the lookup that failed, and ids after it are not
        // examined.
        missingId: {
            id = R.id.header_background;
            ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.header_slider;
            ImageView headerSlider = ViewBindings.findChildViewById(rootView, id);
            if (headerSlider == null) {
                break missingId;
            }

            id = R.id.item_locked_screen;
            LinearLayout itemLockedScreen = ViewBindings.findChildViewById(rootView, id);
            if (itemLockedScreen == null) {
                break missingId;
            }

            // Sits between lookups without updating id; if the root is not a
            // CollapsingMotionLayout, this cast throws a ClassCastException, not the missing-id
            // error.
            CollapsingMotionLayout motionLayout = (CollapsingMotionLayout) rootView;

            id = R.id.name_and_age;
            EllipsizedNameAgeView nameAndAge = ViewBindings.findChildViewById(rootView, id);
            if (nameAndAge == null) {
                break missingId;
            }

            // Only the presence of the id is checked here; the found view is not required to have
            // any particular type.
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.photo_locked_button;
            PrimaryButton photoLockedButton = ViewBindings.findChildViewById(rootView, id);
            if (photoLockedButton == null) {
                break missingId;
            }

            id = R.id.photo_locked_text;
            TextView photoLockedText = ViewBindings.findChildViewById(rootView, id);
            if (photoLockedText == null) {
                break missingId;
            }

            id = R.id.photo_locked_title;
            TextView photoLockedTitle = ViewBindings.findChildViewById(rootView, id);
            if (photoLockedTitle == null) {
                break missingId;
            }

            id = R.id.profile_view_pager;
            ProfilePhotoIndicatorViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
            if (profileViewPager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CantTouchThisToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as motionLayout.
            return new ProfileHeaderBinding((CollapsingMotionLayout) rootView, headerBackground,
                    headerSlider, itemLockedScreen, motionLayout, nameAndAge, overlay,
                    photoLockedButton, photoLockedText, photoLockedTitle, profileViewPager, toolbar);
        }
        // If all earlier lookups succeed but toolbar is absent, id holds R.id.toolbar and the
        // message ends with a resource name of the form package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
