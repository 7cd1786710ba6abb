/*
 * Gives typed access to the fragment_profile_overview layout, which has a CoordinatorLayout root.
 * bind looks up seventeen descendant views by ID, wraps one of them in its own
 * ViewPrimaryButtonBinding, and reuses the root itself for one more field. It then passes
 * everything to the private constructor, while a missing ID stops the lookups and throws. The
 * inflate overloads create the tree and delegate to bind, so every way to get an instance goes
 * through these checks. The binding only holds references: it sets no listeners or content on any
 * view.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.teltetia.qeep.client.android.view.widget.SecondaryButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentProfileOverviewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. The same object is also exposed as
   * coordinatorLayoutProfile.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SecondaryButton ConnectInstagramButton;

  @NonNull
  public final TextView ProfileAboutMe;

  @NonNull
  public final RecyclerView UserDetailsContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Filled from the root by a cast, not by an ID lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutProfile;

  @NonNull
  public final FrameLayout grpAboutMe;

  @NonNull
  public final LinearLayout itemLockedInnerScreen;

  @NonNull
  public final RelativeLayout itemLockedScreen;

  /**
   * Holds a nested binding for the view at R.id.photo_locked_button, not the view itself. Reach
   * that included layout's parts through this binding.
   */
  @NonNull
  public final ViewPrimaryButtonBinding photoLockedButton;

  @NonNull
  public final FrameLayout profileContainerInstagramm;

  @NonNull
  public final DividerLabel profileDividerAboutMe;

  @NonNull
  public final DividerLabel profileDividerInstagram;

  @NonNull
  public final TextView profilePhotoLockedText;

  @NonNull
  public final IndicatorViewPager profileViewPager;

  @NonNull
  public final IndicatorViewPager profileViewPagerInstagram;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views and the nested binding as bind supplied them. It checks nothing itself, so it
   * stays private.
   */
  private FragmentProfileOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SecondaryButton ConnectInstagramButton, @NonNull TextView ProfileAboutMe,
      @NonNull RecyclerView UserDetailsContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayoutProfile, @NonNull FrameLayout grpAboutMe,
      @NonNull LinearLayout itemLockedInnerScreen, @NonNull RelativeLayout itemLockedScreen,
      @NonNull ViewPrimaryButtonBinding photoLockedButton,
      @NonNull FrameLayout profileContainerInstagramm,
      @NonNull DividerLabel profileDividerAboutMe, @NonNull DividerLabel profileDividerInstagram,
      @NonNull TextView profilePhotoLockedText, @NonNull IndicatorViewPager profileViewPager,
      @NonNull IndicatorViewPager profileViewPagerInstagram, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ConnectInstagramButton = ConnectInstagramButton;
    this.ProfileAboutMe = ProfileAboutMe;
    this.UserDetailsContainer = UserDetailsContainer;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayoutProfile = coordinatorLayoutProfile;
    this.grpAboutMe = grpAboutMe;
    this.itemLockedInnerScreen = itemLockedInnerScreen;
    this.itemLockedScreen = itemLockedScreen;
    this.photoLockedButton = photoLockedButton;
    this.profileContainerInstagramm = profileContainerInstagramm;
    this.profileDividerAboutMe = profileDividerAboutMe;
    this.profileDividerInstagram = profileDividerInstagram;
    this.profilePhotoLockedText = profilePhotoLockedText;
    this.profileViewPager = profileViewPager;
    this.profileViewPagerInstagram = profileViewPagerInstagram;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent shape layout params
    // without adding the root yet.
    View root = inflater.inflate(R.layout.fragment_profile_overview, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, because it is cast midway through the lookups and again
   * at the return.
   */
  @NonNull
  public static FragmentProfileOverviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id is updated before each lookup, so the first null in this order decides which ID the
    // exception names. For example, if toolbar is the only missing view, all sixteen earlier
    // lookups and the nested bind run first, and the message names id/toolbar.
    missingId: {
      id = R.id.ConnectInstagramButton;
      SecondaryButton ConnectInstagramButton = ViewBindings.findChildViewById(rootView, id);
      if (ConnectInstagramButton == null) {
        break missingId;
      }

      id = R.id.ProfileAboutMe;
      TextView ProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ProfileAboutMe == null) {
        break missingId;
      }

      id = R.id.UserDetailsContainer;
      RecyclerView UserDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (UserDetailsContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. If it is not a CoordinatorLayout,
      // ClassCastException is thrown at this point, before the remaining lookups and instead of
      // the missing-view exception.
      CoordinatorLayout coordinatorLayoutProfile = (CoordinatorLayout) rootView;

      id = R.id.grp_about_me;
      FrameLayout grpAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (grpAboutMe == null) {
        break missingId;
      }

      id = R.id.item_locked_inner_screen;
      LinearLayout itemLockedInnerScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedInnerScreen == null) {
        break missingId;
      }

      id = R.id.item_locked_screen;
      RelativeLayout itemLockedScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedScreen == null) {
        break missingId;
      }

      id = R.id.photo_locked_button;
      // Looked up as a plain View, because only the binding built from it is kept.
      View photoLockedButton = ViewBindings.findChildViewById(rootView, id);
      if (photoLockedButton == null) {
        break missingId;
      }
      // The found view is handed to ViewPrimaryButtonBinding.bind, and the constructor receives
      // that nested binding. Any exception from this call passes straight out of this bind, since
      // nothing here catches it.
      ViewPrimaryButtonBinding binding_photoLockedButton = ViewPrimaryButtonBinding.bind(photoLockedButton);

      id = R.id.profile_container_instagramm;
      FrameLayout profileContainerInstagramm = ViewBindings.findChildViewById(rootView, id);
      if (profileContainerInstagramm == null) {
        break missingId;
      }

      id = R.id.profile_divider_about_me;
      DividerLabel profileDividerAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (profileDividerAboutMe == null) {
        break missingId;
      }

      id = R.id.profile_divider_instagram;
      DividerLabel profileDividerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (profileDividerInstagram == null) {
        break missingId;
      }

      id = R.id.profile_photo_locked_text;
      TextView profilePhotoLockedText = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoLockedText == null) {
        break missingId;
      }

      id = R.id.profile_view_pager;
      IndicatorViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.profile_view_pager_instagram;
      IndicatorViewPager profileViewPagerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPagerInstagram == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast here cannot fail, because the
      // same cast already passed above.
      return new FragmentProfileOverviewBinding((CoordinatorLayout) rootView,
          ConnectInstagramButton, ProfileAboutMe, UserDetailsContainer, appBarLayout,
          collapsingToolbar, coordinatorLayoutProfile, grpAboutMe, itemLockedInnerScreen,
          itemLockedScreen, binding_photoLockedButton, profileContainerInstagramm,
          profileDividerAboutMe, profileDividerInstagram, profilePhotoLockedText,
          profileViewPager, profileViewPagerInstagram, scroll, toolbar);
    }
    // Turns the ID of the first missing view into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
