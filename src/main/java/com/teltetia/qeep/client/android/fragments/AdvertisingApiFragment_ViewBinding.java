/*
 * Looks up the native ad view and its headline, body, call-to-action, logo and media children in a
 * fragment's layout, assigns them to AdvertisingApiFragment's fields, and nulls them again in
 * unbind. Every lookup is optional, so a layout lacking these ids leaves the fields null instead
 * of failing. The tab-pager and conversations bindings extend this class and call its unbind last.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdvertisingApiFragment_ViewBinding implements Unbinder {
  private AdvertisingApiFragment target;

  public AdvertisingApiFragment_ViewBinding(AdvertisingApiFragment target, View source) {
    this.target = target;

    target.adView = Utils.findOptionalViewAsType(source, R.id.unified_native_ad_view, "field 'adView'", NativeAdView.class);
    target.adHeadline = Utils.findOptionalViewAsType(source, R.id.unified_adview_headline, "field 'adHeadline'", TextView.class);
    target.adBody = Utils.findOptionalViewAsType(source, R.id.unified_adview_body, "field 'adBody'", TextView.class);
    target.adCallToAction = Utils.findOptionalViewAsType(source, R.id.unified_adview_call_to_action, "field 'adCallToAction'", TextView.class);
    target.adLogo = Utils.findOptionalViewAsType(source, R.id.unified_adview_logo, "field 'adLogo'", ImageView.class);
    target.adMediaView = Utils.findOptionalViewAsType(source, R.id.unified_adview_media, "field 'adMediaView'", MediaView.class);
  }

  @Override
  public void unbind() {
    AdvertisingApiFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.adHeadline = null;
    target.adBody = null;
    target.adCallToAction = null;
    target.adLogo = null;
    target.adMediaView = null;
  }
}
