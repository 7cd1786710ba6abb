/*
 * Holds the views of the fragment_google_maps layout: a RelativeLayout root, a PrimaryButton, a
 * LinearLayout footer and a MapView. inflate builds the tree and calls bind, which checks the
 * three ids in order. bind returns a binding with every field set, or throws a
 * NullPointerException naming the first id not found.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.gms.maps.MapView;

public final class FragmentGoogleMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton AddressView;

  @NonNull
  public final LinearLayout addressFooter;

  @NonNull
  public final MapView map;

  private FragmentGoogleMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton AddressView, @NonNull LinearLayout addressFooter,
      @NonNull MapView map) {
    this.rootView = rootView;
    this.AddressView = AddressView;
    this.addressFooter = addressFooter;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the RelativeLayout root that bind casts. addView is called only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_google_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleMapsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and falls to the error path, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.AddressView;
      // The generic result is cast to PrimaryButton at this assignment, so a different view class
      // under this id throws ClassCastException rather than returning null.
      PrimaryButton AddressView = ViewBindings.findChildViewById(rootView, id);
      if (AddressView == null) {
        break missingId;
      }

      id = R.id.address_footer;
      LinearLayout addressFooter = ViewBindings.findChildViewById(rootView, id);
      if (addressFooter == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentGoogleMapsBinding((RelativeLayout) rootView, AddressView, addressFooter,
          map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
