/*
 * Collects the welcome activity's views into one object: app bar, toolbar with its badge and
 * drop-down arrow, fragment container, progress views, offline overlay and an embedded splash
 * overlay. bind looks up nine children in a fixed order. Three of them are included layouts, each
 * wrapped through its own binding class; the splash overlay is wrapped by
 * ActivitySplashLayoutBinding.bind. Construction succeeds only when all lookups succeed, and the
 * first miss aborts with an exception naming that id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final FrameLayout FragmentContainer;

  @NonNull
  public final ViewActivityIndicatorBinding ProgressView;

  @NonNull
  public final Toolbar Toolbar;

  /**
   * Included badge layout, held as a binding so that its inner views are typed too.
   */
  @NonNull
  public final ViewToolbarBadgeBinding ToolbarBadge;

  @NonNull
  public final OfflineOverlayView offlineOverlay;

  @NonNull
  public final ProgressBar registrationProgressBar;

  /**
   * The splash layout reused as an overlay inside this screen; its logo and progress bar are
   * reached through this binding.
   */
  @NonNull
  public final ActivitySplashLayoutBinding splashOverlay;

  @NonNull
  public final ImageView toolbarDropDownArrow;

  private ActivityWelcomeLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout AppBarLayout, @NonNull FrameLayout FragmentContainer,
      @NonNull ViewActivityIndicatorBinding ProgressView, @NonNull Toolbar Toolbar,
      @NonNull ViewToolbarBadgeBinding ToolbarBadge, @NonNull OfflineOverlayView offlineOverlay,
      @NonNull ProgressBar registrationProgressBar,
      @NonNull ActivitySplashLayoutBinding splashOverlay, @NonNull ImageView toolbarDropDownArrow) {
    this.rootView = rootView;
    this.AppBarLayout = AppBarLayout;
    this.FragmentContainer = FragmentContainer;
    this.ProgressView = ProgressView;
    this.Toolbar = Toolbar;
    this.ToolbarBadge = ToolbarBadge;
    this.offlineOverlay = offlineOverlay;
    this.registrationProgressBar = registrationProgressBar;
    this.splashOverlay = splashOverlay;
    this.toolbarDropDownArrow = toolbarDropDownArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Unlike the sign-up binding, no field here aliases the root, so the root is reached only
    // through getRoot.
    missingId: {
      id = R.id.AppBarLayout;
      AppBarLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.FragmentContainer;
      FrameLayout FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (FragmentContainer == null) {
        break missingId;
      }

      id = R.id.ProgressView;
      View ProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ProgressView == null) {
        break missingId;
      }
      ViewActivityIndicatorBinding binding_ProgressView = ViewActivityIndicatorBinding.bind(ProgressView);

      id = R.id.Toolbar;
      Toolbar Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (Toolbar == null) {
        break missingId;
      }

      // The badge is looked up as a plain View and only then wrapped, so a miss is reported by
      // this method with R.id.ToolbarBadge.
      id = R.id.ToolbarBadge;
      View ToolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarBadge == null) {
        break missingId;
      }
      ViewToolbarBadgeBinding binding_ToolbarBadge = ViewToolbarBadgeBinding.bind(ToolbarBadge);

      id = R.id.offline_overlay;
      OfflineOverlayView offlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineOverlay == null) {
        break missingId;
      }

      id = R.id.registration_progress_bar;
      ProgressBar registrationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgressBar == null) {
        break missingId;
      }

      id = R.id.splashOverlay;
      View splashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (splashOverlay == null) {
        break missingId;
      }
      // A splash overlay lacking imgSplashLogo or splashProgressBar makes
      // ActivitySplashLayoutBinding.bind throw here. The message then names that inner id instead
      // of splashOverlay.
      ActivitySplashLayoutBinding binding_splashOverlay = ActivitySplashLayoutBinding.bind(splashOverlay);

      id = R.id.toolbar_drop_down_arrow;
      ImageView toolbarDropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDropDownArrow == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new ActivityWelcomeLayoutBinding((CoordinatorLayout) rootView, AppBarLayout,
          FragmentContainer, binding_ProgressView, Toolbar, binding_ToolbarBadge, offlineOverlay,
          registrationProgressBar, binding_splashOverlay, toolbarDropDownArrow);
    }
    // Example: with every view present except toolbar_drop_down_arrow, id is
    // R.id.toolbar_drop_down_arrow when the block is left, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
