/*
 * Binds DiscoverySettingsFragment's slider, age range slider, radio view, advanced-settings
 * header, advanced-settings item and new label. A debounced click on the item goes to
 * onAdvancedSettingsClicked. The binding also loads the distance, gender and age titles from
 * string resources. The two sliders are optional while the other views are required. Unbind nulls
 * the view fields and removes the item listener, but leaves the title strings in place.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.AgeRangeSliderView;
import com.teltetia.qeep.client.android.view.SettingRadioView;
import com.teltetia.qeep.client.android.view.SettingSliderView;

public class DiscoverySettingsFragment_ViewBinding implements Unbinder {
  private DiscoverySettingsFragment target;

  private View view7f0a0093;

  public DiscoverySettingsFragment_ViewBinding(final DiscoverySettingsFragment target, View source) {
    this.target = target;

    View view;
    target.seekbarView = Utils.findOptionalViewAsType(source, R.id.seekbar_view, "field 'seekbarView'", SettingSliderView.class);
    target.advancedSettingsHeader = Utils.findRequiredView(source, R.id.advanced_settings_header, "field 'advancedSettingsHeader'");
    view = Utils.findRequiredView(source, R.id.advanced_settings_item, "field 'advancedSettingsItem' and method 'onAdvancedSettingsClicked'");
    // No cast is needed because advancedSettingsItem is assigned as a plain View.
    target.advancedSettingsItem = view;
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvancedSettingsClicked();
      }
    });
    target.labelNew = Utils.findRequiredView(source, R.id.new_label, "field 'labelNew'");
    target.radioView = Utils.findRequiredViewAsType(source, R.id.radio_view, "field 'radioView'", SettingRadioView.class);
    target.rangeSeekBarView = Utils.findOptionalViewAsType(source, R.id.range_seekbar_view, "field 'rangeSeekBarView'", AgeRangeSliderView.class);

    // Titles are read through the source view's context, so they follow that context's resource
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.distanceTitle = res.getString(R.string.discovery_distance_title);
    target.genderTitle = res.getString(R.string.discovery_gender_title);
    target.ageTitle = res.getString(R.string.discovery_age_title);
  }

  @Override
  public void unbind() {
    DiscoverySettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarView = null;
    target.advancedSettingsHeader = null;
    target.advancedSettingsItem = null;
    target.labelNew = null;
    target.radioView = null;
    target.rangeSeekBarView = null;

    // The item is a required view, so this listener field is non-null after any successful
    // construction.
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
  }
}
