/*
 * Holds typed references to the views of the fragment_discovery layout, whose root is a
 * ScrollView. inflate builds the layout and hands the root to bind, which resolves each child by
 * id and passes them to the private constructor. The advanced_settings_item child is wrapped in
 * its own ViewOptionsItemCounterIconBinding, so its inner views are reached through that nested
 * binding rather than through fields here. Any absent child makes bind throw a
 * NullPointerException naming its id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.AgeRangeSliderView;
import com.teltetia.qeep.client.android.view.SettingRadioView;
import com.teltetia.qeep.client.android.view.SettingSliderView;
import com.teltetia.qeep.client.android.view.widget.SettingsOptionSwitchView;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout advancedSettingsHeader;

  /**
   * A nested binding built in bind from the view with id advanced_settings_item, not that view
   * itself.
   */
  @NonNull
  public final ViewOptionsItemCounterIconBinding advancedSettingsItem;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final SettingRadioView radioView;

  @NonNull
  public final AgeRangeSliderView rangeSeekbarView;

  @NonNull
  public final SettingSliderView seekbarView;

  @NonNull
  public final SettingsOptionSwitchView switchGlobalMode;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private FragmentDiscoveryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout advancedSettingsHeader,
      @NonNull ViewOptionsItemCounterIconBinding advancedSettingsItem, @NonNull TextView newLabel,
      @NonNull SettingRadioView radioView, @NonNull AgeRangeSliderView rangeSeekbarView,
      @NonNull SettingSliderView seekbarView, @NonNull SettingsOptionSwitchView switchGlobalMode,
      @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.advancedSettingsHeader = advancedSettingsHeader;
    this.advancedSettingsItem = advancedSettingsItem;
    this.newLabel = newLabel;
    this.radioView = radioView;
    this.rangeSeekbarView = rangeSeekbarView;
    this.seekbarView = seekbarView;
    this.switchGlobalMode = switchGlobalMode;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, comes back; parent, if given, only
    // shapes layout params, and it must be non-null when attachToParent is true since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if radio_view is absent, id still holds R.id.radio_view at the break, the
    // message names it, and the lookups for the three views after it are skipped.
    missingId: {
      id = R.id.advanced_settings_header;
      LinearLayout advancedSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsHeader == null) {
        break missingId;
      }

      id = R.id.advanced_settings_item;
      // Found as a plain View because it only feeds the nested bind call below.
      View advancedSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsItem == null) {
        break missingId;
      }
      // Runs before new_label is looked up, so any exception from the nested bind propagates from
      // here and the remaining ids are not checked.
      ViewOptionsItemCounterIconBinding binding_advancedSettingsItem = ViewOptionsItemCounterIconBinding.bind(advancedSettingsItem);

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.radio_view;
      SettingRadioView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.range_seekbar_view;
      AgeRangeSliderView rangeSeekbarView = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbarView == null) {
        break missingId;
      }

      id = R.id.seekbar_view;
      SettingSliderView seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      id = R.id.switch_global_mode;
      SettingsOptionSwitchView switchGlobalMode = ViewBindings.findChildViewById(rootView, id);
      if (switchGlobalMode == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only after every child is found, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new FragmentDiscoveryBinding((ScrollView) rootView, advancedSettingsHeader,
          binding_advancedSettingsItem, newLabel, radioView, rangeSeekbarView, seekbarView,
          switchGlobalMode, txtOptionsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
