/*
 * Gives typed access to the my_edit_profile_content_scrolling layout, whose root is a
 * NestedScrollView holding about-me text and its frame, two DividerLabels, a city text and a
 * RecyclerView. bind looks up each child by id, takes the root itself as the scroll field, and
 * builds the instance only when every lookup succeeds.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public final class MyEditProfileContentScrollingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ProfileAboutMe;

  @NonNull
  public final FrameLayout containerAboutMe;

  @NonNull
  public final DividerLabel dividerView;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final DividerLabel profileDividerAboutMe;

  /**
   * Points at the same object as rootView, so scroll and getRoot() can be used interchangeably.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView userDetailsRecyclerView;

  /**
   * The root is passed twice, as rootView and as scroll, because bind hands over the same
   * NestedScrollView for both.
   */
  private MyEditProfileContentScrollingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ProfileAboutMe, @NonNull FrameLayout containerAboutMe,
      @NonNull DividerLabel dividerView, @NonNull TextView profileCity,
      @NonNull DividerLabel profileDividerAboutMe, @NonNull NestedScrollView scroll,
      @NonNull RecyclerView userDetailsRecyclerView) {
    this.rootView = rootView;
    this.ProfileAboutMe = ProfileAboutMe;
    this.containerAboutMe = containerAboutMe;
    this.dividerView = dividerView;
    this.profileCity = profileCity;
    this.profileDividerAboutMe = profileDividerAboutMe;
    this.scroll = scroll;
    this.userDetailsRecyclerView = userDetailsRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEditProfileContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEditProfileContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. Attaching happens below, and asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_edit_profile_content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEditProfileContentScrollingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting with ProfileAboutMe, and the first one that returns
    // null breaks out with id set to that view's id.
    missingId: {
      id = R.id.ProfileAboutMe;
      TextView ProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (ProfileAboutMe == null) {
        break missingId;
      }

      id = R.id.container_about_me;
      FrameLayout containerAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (containerAboutMe == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // dividerView and profileDividerAboutMe share the DividerLabel type but come from different
      // ids, so each gets its own check.
      DividerLabel dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.profile_city;
      TextView profileCity = ViewBindings.findChildViewById(rootView, id);
      if (profileCity == null) {
        break missingId;
      }

      id = R.id.profile_divider_about_me;
      DividerLabel profileDividerAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (profileDividerAboutMe == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so it takes a cast instead of a lookup. A
      // root that is not a NestedScrollView throws ClassCastException here, before
      // user_details_recycler_view is checked.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.user_details_recycler_view;
      RecyclerView userDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRecyclerView == null) {
        break missingId;
      }

      return new MyEditProfileContentScrollingBinding((NestedScrollView) rootView, ProfileAboutMe,
          containerAboutMe, dividerView, profileCity, profileDividerAboutMe, scroll,
          userDetailsRecyclerView);
    }
    // For example, a layout lacking only the RecyclerView reaches here with id set to
    // R.id.user_details_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
