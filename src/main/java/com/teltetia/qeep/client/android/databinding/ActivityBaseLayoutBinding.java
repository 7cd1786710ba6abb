/*
 * Turns an inflated activity_base_layout tree into a binding whose twelve public fields hold its
 * views, including nested bindings for the progress indicator and the splash overlay. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up each required child
 * by ID in a fixed order and treats the root itself as the coordinator. It then returns a fully
 * populated instance or throws a NullPointerException naming the first ID it could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseViewPager;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;
import com.teltetia.qeep.client.android.view.widget.TouchInterceptingCoordinatorLayout;
import com.teltetia.qeep.client.android.view.widget.bottomnavigation.BottomTooltipView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBaseLayoutBinding implements ViewBinding {
  /**
   * Same object as coordinator; bind casts the root once for each, and getRoot returns it with the
   * coordinator's type.
   */
  @NonNull
  private final TouchInterceptingCoordinatorLayout rootView;

  @NonNull
  public final BaseViewPager BaseViewPager;

  @NonNull
  public final TabLayout BottomNavigation;

  @NonNull
  public final FrameLayout FragmentContainer;

  /**
   * Nested binding, so ProgressView's own children are validated when this binding is built.
   */
  @NonNull
  public final ViewActivityIndicatorBinding ProgressView;

  @NonNull
  public final FrameLayout WaitSuperLikesContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TouchInterceptingCoordinatorLayout coordinator;

  @NonNull
  public final TextView debugMemoryInfo;

  @NonNull
  public final View hairline;

  @NonNull
  public final OfflineOverlayView offlineOverlay;

  /**
   * Nested binding created by ActivitySplashLayoutBinding.bind over the view whose ID is
   * splashOverlay.
   */
  @NonNull
  public final ActivitySplashLayoutBinding splashOverlay;

  @NonNull
  public final BottomTooltipView tooltip;

  private ActivityBaseLayoutBinding(@NonNull TouchInterceptingCoordinatorLayout rootView,
      @NonNull BaseViewPager BaseViewPager, @NonNull TabLayout BottomNavigation,
      @NonNull FrameLayout FragmentContainer, @NonNull ViewActivityIndicatorBinding ProgressView,
      @NonNull FrameLayout WaitSuperLikesContainer, @NonNull LinearLayout bottomBar,
      @NonNull TouchInterceptingCoordinatorLayout coordinator, @NonNull TextView debugMemoryInfo,
      @NonNull View hairline, @NonNull OfflineOverlayView offlineOverlay,
      @NonNull ActivitySplashLayoutBinding splashOverlay, @NonNull BottomTooltipView tooltip) {
    this.rootView = rootView;
    this.BaseViewPager = BaseViewPager;
    this.BottomNavigation = BottomNavigation;
    this.FragmentContainer = FragmentContainer;
    this.ProgressView = ProgressView;
    this.WaitSuperLikesContainer = WaitSuperLikesContainer;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.debugMemoryInfo = debugMemoryInfo;
    this.hairline = hairline;
    this.offlineOverlay = offlineOverlay;
    this.splashOverlay = splashOverlay;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public TouchInterceptingCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout's own root, which
    // bind needs. A parent, when given, only supplies layout parameters, and attaching is done
    // separately by addView. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BaseViewPager;
      BaseViewPager BaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (BaseViewPager == null) {
        break missingId;
      }

      id = R.id.BottomNavigation;
      TabLayout BottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (BottomNavigation == null) {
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
      // If ProgressView lacks its own required children, the nested bind throws first, and this
      // method never reaches its own missing-ID message.
      ViewActivityIndicatorBinding binding_ProgressView = ViewActivityIndicatorBinding.bind(ProgressView);

      id = R.id.WaitSuperLikesContainer;
      FrameLayout WaitSuperLikesContainer = ViewBindings.findChildViewById(rootView, id);
      if (WaitSuperLikesContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The coordinator is the root view itself, so there is no ID lookup and id is left
      // unchanged. A root of any other type fails here with a ClassCastException, even if every
      // earlier view was found.
      TouchInterceptingCoordinatorLayout coordinator = (TouchInterceptingCoordinatorLayout) rootView;

      id = R.id.debugMemoryInfo;
      TextView debugMemoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugMemoryInfo == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.offline_overlay;
      OfflineOverlayView offlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineOverlay == null) {
        break missingId;
      }

      // The view with this ID is wrapped in a nested binding below, so a view is found here and
      // then checked again inside ActivitySplashLayoutBinding.bind.
      id = R.id.splashOverlay;
      View splashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (splashOverlay == null) {
        break missingId;
      }
      ActivitySplashLayoutBinding binding_splashOverlay = ActivitySplashLayoutBinding.bind(splashOverlay);

      id = R.id.tooltip;
      BottomTooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Passes rootView cast again rather than coordinator; both refer to the same object, so
      // getRoot and coordinator always agree.
      return new ActivityBaseLayoutBinding((TouchInterceptingCoordinatorLayout) rootView,
          BaseViewPager, BottomNavigation, FragmentContainer, binding_ProgressView,
          WaitSuperLikesContainer, bottomBar, coordinator, debugMemoryInfo, hairline,
          offlineOverlay, binding_splashOverlay, tooltip);
    }
    // id holds the last ID assigned before the break. For example, when hairline is absent, the
    // message ends in id/hairline, even if later views such as tooltip are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
