/*
 * Binds a native ad layout whose root is a Google Mobile Ads NativeAdView, exposing the body,
 * call-to-action and headline TextViews, a logo ImageView and a MediaView. The inflate overloads
 * build view_unified_native_ad_nearby, optionally add it to a parent, and call bind. bind finds
 * all five children by ID and returns the binding, or throws naming the first missing ID. It only
 * locates these views; it does not register them with the NativeAdView or fill them with ad
 * content.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ViewUnifiedNativeAdNearbyBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView unifiedAdviewBody;

  @NonNull
  public final TextView unifiedAdviewCallToAction;

  @NonNull
  public final TextView unifiedAdviewHeadline;

  @NonNull
  public final ImageView unifiedAdviewLogo;

  /**
   * MediaView is the ad SDK's view type for an ad's media; here it is only held as a reference
   * like the other fields.
   */
  @NonNull
  public final MediaView unifiedAdviewMedia;

  private ViewUnifiedNativeAdNearbyBinding(@NonNull NativeAdView rootView,
      @NonNull TextView unifiedAdviewBody, @NonNull TextView unifiedAdviewCallToAction,
      @NonNull TextView unifiedAdviewHeadline, @NonNull ImageView unifiedAdviewLogo,
      @NonNull MediaView unifiedAdviewMedia) {
    this.rootView = rootView;
    this.unifiedAdviewBody = unifiedAdviewBody;
    this.unifiedAdviewCallToAction = unifiedAdviewCallToAction;
    this.unifiedAdviewHeadline = unifiedAdviewHeadline;
    this.unifiedAdviewLogo = unifiedAdviewLogo;
    this.unifiedAdviewMedia = unifiedAdviewMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedNativeAdNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedNativeAdNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the NativeAdView root is returned; attaching is done below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_unified_native_ad_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedNativeAdNearbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks is body, call to action, headline, logo, media; when several are missing,
      // only the first in this order is named.
      id = R.id.unified_adview_body;
      TextView unifiedAdviewBody = ViewBindings.findChildViewById(rootView, id);
      if (unifiedAdviewBody == null) {
        break missingId;
      }

      id = R.id.unified_adview_call_to_action;
      TextView unifiedAdviewCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (unifiedAdviewCallToAction == null) {
        break missingId;
      }

      id = R.id.unified_adview_headline;
      TextView unifiedAdviewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (unifiedAdviewHeadline == null) {
        break missingId;
      }

      id = R.id.unified_adview_logo;
      ImageView unifiedAdviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (unifiedAdviewLogo == null) {
        break missingId;
      }

      id = R.id.unified_adview_media;
      // The declared MediaView type drives the generic lookup, so a view with this ID of another
      // type throws a ClassCastException instead of breaking out.
      MediaView unifiedAdviewMedia = ViewBindings.findChildViewById(rootView, id);
      if (unifiedAdviewMedia == null) {
        break missingId;
      }

      // The layout root must be a NativeAdView; another root type throws a ClassCastException even
      // when all five children were found.
      return new ViewUnifiedNativeAdNearbyBinding((NativeAdView) rootView, unifiedAdviewBody,
          unifiedAdviewCallToAction, unifiedAdviewHeadline, unifiedAdviewLogo, unifiedAdviewMedia);
    }
    // Resolves the failed int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
