/*
 * Holds typed references to the views of the sign-up activity layout, built either from a fresh
 * inflation or from an existing view tree. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and wraps the included progress view in its own binding.
 * It builds the instance only when every view was found; otherwise it throws, naming the first
 * missing id. The private constructor sets the fields once, and nothing here reassigns them.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final ViewPager BaseViewPager;

  @NonNull
  public final FrameLayout FragmentContainer;

  /**
   * Binding of an included layout, so the indicator's inner views are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final ViewActivityIndicatorBinding ProgressView;

  @NonNull
  public final Toolbar Toolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final OfflineOverlayView offlineOverlay;

  @NonNull
  public final ProgressBar registrationProgressBar;

  private ActivitySignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout AppBarLayout, @NonNull ViewPager BaseViewPager,
      @NonNull FrameLayout FragmentContainer, @NonNull ViewActivityIndicatorBinding ProgressView,
      @NonNull Toolbar Toolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull OfflineOverlayView offlineOverlay, @NonNull ProgressBar registrationProgressBar) {
    this.rootView = rootView;
    this.AppBarLayout = AppBarLayout;
    this.BaseViewPager = BaseViewPager;
    this.FragmentContainer = FragmentContainer;
    this.ProgressView = ProgressView;
    this.Toolbar = Toolbar;
    this.coordinator = coordinator;
    this.offlineOverlay = offlineOverlay;
    this.registrationProgressBar = registrationProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater take layout params from parent while
    // attaching is done separately below, so root is the inflated layout itself and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.AppBarLayout;
      AppBarLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.BaseViewPager;
      ViewPager BaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (BaseViewPager == null) {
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

      // Taken from the root instead of looked up, so a root that is not a CoordinatorLayout fails
      // here with a ClassCastException rather than being reported as a missing id.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      return new ActivitySignUpBinding((CoordinatorLayout) rootView, AppBarLayout, BaseViewPager,
          FragmentContainer, binding_ProgressView, Toolbar, coordinator, offlineOverlay,
          registrationProgressBar);
    }
    // Example: if the toolbar lookup returns null, id still holds R.id.Toolbar, so the message
    // names that entry in the package:type/entry form that getResourceName returns; the caller
    // gets an exception, never a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
