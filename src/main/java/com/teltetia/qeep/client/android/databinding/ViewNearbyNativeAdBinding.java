/*
 * Binds a LinearLayout that wraps a native ad view, exposing that inner view as a
 * ViewUnifiedNativeAdNearbyBinding rather than a raw View. bind finds the inner view by id and
 * hands it to that binding's own bind, so one call resolves both levels.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewNearbyNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the inner view tree is reached through it.
   */
  @NonNull
  public final ViewUnifiedNativeAdNearbyBinding unifiedNativeAdView;

  private ViewNearbyNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull ViewUnifiedNativeAdNearbyBinding unifiedNativeAdView) {
    this.rootView = rootView;
    this.unifiedNativeAdView = unifiedNativeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nearby_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unified_native_ad_view;
      // Only the wrapper's presence is checked here. The views inside it are resolved by
      // ViewUnifiedNativeAdNearbyBinding.bind, and any exception that call throws is not caught,
      // so it leaves this method unchanged.
      View unifiedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (unifiedNativeAd == null) {
        break missingId;
      }
      ViewUnifiedNativeAdNearbyBinding binding_unifiedNativeAdView = ViewUnifiedNativeAdNearbyBinding.bind(unifiedNativeAd);

      return new ViewNearbyNativeAdBinding((LinearLayout) rootView, binding_unifiedNativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
