/*
 * Binds the nearby-people layout, whose root is a SwipeRefreshLayout, to its location texts, a
 * container holding a nested primary-button binding, and a RecyclerView. The inflate overloads
 * pass the new root to bind, which resolves six ids in order and throws NullPointerException
 * naming the first one that is absent. The root is also exposed as swipeRefreshLayout, so that
 * field and getRoot return the same object.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentPeopleNearbyBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView locationFooter;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  /**
   * Wraps the view found under nearby_missing_location_button; bind builds this binding from that
   * view only after its null check.
   */
  @NonNull
  public final ViewPrimaryButtonBinding nearbyMissingLocationButton;

  @NonNull
  public final RelativeLayout nearbyMissingLocationContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView. It is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private FragmentPeopleNearbyBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView locationFooter, @NonNull TextView locationText,
      @NonNull TextView locationTitle, @NonNull ViewPrimaryButtonBinding nearbyMissingLocationButton,
      @NonNull RelativeLayout nearbyMissingLocationContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.locationFooter = locationFooter;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.nearbyMissingLocationButton = nearbyMissingLocationButton;
    this.nearbyMissingLocationContainer = nearbyMissingLocationContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // waits for addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_people_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleNearbyBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.location_footer;
      TextView locationFooter = ViewBindings.findChildViewById(rootView, id);
      if (locationFooter == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.nearby_missing_location_button;
      View nearbyMissingLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMissingLocationButton == null) {
        break missingId;
      }
      // Wrapped before the container lookup, so a missing nearby_missing_location_container is
      // reported only after the button include has been found and bound.
      ViewPrimaryButtonBinding binding_nearbyMissingLocationButton = ViewPrimaryButtonBinding.bind(nearbyMissingLocationButton);

      id = R.id.nearby_missing_location_container;
      RelativeLayout nearbyMissingLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMissingLocationContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made here. The root is cast directly, so the swipe layout can never be
      // reported missing, and a root of another type throws ClassCastException at this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPeopleNearbyBinding((SwipeRefreshLayout) rootView, locationFooter,
          locationText, locationTitle, binding_nearbyMissingLocationButton,
          nearbyMissingLocationContainer, recyclerView, swipeRefreshLayout);
    }
    // If location_footer, location_text and location_title resolve but
    // nearby_missing_location_button does not, id is R.id.nearby_missing_location_button and the
    // message ends with id/nearby_missing_location_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
